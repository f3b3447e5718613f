/*
 * Applies the same omnidirectional sprint rule to LocalPlayer.hasEnoughImpulseToStartSprinting,
 * reading the player's Input through the shadowed f_108618_ field. A false result becomes true
 * when the option is on and that Input shows sideways or backward movement.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocalPlayer.class)
public class LocalPlayerSprintMixin {

    @Shadow public Input f_108618_;

    @Inject(method = "hasEnoughImpulseToStartSprinting", at = @At("RETURN"), cancellable = true)
    private void ts_efm_tweaks$omnidirectionalSprintStart(CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ()) {
            return;
        }

        if (!TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.OMNIDIRECTIONAL_SPRINT.get()) {
            return;
        }

        // These are the same thresholds as in InputMixin: f_108566_ beyond Mth.f_144835_ in either
        // direction, or f_108567_ below its negative.
        boolean hasSidewaysOrBackwardInput = Math.abs(f_108618_.f_108566_) > Mth.f_144835_ || f_108618_.f_108567_ < -Mth.f_144835_;

        if (hasSidewaysOrBackwardInput) {
            cir.setReturnValue(true);
        }
    }
}
