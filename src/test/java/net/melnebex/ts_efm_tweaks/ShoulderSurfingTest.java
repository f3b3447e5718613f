/*
 * Checks the mod against Shoulder Surfing's camera. With centered_camera on and no aiming, the
 * target offset loses its sideways component, and after init all four offsets do too. Aiming, or
 * the option turned off, leaves the configured shoulder offset. A camera that Shoulder Surfing
 * decouples supplies the yaw for a camera-relative backdodge.
 */
package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfingCamera;

import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.melnebex.ts_efm_tweaks.util.CameraFacingHelper;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import yesman.epicfight.config.ClientConfig;
import yesman.epicfight.skill.dodge.DodgeSkill;

class ShoulderSurfingTest extends ClientTest {
    static final TsEFMTweaksConfig.EpicFightTweaks TWEAKS = TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS;
    static final IShoulderSurfing SHOULDER_SURFING = IShoulderSurfing.getInstance();
    static final ShoulderSurfingCamera CAMERA = SHOULDER_SURFING.getCamera();

    @BeforeEach
    void reset() {
        TWEAKS.CENTERED_CAMERA.set(true);
        SHOULDER_SURFING.aiming = false;
    }

    static List<Vec3> offsets() {
        return List.of(CAMERA.offset, CAMERA.offsetO, CAMERA.renderOffset, CAMERA.targetOffset);
    }

    @Test
    void cameraIsCentered() throws Exception {
        // Centering keeps the configured height and distance and zeroes x, so (-0.75, 0.25, 4.0)
        // becomes (0, 0.25, 4.0).
        Vec3 centered = new Vec3(0, CAMERA.configOffset.m_7098_(), CAMERA.configOffset.m_7094_());
        ticks(1);
        assertEquals(centered, CAMERA.targetOffset, "target offset");
        CAMERA.init();
        assertEquals(Collections.nCopies(4, centered), offsets(), "after init");
    }

    @Test
    void aimingOrOptionOffKeepsShoulderOffset() throws Exception {
        for (Runnable keepShoulder : List.<Runnable>of(() -> SHOULDER_SURFING.aiming = true, () -> TWEAKS.CENTERED_CAMERA.set(false))) {
            keepShoulder.run();
            CAMERA.init();
            ticks(1);
            assertEquals(Collections.nCopies(4, CAMERA.configOffset), offsets());
            // @BeforeEach runs only once per test, so the loop restores aiming and the option
            // itself before the next case.
            reset();
        }
    }

    @Test
    void decoupledCameraYawDrivesBackdodge() {
        // Epic Fight's own camera mode is off, so the decoupling and the yaw 60 asserted below are
        // the ones set on Shoulder Surfing.
        ClientConfig.cameraMode = ClientConfig.TPSType.DISABLED;
        SHOULDER_SURFING.shoulderSurfing = SHOULDER_SURFING.decoupled = true;
        CAMERA.yRot = 60;
        TWEAKS.BACKDODGE.set(true);
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(true);
        input(0, 0);
        try {
            assertTrue(CameraFacingHelper.isDecoupled());
            assertEquals(60, CameraFacingHelper.decoupledCameraYRot());
            assertEquals(List.of(1, 60F), cast(new DodgeSkill(), false));
        } finally {
            SHOULDER_SURFING.shoulderSurfing = SHOULDER_SURFING.decoupled = false;
            TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(false);
        }
    }
}
