// Stand-in for Epic Fight's SkillSlot (host, not available here).
package yesman.epicfight.skill;

public interface SkillSlot {
}
