/*
 * Replaces the EFXDodgeSkill client execution packet with one built from remapped input. As in the
 * plain dodge mixin, neutral input becomes backward when BACKDODGE is on and other input is
 * rotated to body facing, but this variant also picks an animation index. The index is 4 or 0 for
 * neutral, 2 or 3 for lateral, and 0 or 1 for forward or backward input. Lateral input becomes a
 * forward dodge turned 90 degrees when either side animation is missing. The packet holds the
 * index, the yaw and an airborne flag, and the yaw also goes to the executor through
 * PendingModelYRot.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import com.asanginxst.epicfightx.skills.EFXDodgeSkill;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.melnebex.ts_efm_tweaks.duck.PendingModelYRot;
import net.melnebex.ts_efm_tweaks.util.CameraFacingHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.MovementDirection;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.SkillContainer;

@Mixin(value = EFXDodgeSkill.class, remap = false)
public abstract class EFXDodgeSkillMixin {
    @Shadow @Final protected AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim;
    @Shadow @Final protected AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim;

    /**
     * Redirects neutral-input dodges (no movement input) to a backward dodge when enabled,
     * and rotates directional dodges to the body facing.
     *
     * Neutral backstep yaw follows the character's facing, or the camera when
     * BACKDODGE_RELATIVE_TO_CAMERA is set.
     */
    @Inject(method = "getExecutionPacket", at = @At("HEAD"), cancellable = true, remap = false)
    private void ts_efm_tweaks$backdodgeOnNeutral(
            SkillContainer skillContainer,
            FriendlyByteBuf args,
            CallbackInfoReturnable<Object> cir) {

        LocalPlayerPatch executor = skillContainer.getClientExecutor();
        LocalPlayer localPlayer = executor.getOriginal();
        // Unlike DodgeSkillMixin, this reads the input state from the player itself and does no
        // sneak tick first.
        MovementDirection direction = MovementDirection.fromInputState(InputManager.getInputState(localPlayer));

        boolean isNeutralInput = direction.vertical() == 0 && direction.horizontal() == 0;
        boolean isNeutralBackstep = isNeutralInput && TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.BACKDODGE.get();

        boolean isInAir = !localPlayer.m_20096_();
        // Neutral input with BACKDODGE off is left as it is, so it reaches the neutral animation
        // branch below.
        if (isNeutralBackstep) {
            direction = MovementDirection.fromBooleans(false, true, false, false); // backward
        } else if (!isNeutralInput) {
            // For directional inputs, rotate to player body facing direction
            direction = CameraFacingHelper.rotateForBodyFacing(direction);
        }

        int vertic = direction.vertical();
        int horizon = direction.horizontal();

        // Neutral backsteps use the character's facing unless BACKDODGE_RELATIVE_TO_CAMERA is set.
        boolean forceCharacterFacing = isNeutralBackstep
                && !TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.get();
        // Here the camera override applies whether or not the camera is decoupled, unlike in
        // DodgeSkillMixin.
        float baseYRot = CameraFacingHelper.resolveYRot(forceCharacterFacing);

        int animation;
        float degree;
        // Reached only with neutral input and BACKDODGE off, because a neutral backstep has
        // already been turned into backward input.
        if (vertic == 0 && horizon == 0) {
            // Neutral input: animation 4 on ground, 0 in air
            animation = isInAir ? 0 : 4;
            degree = baseYRot;
        } else if (vertic == 0) {
            if (this.leftAnim == null || this.rightAnim == null) {
                // No left/right dodge animations: redirect as forward dodge
                animation = 0;
                // horizon is nonzero here, so a positive value subtracts 90 and a negative one
                // adds 90. For example, a base of 30 with positive horizon gives -60; this degree
                // is not passed through m_14177_.
                degree = baseYRot + (horizon >= 0 ? -90.0F : 90.0F);
            } else {
                // Lateral dodge: use the left/right animations
                animation = horizon >= 0 ? 2 : 3;
                degree = baseYRot;
            }
        } else {
            animation = vertic >= 0 ? 0 : 1;
            // Covers straight forward, straight backward and diagonal input; animation 1 is chosen
            // only for a negative vertical value.
            degree = Mth.m_14177_(CameraFacingHelper.relativeDegree(vertic, horizon) + baseYRot);
        }

        CPSkillRequest packet = new CPSkillRequest(skillContainer.getSlot());

        packet.getBuffer().writeInt(animation);
        packet.getBuffer().writeFloat(degree);
        // Writes int, float and boolean, whereas DodgeSkillMixin writes only the int and the
        // float.
        packet.getBuffer().writeBoolean(isInAir);

        cir.setReturnValue(packet);

        // Decoupling is read at this point, after the return value is set, and stored with the
        // yaw.
        if (executor instanceof PendingModelYRot pmy)
            pmy.ts_efm_tweaks$setPendingModelYRot(degree, CameraFacingHelper.isDecoupled());
    }
}
