package net.melnebex.ts_efm_tweaks.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.melnebex.ts_efm_tweaks.compat.ShoulderSurfingCompat;

import yesman.epicfight.api.client.camera.EpicFightCameraAPI;
import yesman.epicfight.api.client.input.MovementDirection;
import yesman.epicfight.config.ClientConfig;

public final class CameraFacingHelper {

    /**
     * True when either SSR reports decoupled or Epic Fight's camera mode is ALWAYS.
     */
    public static boolean isDecoupled() {
        return ShoulderSurfingCompat.isDecoupled() || isNativeAlwaysAiming();
    }

    /** True when Epic Fight's camera mode is set to ALWAYS. */
    public static boolean isNativeAlwaysAiming() {
        return ClientConfig.getCameraMode() == ClientConfig.TPSType.ALWAYS;
    }

    /** SSR's camera yaw when SSR is decoupled, otherwise Epic Fight's forward yaw. */
    public static float decoupledCameraYRot() {
        return ShoulderSurfingCompat.isDecoupled() ? ShoulderSurfingCompat.getYRot() : EpicFightCameraAPI.getInstance().getForwardYRot();
    }

    /**
     * Returns the camera-forward yaw unless forced or decoupled. Otherwise it returns the player's
     * f_20883_, falling back to the forward yaw when there is no player.
     */
    public static float resolveYRot(boolean forceCharacterFacing) {
        if (!forceCharacterFacing && !isDecoupled()) {
            return EpicFightCameraAPI.getInstance().getForwardYRot();
        } else {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            return player != null ? player.f_20883_ : EpicFightCameraAPI.getInstance().getForwardYRot();
        }
    }

    /**
     * Snap the player's real yaw, head and body rotations (current and previous)
     * to {@code yRot}.
     */
    public static void snapRealYawTo(float yRot) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        player.m_146922_(yRot);
        player.m_5616_(yRot);
        player.f_20883_ = yRot;
        player.f_20884_ = yRot;
        player.f_20886_ = yRot;
    }

    /**
     * Rotate a camera-relative direction to body-relative. Returns {@code direction}
     * unchanged when not decoupled, without a player, without input, or when camera
     * and body yaw differ by less than a degree.
     */
    public static MovementDirection rotateForBodyFacing(MovementDirection direction) {
        if (!isDecoupled()) {
            return direction;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return direction;
        }

        int x = direction.horizontal();
        int y = direction.vertical();
        // With no input there is nothing to rotate.
        if (x == 0 && y == 0) {
            return direction;
        }

        float cameraYRot = decoupledCameraYRot();
        float inverseDeltaYaw = Mth.m_14177_(cameraYRot - player.f_20883_);
        if (Math.abs(inverseDeltaYaw) < 1f) {
            return direction;
        }

        // Plain 2D rotation by the yaw difference. For example, x=0, y=1 at 90 degrees gives
        // rotX=-1 and rotY≈0, so newX=-1 and newY=0. At 45 degrees the results are -0.707 and
        // 0.707, which round to a diagonal of -1 and 1.
        double rad = Math.toRadians(inverseDeltaYaw);
        double rotX = x * Math.cos(rad) - y * Math.sin(rad);
        double rotY = x * Math.sin(rad) + y * Math.cos(rad);
        int newX = (int) Math.round(Mth.m_14008_(rotX, -1.0, 1.0));
        int newY = (int) Math.round(Mth.m_14008_(rotY, -1.0, 1.0));

        int forward = newY > 0 ? 1 : 0;
        int backward = newY < 0 ? -1 : 0;
        // Positive newX becomes left and negative becomes right; zero sets neither.
        int left = newX > 0 ? 1 : 0;
        int right = newX < 0 ? -1 : 0;
        return new MovementDirection(forward, backward, left, right);
    }

    /**
     * vertic=1, horizon=1 gives -45; vertic=0, horizon=1 gives -90; vertic=-1, horizon=1 gives 45;
     * horizon=0 always gives 0.
     */
    public static float relativeDegree(int vertic, int horizon) {
        return -(90 * horizon * (1 - Math.abs(vertic)) + 45 * vertic * horizon);
    }

}
