/*
 * Wraps the optional Shoulder Surfing API in static helpers that callers use to query camera
 * decoupling and camera rotation. Whether the mod is loaded is read once from the Forge mod list
 * when the class loads, and that result is cached in INSTALLED.
 */
package net.melnebex.ts_efm_tweaks.compat;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;

import net.minecraftforge.fml.ModList;

public final class ShoulderSurfingCompat {
    private static final String MOD_ID = "shouldersurfing";
    private static final boolean INSTALLED = ModList.get().isLoaded(MOD_ID);

    public static boolean isInstalled() {
        return INSTALLED;
    }

    /**
     * Returns true only when the mod is loaded, shoulder surfing is active and the camera is
     * decoupled. The early return keeps IShoulderSurfing untouched when the mod is absent.
     */
    public static boolean isDecoupled() {
        if (!INSTALLED) {
            return false;
        }

        IShoulderSurfing shoulderSurfing = IShoulderSurfing.getInstance();
        return shoulderSurfing.isShoulderSurfing() && shoulderSurfing.isCameraDecoupled();
    }

    /**
     * These getters, unlike isDecoupled, do not check INSTALLED, so callers must confirm the mod
     * is present first.
     */
    public static float getYRot() {
        return IShoulderSurfing.getInstance().getCamera().getYRot();
    }

    public static float getRenderYaw() {
        return IShoulderSurfing.getInstance().getCamera().getRenderRotation().y();
    }

    public static float getRenderPitch() {
        return IShoulderSurfing.getInstance().getCamera().getRenderRotation().x();
    }
}
