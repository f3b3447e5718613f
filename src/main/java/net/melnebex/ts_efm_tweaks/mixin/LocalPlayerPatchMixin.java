/*
 * Gives LocalPlayerPatch a one-shot pending model yaw. Callers store it through the
 * PendingModelYRot setters before beginAction. The tail of beginAction then applies it as the
 * model yaw and, when requested, snaps the player's real yaw too.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import net.melnebex.ts_efm_tweaks.duck.PendingModelYRot;
import net.melnebex.ts_efm_tweaks.util.CameraFacingHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

@Mixin(value = LocalPlayerPatch.class, remap = false)
public class LocalPlayerPatchMixin implements PendingModelYRot {

    /**
     * Null means no yaw is pending; the boxed Float lets that case be told apart from a yaw of 0.
     */
    @Unique private Float ts_efm_tweaks$pendingModelYRot;
    @Unique private boolean ts_efm_tweaks$pendingRealYRot;

    @Override
    public void ts_efm_tweaks$setPendingModelYRot(float yRot) {
        // The one-argument setter also clears the snap flag, so an earlier two-argument request
        // does not carry over.
        ts_efm_tweaks$pendingModelYRot = yRot;
        ts_efm_tweaks$pendingRealYRot = false;
    }

    @Override
    public void ts_efm_tweaks$setPendingModelYRot(float yRot, boolean snapRealYRot) {
        ts_efm_tweaks$pendingModelYRot = yRot;
        ts_efm_tweaks$pendingRealYRot = snapRealYRot;
    }

    @Inject(method = "beginAction", at = @At("TAIL"), remap = false)
    private void ts_efm_tweaks$applyPendingModelYRot(ActionAnimation animation, CallbackInfo ci) {
        Float pending = ts_efm_tweaks$pendingModelYRot;
        boolean snapReal = ts_efm_tweaks$pendingRealYRot;
        // Both fields are cleared before use, so each stored yaw is applied by at most one
        // beginAction call.
        ts_efm_tweaks$pendingModelYRot = null;
        ts_efm_tweaks$pendingRealYRot = false;
        if (pending != null) {
            LocalPlayerPatch self = (LocalPlayerPatch) (Object) this;
            self.setModelYRot(pending, false);
            if (snapReal) {
                CameraFacingHelper.snapRealYawTo(pending);
            }
        }
    }
}
