/*
 * Checks the direction index and yaw that a dodge cast writes into its request packet under the
 * backdodge options, camera decoupling, movement input and ground state. It also checks that the
 * chosen yaw is applied to the model or player once, at the next action. reset() puts the body yaw
 * at 30 and the camera yaw at 100, so the value shows which source of yaw was used.
 */
package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.asanginxst.epicfightx.skills.EFXDodgeSkill;

import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.client.camera.EpicFightCameraAPI;
import yesman.epicfight.config.ClientConfig;
import yesman.epicfight.config.ClientConfig.TPSType;
import yesman.epicfight.skill.dodge.DodgeSkill;

class DodgeDirectionTest extends ClientTest {
    static final TsEFMTweaksConfig.EpicFightTweaks TWEAKS = TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS;

    /** Body yaw 30, camera forward yaw 100, not decoupled, no input, default options. */
    @BeforeEach
    void reset() {
        TWEAKS.BACKDODGE.set(true);
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(false);
        ClientConfig.cameraMode = TPSType.DISABLED;
        EpicFightCameraAPI.getInstance().forwardYRot = 100;
        player.f_20883_ = 30;
        player.onGround = true;
        input(0, 0);
    }

    @Test
    void neutralDodgeGoesBackwardAtBodyYaw() {
        // No input with backdodge on gives index 1, a backward dodge, at the body yaw 30 rather
        // than the camera's 100.
        assertEquals(List.of(1, 30F), cast(new DodgeSkill(), false));
    }

    @Test
    void dodgeSkillRules() {
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(true);
        assertEquals(List.of(1, 30F), cast(new DodgeSkill(), false), "relative to camera, not decoupled");
        ClientConfig.cameraMode = TPSType.ALWAYS;
        // With camera mode ALWAYS the camera counts as decoupled, and the camera-relative
        // backdodge then takes its yaw, 100.
        assertEquals(List.of(1, 100F), cast(new DodgeSkill(), false), "relative to camera, decoupled");

        // The camera looks 90 degrees right of the body: forward input dodges to the body's right.
        player.f_20883_ = 10;
        input(1, 0);
        assertEquals(List.of(0, 100F), cast(new DodgeSkill(), false), "rotated to the body facing");

        ClientConfig.cameraMode = TPSType.DISABLED;
        TWEAKS.BACKDODGE.set(false);
        input(0, 0);
        // With backdodge off, a neutral dodge gives index 0 at the camera yaw 100, here with
        // camera mode DISABLED.
        assertEquals(List.of(0, 100F), cast(new DodgeSkill(), false), "backdodge off");
    }

    @Test
    void efxDodgeRules() {
        EFXDodgeSkill withSides = new EFXDodgeSkill(new AnimationAccessor<>(), new AnimationAccessor<>());
        EFXDodgeSkill withoutSides = new EFXDodgeSkill(null, null);
        TWEAKS.BACKDODGE.set(false);
        // A neutral Epic Fight X dodge on the ground gives index 4; in the air it gives index 0
        // with the trailing boolean true.
        assertEquals(List.of(4, 100F, false), cast(withSides, true), "neutral on the ground");
        player.onGround = false;
        assertEquals(List.of(0, 100F, true), cast(withSides, true), "neutral in the air");
        player.onGround = true;

        input(0, 1);
        assertEquals(List.of(2, 100F, false), cast(withSides, true), "left");
        // Without side animations, a sideways dodge becomes index 0 turned 90 degrees from the
        // camera: left gives 100 - 90 = 10 and right gives 100 + 90 = 190.
        assertEquals(List.of(0, 10F, false), cast(withoutSides, true), "left without side animations");
        input(0, -1);
        assertEquals(List.of(3, 100F, false), cast(withSides, true), "right");
        assertEquals(List.of(0, 190F, false), cast(withoutSides, true), "right without side animations");

        TWEAKS.BACKDODGE.set(true);
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(true);
        input(0, 0);
        // DodgeSkill gave 30 in this case, but the Epic Fight X backdodge takes the camera yaw 100
        // even when the camera is not decoupled.
        assertEquals(List.of(1, 100F, false), cast(withSides, true), "relative to camera, not decoupled");
    }

    @Test
    void pendingYawAppliesAtTheNextActionOnce() {
        player.m_146922_(0);
        cast(new DodgeSkill(), false);
        patch.beginAction(new ActionAnimation());
        // When the camera is not decoupled, the pending yaw 30 turns only the model, and the
        // player's yaw stays at 0.
        assertEquals(List.of(30F, 0F), List.of(patch.modelYRot, player.f_19857_), "not decoupled: the model only");

        ClientConfig.cameraMode = TPSType.ALWAYS;
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(true);
        cast(new DodgeSkill(), false);
        patch.beginAction(new ActionAnimation());
        assertEquals(List.of(100F, 100F, 100F, 100F, 100F, 100F),
            List.of(patch.modelYRot, player.f_19857_, player.f_20885_, player.f_20886_, player.f_20883_, player.f_20884_),
            "decoupled: the player's yaw, head and body too");

        patch.modelYRot = 0;
        player.m_146922_(0);
        patch.beginAction(new ActionAnimation());
        // The previous action used up the pending yaw, so this action leaves the zeroed values
        // alone.
        assertEquals(List.of(0F, 0F), List.of(patch.modelYRot, player.f_19857_), "a second action");
    }
}
