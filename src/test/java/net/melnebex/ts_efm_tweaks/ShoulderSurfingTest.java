package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfingCamera;

import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.melnebex.ts_efm_tweaks.util.CameraFacingHelper;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Client;
import yesman.epicfight.config.ClientConfig;
import yesman.epicfight.skill.dodge.DodgeSkill;

class ShoulderSurfingTest {
    static final IShoulderSurfing SHOULDER_SURFING = IShoulderSurfing.getInstance();
    static final ShoulderSurfingCamera CAMERA = SHOULDER_SURFING.getCamera();
    static final Vec3 CENTERED = new Vec3(0, CAMERA.configOffset.m_7098_(), CAMERA.configOffset.m_7094_());

    @BeforeAll
    static void load() throws Exception {
        Client.load(Path.of("target/classes"));
    }

    @BeforeEach
    void reset() {
        TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.CENTERED_CAMERA.set(true);
        SHOULDER_SURFING.aiming = false;
    }

    static List<Vec3> offsets() {
        return List.of(CAMERA.offset, CAMERA.offsetO, CAMERA.renderOffset, CAMERA.targetOffset);
    }

    @Test
    void cameraIsCentered() throws Exception {
        Client.tick();
        assertEquals(CENTERED, CAMERA.targetOffset, "target offset");
        CAMERA.init();
        assertEquals(Collections.nCopies(4, CENTERED), offsets(), "after init");
    }

    @Test
    void aimingOrOptionOffKeepsShoulderOffset() throws Exception {
        for (Runnable keepShoulder : List.<Runnable>of(() -> SHOULDER_SURFING.aiming = true,
                () -> TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.CENTERED_CAMERA.set(false))) {
            keepShoulder.run();
            CAMERA.init();
            Client.tick();
            assertEquals(Collections.nCopies(4, CAMERA.configOffset), offsets());
            reset();
        }
    }

    @Test
    void decoupledCameraYawDrivesBackdodge() throws Exception {
        ClientConfig.cameraMode = ClientConfig.TPSType.DISABLED;
        SHOULDER_SURFING.shoulderSurfing = SHOULDER_SURFING.decoupled = true;
        CAMERA.yRot = 60;
        TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.BACKDODGE.set(true);
        TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(true);
        DodgeDirectionTest.load();
        DodgeDirectionTest.input(0, 0);
        try {
            assertTrue(CameraFacingHelper.isDecoupled());
            assertEquals(60, CameraFacingHelper.decoupledCameraYRot());
            assertEquals(List.of(1, 60F), DodgeDirectionTest.read(DodgeDirectionTest.cast(new DodgeSkill()), false));
        } finally {
            SHOULDER_SURFING.shoulderSurfing = SHOULDER_SURFING.decoupled = false;
            TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(false);
        }
    }
}
