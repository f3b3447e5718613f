/*
 * Moves the Epic Fight third-person camera after it is built by scaling how far it sits from the
 * player's eyes along its right axis. Each tick, two values step toward targets: a center blend, 0
 * when centering applies and 1 otherwise, and a shoulder sign, -1 when ShoulderSwapState reports a
 * swap and +1 otherwise. The previous values are kept in the O fields. At camera build time both
 * pairs are evaluated for the partial tick, multiplied into one scale, and the camera is shifted
 * so its lateral offset becomes the old offset times that scale.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.melnebex.ts_efm_tweaks.client.ShoulderSwapState;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.client.camera.EpicFightCameraAPI;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.gui.screen.config.TPSSettingScreen;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.config.ClientConfig;

@Mixin(value = EpicFightCameraAPI.class, remap = false)
public class EpicFightCameraAPIMixin {
    /**
     * Both blends start at 1 so the first frames show the unmodified camera; each O field holds
     * the previous tick's value.
     */
    @Unique private float ts_efm_tweaks$tpsCenterBlendO = 1.0F;
    @Unique private float ts_efm_tweaks$tpsCenterBlend = 1.0F;

    @Unique private float ts_efm_tweaks$shoulderSignO = 1.0F;
    @Unique private float ts_efm_tweaks$shoulderSign  = 1.0F;

    // 1/6 per tick → 6 ticks (~0.3 s) to fully blend in either direction
    @Unique private static final float TS_EFM_TWEAKS$CENTER_BLEND_STEP = 1.0F / 6.0F;
    // 2/3 per tick (the sign runs from +1 to -1) → 3 ticks (~0.15 s) to move to the other shoulder
    @Unique private static final float TS_EFM_TWEAKS$SHOULDER_SWAP_STEP = 2.0F / 3.0F;

    @Inject(method = "preClientTick", at = @At("TAIL"))
    private void ts_efm_tweaks$tickBlend(CallbackInfo ci) {
        // Copied before stepping, so this frame's partial-tick evaluation spans the old and the
        // new value.
        this.ts_efm_tweaks$tpsCenterBlendO = this.ts_efm_tweaks$tpsCenterBlend;
        this.ts_efm_tweaks$shoulderSignO   = this.ts_efm_tweaks$shoulderSign;

        // TPS settings screen always previews without the center-camera offset.
        if (Minecraft.m_91087_().f_91080_ instanceof TPSSettingScreen) {
            this.ts_efm_tweaks$tpsCenterBlend = 1.0F;
        } else {
            float centerTarget = ts_efm_tweaks$shouldCenter() ? 0.0F : 1.0F;
            this.ts_efm_tweaks$tpsCenterBlend =
                    ts_efm_tweaks$step(this.ts_efm_tweaks$tpsCenterBlend, centerTarget, TS_EFM_TWEAKS$CENTER_BLEND_STEP);
        }

        // Over-the-shoulder side, flipped when the shoulder is swapped.
        float signTarget = ShoulderSwapState.isSwapped() ? -1.0F : 1.0F;
        // Going from +1 toward -1 at 2/3 per tick gives 1, 1/3, -1/3, -1, so the scale crosses
        // zero between ticks and the camera passes the eye line.
        this.ts_efm_tweaks$shoulderSign =
                ts_efm_tweaks$step(this.ts_efm_tweaks$shoulderSign, signTarget, TS_EFM_TWEAKS$SHOULDER_SWAP_STEP);
    }

    @Unique
    private static float ts_efm_tweaks$step(float current, float target, float step) {
        // Moves by at most step and stops at target without overshooting; for example, 0.9 toward
        // 1 with step 1/6 returns 1, not about 1.067.
        if (current < target) return Math.min(target, current + step);
        if (current > target) return Math.max(target, current - step);
        return current;
    }

    @Inject(method = "fireCameraBuildPost", at = @At("TAIL"))
    private void ts_efm_tweaks$applyShoulderAndCenterOffset(Camera camera, float partialTick, CallbackInfo ci) {
        Entity entity = camera.m_90592_();
        if (entity == null) return;

        float sign   = Mth.m_14179_(partialTick, this.ts_efm_tweaks$shoulderSignO,  this.ts_efm_tweaks$shoulderSign);
        float center = Mth.m_14179_(partialTick, this.ts_efm_tweaks$tpsCenterBlendO, this.ts_efm_tweaks$tpsCenterBlend);

        // Combine: camera lateral offset from the eye along its right axis is multiplied by scale.
        //   scale=+1 → unchanged
        //   scale=-1 → mirrored to the other shoulder
        //   scale=0  → eye-centered
        float scale = sign * center;
        // With sign 1 and center 1 nothing changes, so the camera is left as built.
        if (scale == 1.0F) return;

        float yawRad = camera.m_90590_() * Mth.f_144833_;
        Vec3 right = new Vec3(Mth.m_14089_(yawRad), 0.0, Mth.m_14031_(yawRad));
        Vec3 eyePos = entity.m_20299_(partialTick);
        Vec3 currentPos = camera.m_90583_();
        double currentLateral = currentPos.m_82546_(eyePos).m_82526_(right);
        // Chosen so that currentLateral plus delta equals currentLateral times scale. A lateral of
        // 0.8 with scale -1 gives delta -1.6, ending at -0.8 on the other side; with scale 0 it
        // gives -0.8, landing on the eye line.
        double delta = currentLateral * (scale - 1.0);
        // Skips near-zero moves, such as when the camera already sits on the eye line.
        if (Math.abs(delta) < 1.0E-6) return;

        ((CameraInvoker) camera).ts_efm_tweaks$invokeSetPosition(
            currentPos.m_82549_(right.m_82490_(delta)));
    }

    @Unique
    private static boolean ts_efm_tweaks$shouldCenter() {
        if (!TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.CENTERED_CAMERA.get()) return false;
        // Centering applies only with CENTERED_CAMERA on and Epic Fight's camera mode set to
        // ALWAYS.
        if (ClientConfig.getCameraMode() != ClientConfig.TPSType.ALWAYS) return false;

        return !(ts_efm_tweaks$isAimingOrCharging());
    }

    @Unique
    private static boolean ts_efm_tweaks$isAimingOrCharging() {
        if (EpicFightCameraAPI.getInstance().isZooming()) return true;
        LocalPlayerPatch playerPatch = ClientEngine.getInstance().getPlayerPatch();
        if (playerPatch == null) return false;
        // Zooming, holding anything, or the animator's aiming state each block centering; with no
        // player patch, centering still applies.
        return playerPatch.isHoldingAny() || playerPatch.getClientAnimator().isAiming();
    }
}
