// Stand-in for Epic Fight's SkillCastEvent (host, not available here).
package yesman.epicfight.world.entity.eventlistener;

public record SkillCastEvent(boolean shouldReserveKey) {}
