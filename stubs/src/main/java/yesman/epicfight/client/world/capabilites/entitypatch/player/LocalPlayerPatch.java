// Stand-in for Epic Fight's LocalPlayerPatch (host, not available here).
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;

public class LocalPlayerPatch {
    private final LocalPlayer original;
    private final Map<SkillSlot, SkillContainer> skills = new HashMap<>();
    public boolean epicFightMode = true;
    public EntityState entityState = new EntityState(false);
    public boolean holdingAny;
    public ClientAnimator clientAnimator = new ClientAnimator(false);
    public float modelYRot;

    public LocalPlayerPatch(LocalPlayer original) {
        this.original = original;
    }

    public LocalPlayer getOriginal() {
        return original;
    }

    public boolean isEpicFightMode() {
        return epicFightMode;
    }

    public EntityState getEntityState() {
        return entityState;
    }

    public SkillContainer getSkill(SkillSlot slot) {
        return skills.computeIfAbsent(slot, s -> new SkillContainer(this, s));
    }

    /**
     * Ignores sendPacket, which in Epic Fight also sends the rotation to the server.
     */
    public void setModelYRot(float yRot, boolean sendPacket) {
        modelYRot = yRot;
    }

    /**
     * Empty; Epic Fight plays the given animation here.
     */
    public void beginAction(ActionAnimation animation) {
    }

    public boolean isHoldingAny() {
        return holdingAny;
    }

    public ClientAnimator getClientAnimator() {
        return clientAnimator;
    }

    public record EntityState(boolean knockDown) {}

    public record ClientAnimator(boolean isAiming) {}
}
