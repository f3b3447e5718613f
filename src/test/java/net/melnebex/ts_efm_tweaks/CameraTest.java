/*
 * Checks how far the third-person camera sits sideways from the eye as client ticks pass. With
 * centered_camera on it centers; zooming, holding, an aiming animation or the TPS settings screen
 * keep it over the shoulder; and the swap key mirrors it. Every test starts from the shoulder
 * position that settle() reaches. The inherited player, patch and config are static and persist
 * between tests, so each test puts back what it changes.
 */
package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.melnebex.ts_efm_tweaks.client.TsEFMTweaksKeyBindings;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Client;
import yesman.epicfight.api.client.camera.EpicFightCameraAPI;
import yesman.epicfight.client.gui.screen.config.TPSSettingScreen;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch.ClientAnimator;
import yesman.epicfight.config.ClientConfig;

class CameraTest extends ClientTest {
    static final ForgeConfigSpec.BooleanValue CENTERED = TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.CENTERED_CAMERA;

    /** Yaw 0 and camera mode ALWAYS, settled over the shoulder, then centered_camera on. */
    @BeforeEach
    void settle() throws Exception {
        player.m_146922_(0);
        ClientConfig.cameraMode = ClientConfig.TPSType.ALWAYS;
        CENTERED.set(false);
        // Six ticks with centering off let the camera reach the full shoulder offset, 0.8, before
        // centering is turned on.
        ticks(6);
        CENTERED.set(true);
    }

    /** The camera's lateral offset from the eye (x 0; yaw 0's lateral axis is x) after a frame. */
    static double lateral(float partialTick) {
        // The frame starts the camera at x 0.8, the shoulder, and the eye is at x 0, so the
        // returned x is the sideways offset after the mod has adjusted it.
        return Client.frame(new Vec3(0.8, 1.62, 4), partialTick).f_82479_();
    }

    static void assertStaysOverShoulder(String why) throws Exception {
        ticks(6);
        assertEquals(0.8, lateral(1), 1e-6, why);
    }

    @Test
    void cameraCentersOverSixTicks() throws Exception {
        ticks(3);
        assertEquals(0.4, lateral(1), 1e-4);
        // A partial tick of 0.5 falls halfway between ticks 2 and 3: 0.8*8/12 and 0.8*6/12 average
        // to 0.8*7/12, about 0.467.
        assertEquals(0.8 * 7 / 12, lateral(0.5F), 1e-4);
        ticks(3);
        assertEquals(0, lateral(1), 1e-6);
    }

    @Test
    void aimingOrSettingsScreenKeepsShoulder() throws Exception {
        EpicFightCameraAPI.getInstance().zooming = true;
        assertStaysOverShoulder("zooming");
        EpicFightCameraAPI.getInstance().zooming = false;
        patch.holdingAny = true;
        assertStaysOverShoulder("holding");
        patch.holdingAny = false;
        patch.clientAnimator = new ClientAnimator(true);
        assertStaysOverShoulder("aiming animation");
        patch.clientAnimator = new ClientAnimator(false);
        Minecraft.m_91087_().f_91080_ = new TPSSettingScreen();
        assertStaysOverShoulder("TPS settings screen");
        Minecraft.m_91087_().f_91080_ = null;
    }

    @Test
    void swapKeyMirrorsShoulder() throws Exception {
        CENTERED.set(false);
        TsEFMTweaksKeyBindings.SWAP_SHOULDER.click();
        ticks(1);
        // The swap covers 1.6, from 0.8 to -0.8, in three ticks, so after one tick the offset is
        // 0.8 - 1.6/3 = 0.8/3.
        assertEquals(0.8 / 3, lateral(1), 1e-4);
        ticks(2);
        assertEquals(-0.8, lateral(1), 1e-4);
        TsEFMTweaksKeyBindings.SWAP_SHOULDER.click();
        ticks(3);
        assertEquals(0.8, lateral(1), 1e-4);
    }
}
