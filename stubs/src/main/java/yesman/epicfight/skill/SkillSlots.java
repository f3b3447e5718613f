// Stand-in for Epic Fight's SkillSlots (host, not available here).
package yesman.epicfight.skill;

public enum SkillSlots implements SkillSlot { DODGE, KNOCKDOWN_WAKEUP }
