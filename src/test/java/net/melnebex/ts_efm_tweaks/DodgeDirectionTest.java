package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import com.asanginxst.epicfightx.skills.EFXDodgeSkill;

import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Client;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.client.camera.EpicFightCameraAPI;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.config.ClientConfig;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.skill.dodge.DodgeSkill;

class DodgeDirectionTest {
    static final TsEFMTweaksConfig.EpicFightTweaks TWEAKS = TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS;
    static LocalPlayer player;
    static LocalPlayerPatch patch;

    @BeforeAll
    static void load() throws Exception {
        Client.load(Path.of("target/classes"));
        player = Minecraft.m_91087_().f_91074_;
        patch = ClientEngine.getInstance().getPlayerPatch();
    }

    /** Body yaw 30, camera forward yaw 100, no input, camera not decoupled, default options. */
    @BeforeEach
    void reset() {
        TWEAKS.BACKDODGE.set(true);
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(false);
        ClientConfig.cameraMode = ClientConfig.TPSType.DISABLED;
        EpicFightCameraAPI.getInstance().forwardYRot = 100;
        player.f_20883_ = 30;
        player.onGround = true;
        input(0, 0);
    }

    static void input(float forward, float left) {
        player.f_108618_.f_108567_ = forward;
        player.f_108618_.f_108566_ = left;
    }

    /** Casts the dodge as ControlEngine does and returns the packet's buffer. */
    static FriendlyByteBuf cast(DodgeSkill skill) {
        SkillContainer container = patch.getSkill(SkillSlots.DODGE);
        container.skill = skill;
        container.sendCastRequest(patch, ClientEngine.getInstance().controlEngine);
        return ((CPSkillRequest) container.packets.get(container.packets.size() - 1)).getBuffer();
    }

    static List<Object> read(FriendlyByteBuf packet, boolean efx) {
        return efx ? List.of(packet.readInt(), packet.readFloat(), packet.readBoolean()) : List.of(packet.readInt(), packet.readFloat());
    }

    @Test
    void neutralDodgeGoesBackwardAtBodyYaw() {
        assertEquals(List.of(1, 30F), read(cast(new DodgeSkill()), false));
    }

    @Test
    void dodgeSkillRules() {
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(true);
        assertEquals(List.of(1, 30F), read(cast(new DodgeSkill()), false), "relative to camera, not decoupled");
        ClientConfig.cameraMode = ClientConfig.TPSType.ALWAYS;
        assertEquals(List.of(1, 100F), read(cast(new DodgeSkill()), false), "relative to camera, decoupled");

        // The camera looks 90 degrees right of the body: forward input is a dodge to the body's right.
        player.f_20883_ = 10;
        input(1, 0);
        assertEquals(List.of(0, 100F), read(cast(new DodgeSkill()), false), "rotated to the body facing");

        ClientConfig.cameraMode = ClientConfig.TPSType.DISABLED;
        TWEAKS.BACKDODGE.set(false);
        input(0, 0);
        assertEquals(List.of(0, 100F), read(cast(new DodgeSkill()), false), "backdodge off");
    }

    @Test
    void efxDodgeRules() {
        AnimationAccessor<ActionAnimation> animation = new AnimationAccessor<>();
        EFXDodgeSkill withSides = new EFXDodgeSkill(animation, animation);
        EFXDodgeSkill withoutSides = new EFXDodgeSkill(null, null);
        TWEAKS.BACKDODGE.set(false);
        assertEquals(List.of(4, 100F, false), read(cast(withSides), true), "neutral on the ground");
        player.onGround = false;
        assertEquals(List.of(0, 100F, true), read(cast(withSides), true), "neutral in the air");
        player.onGround = true;

        input(0, 1);
        assertEquals(List.of(2, 100F, false), read(cast(withSides), true), "left");
        assertEquals(List.of(0, 10F, false), read(cast(withoutSides), true), "left without side animations");
        input(0, -1);
        assertEquals(List.of(3, 100F, false), read(cast(withSides), true), "right");
        assertEquals(List.of(0, 190F, false), read(cast(withoutSides), true), "right without side animations");

        TWEAKS.BACKDODGE.set(true);
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(true);
        input(0, 0);
        assertEquals(List.of(1, 100F, false), read(cast(withSides), true), "relative to camera, not decoupled");
    }

    @Test
    void pendingYawAppliesAtTheNextActionOnce() {
        player.m_146922_(0);
        cast(new DodgeSkill());
        patch.beginAction(new ActionAnimation());
        assertEquals(List.of(30F, 0F), List.of(patch.modelYRot, player.f_19857_), "not decoupled: model only");

        ClientConfig.cameraMode = ClientConfig.TPSType.ALWAYS;
        TWEAKS.BACKDODGE_RELATIVE_TO_CAMERA.set(true);
        cast(new DodgeSkill());
        patch.beginAction(new ActionAnimation());
        assertEquals(List.of(100F, 100F, 100F, 100F, 100F, 100F),
            List.of(patch.modelYRot, player.f_19857_, player.f_20885_, player.f_20886_, player.f_20883_, player.f_20884_),
            "decoupled: the player's yaw, head and body too");

        patch.modelYRot = 0;
        player.m_146922_(0);
        patch.beginAction(new ActionAnimation());
        assertEquals(List.of(0F, 0F), List.of(patch.modelYRot, player.f_19857_), "a second action");
    }
}
