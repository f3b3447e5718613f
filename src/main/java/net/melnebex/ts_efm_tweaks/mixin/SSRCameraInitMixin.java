/*
 * After ShoulderSurfingCamera.init runs, moves the camera offset to the centre line when the
 * centered camera option is on and the player is not aiming.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfingCamera;

import net.minecraft.world.phys.Vec3;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShoulderSurfingCamera.class, remap = false)
public class SSRCameraInitMixin {
    @Shadow private Vec3 offset;
    @Shadow private Vec3 offsetO;
    @Shadow private Vec3 renderOffset;
    @Shadow private Vec3 targetOffset;

    @Inject(method = "init", at = @At("TAIL"))
    private void ts_efm_tweaks$centerOnInit(CallbackInfo ci) {
        if (!TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.CENTERED_CAMERA.get()) {
            return;
        }

        IShoulderSurfing instance = IShoulderSurfing.getInstance();
        // A null instance does not stop centering; only an active aim keeps the shoulder offset.
        if (instance != null && instance.isAiming()) {
            return;
        }

        // x becomes 0, while y and z are kept from m_7098_() and m_7094_() of the current offset.
        Vec3 centered = new Vec3(0, offset.m_7098_(), offset.m_7094_());
        // All four offset fields get the same value, so the previous, render and target offsets
        // match the new one after init.
        offset = centered;
        offsetO = centered;
        renderOffset = centered;
        targetOffset = centered;
    }
}
