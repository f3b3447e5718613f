/*
 * Widens Input.hasForwardImpulse: when the omnidirectional sprint option is on, sideways or
 * backward input also makes it return true. An original true result is never changed.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import net.minecraft.client.player.Input;
import net.minecraft.util.Mth;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Input.class)
public class InputMixin {
    @Shadow public float f_108567_;
    @Shadow public float f_108566_;

    @Inject(method = "hasForwardImpulse", at = @At("RETURN"), cancellable = true)
    private void ts_efm_tweaks$omnidirectionalSprint(CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ()) {
            return;
        }

        if (!TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.OMNIDIRECTIONAL_SPRINT.get()) {
            return;
        }

        // For example, f_108566_ of 0 and f_108567_ of -1 makes the second test true, so the
        // result becomes true. Input that stays within Mth.f_144835_ of zero on both axes leaves
        // the false result.
        boolean hasSidewaysOrBackwardInput = Math.abs(f_108566_) > Mth.f_144835_ || f_108567_ < -Mth.f_144835_;

        if (hasSidewaysOrBackwardInput) {
            cir.setReturnValue(true);
        }
    }
}
