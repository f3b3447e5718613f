/*
 * Replaces Epic Fight's DodgeSkill client execution packet with one whose direction and yaw are
 * chosen here. Movement input sets the direction, and no input becomes a backward dodge when
 * BACKDODGE is on; other input is rotated by CameraFacingHelper. The base yaw, which is body yaw,
 * camera yaw or the helper's yaw, is added to the direction's relative angle. The packet carries a
 * direction flag and that angle, and the same angle is handed to the client executor through
 * PendingModelYRot when it implements that interface.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.melnebex.ts_efm_tweaks.duck.PendingModelYRot;
import net.melnebex.ts_efm_tweaks.util.CameraFacingHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.MovementDirection;
import yesman.epicfight.client.input.InputUtils;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.dodge.DodgeSkill;

@Mixin(value = DodgeSkill.class, remap = false, priority = 500)
public class DodgeSkillMixin {
    /**
     * Redirects neutral-input dodges (no movement input) to a backward dodge when enabled,
     * and rotates directional dodges to the body facing.
     *
     * Neutral backdodge yaw:
     * - Character body yaw by default.
     * - Camera yaw when the camera is decoupled and BACKDODGE_RELATIVE_TO_CAMERA is set.
     */
    @Inject(method = "getExecutionPacket", at = @At("HEAD"), cancellable = true, remap = false)
    private void ts_efm_tweaks$backdodgeOnNeutral(
            SkillContainer skillContainer,
            FriendlyByteBuf args,
            CallbackInfoReturnable<Object> cir) {

        LocalPlayerPatch executor = skillContainer.getClientExecutor();
        LocalPlayer localPlayer = executor.getOriginal();
        InputUtils.sneakingTick(localPlayer, false, 0.3F);
        MovementDirection direction = MovementDirection.fromInputState(InputManager.getInputState(localPlayer.f_108618_));

        // Input is neutral only when both axes are 0; any other input, single-axis or diagonal,
        // goes through rotateForBodyFacing.
        boolean isNeutralInput = direction.vertical() == 0 && direction.horizontal() == 0;
        boolean isNeutralBackdodge = isNeutralInput && TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.BACKDODGE.get();
        if (isNeutralBackdodge) {
            direction = MovementDirection.fromBooleans(false, true, false, false); // backward
        } else {
            direction = CameraFacingHelper.rotateForBodyFacing(direction);
        }

        int vertic = direction.vertical();
        int horizon = direction.horizontal();
        boolean cameraDecoupled = CameraFacingHelper.isDecoupled();
        // BACKDODGE_RELATIVE_TO_CAMERA overrides the default character-relative backward
        // direction for neutral backdodges. It only applies in decoupled camera mode.
        boolean backdodgeRelativeToCamera = cameraDecoupled
                && TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.get();
        // When the camera is not decoupled, backdodgeRelativeToCamera is false, so this equals
        // isNeutralBackdodge and the camera option is ignored.
        boolean forceCharacterFacing = isNeutralBackdodge && !backdodgeRelativeToCamera;

        float clientYRot;
        if (isNeutralBackdodge) {
            if (forceCharacterFacing) {
                // Use the body yaw (f_20883_)
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // Falls back to the helper's yaw when there is no local player.
                clientYRot = player != null ? player.f_20883_ : CameraFacingHelper.resolveYRot(false);
            } else {
                clientYRot = CameraFacingHelper.decoupledCameraYRot(); // absolute camera yaw
            }
        } else {
            clientYRot = CameraFacingHelper.resolveYRot(false);
        }

        float degree = CameraFacingHelper.relativeDegree(vertic, horizon);
        // The relative angle from relativeDegree becomes absolute by adding the yaw picked above,
        // before passing through Mth.m_14177_.
        degree = Mth.m_14177_(degree + clientYRot);

        CPSkillRequest packet = new CPSkillRequest(skillContainer.getSlot());

        // Writes 1 only when the vertical value is negative, which includes the forced neutral
        // backdodge; sideways and forward input write 0.
        packet.getBuffer().writeInt(vertic >= 0 ? 0 : 1);
        packet.getBuffer().writeFloat(degree);

        // Setting a return value in a cancellable HEAD injection skips the original method, so
        // this packet replaces the stock one.
        cir.setReturnValue(packet);

        // Runs after the packet is built, so the stored yaw is exactly the one sent; executors
        // without the duck interface are skipped.
        if (executor instanceof PendingModelYRot pmy)
            pmy.ts_efm_tweaks$setPendingModelYRot(degree, cameraDecoupled);
    }
}
