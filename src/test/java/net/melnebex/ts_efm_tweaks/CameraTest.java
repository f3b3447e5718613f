package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.melnebex.ts_efm_tweaks.client.TsEFMTweaksKeyBindings;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Client;
import yesman.epicfight.api.client.camera.EpicFightCameraAPI;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.gui.screen.config.TPSSettingScreen;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.config.ClientConfig;

class CameraTest {
    static final ForgeConfigSpec.BooleanValue CENTERED = TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.CENTERED_CAMERA;
    /** The player looks along yaw 0, whose lateral axis is x; the eye is at x 0. */
    static final Vec3 OVER_SHOULDER = new Vec3(0.8, 1.62, 4);

    @BeforeAll
    static void load() throws Exception {
        Client.load(Path.of("target/classes"));
        Minecraft.m_91087_().f_91074_.m_146922_(0);
    }

    /** Camera mode ALWAYS, settled over the shoulder, then centered_camera on. */
    @BeforeEach
    void settle() throws Exception {
        ClientConfig.cameraMode = ClientConfig.TPSType.ALWAYS;
        CENTERED.set(false);
        ticks(6);
        CENTERED.set(true);
    }

    static void ticks(int count) throws Exception {
        for (int i = 0; i < count; i++) Client.tick();
    }

    /** The camera's lateral offset from the eye after a frame. */
    static double lateral(float partialTick) {
        return Client.frame(OVER_SHOULDER, partialTick).f_82479_();
    }

    static void assertStaysOverShoulder(String why) throws Exception {
        ticks(6);
        assertEquals(0.8, lateral(1), 1e-6, why);
    }

    @Test
    void cameraCentersOverSixTicks() throws Exception {
        ticks(3);
        assertEquals(0.4, lateral(1), 1e-4);
        assertEquals(0.8 * 7 / 12, lateral(0.5F), 1e-4);
        ticks(3);
        assertEquals(0, lateral(1), 1e-6);
    }

    @Test
    void aimingOrSettingsScreenKeepsShoulder() throws Exception {
        EpicFightCameraAPI api = EpicFightCameraAPI.getInstance();
        LocalPlayerPatch patch = ClientEngine.getInstance().getPlayerPatch();
        api.zooming = true;
        assertStaysOverShoulder("zooming");
        api.zooming = false;
        patch.holdingAny = true;
        assertStaysOverShoulder("holding");
        patch.holdingAny = false;
        patch.clientAnimator = new LocalPlayerPatch.ClientAnimator(true);
        assertStaysOverShoulder("aiming animation");
        patch.clientAnimator = new LocalPlayerPatch.ClientAnimator(false);
        Minecraft.m_91087_().f_91080_ = new TPSSettingScreen();
        assertStaysOverShoulder("TPS settings screen");
        Minecraft.m_91087_().f_91080_ = null;
    }

    @Test
    void swapKeyMirrorsShoulder() throws Exception {
        CENTERED.set(false);
        TsEFMTweaksKeyBindings.SWAP_SHOULDER.click();
        ticks(1);
        assertEquals(0.8 / 3, lateral(1), 1e-4);
        ticks(2);
        assertEquals(-0.8, lateral(1), 1e-4);
        TsEFMTweaksKeyBindings.SWAP_SHOULDER.click();
        ticks(3);
        assertEquals(0.8, lateral(1), 1e-4);
    }
}
