package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Client;
import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.action.EpicFightInputAction;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.skill.dodge.DodgeSkill;

class SprintTest {
    static final ForgeConfigSpec.BooleanValue OMNIDIRECTIONAL = TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.OMNIDIRECTIONAL_SPRINT;
    static final int SPRINT_KEY = 341;
    static final ControlEngine ENGINE = ClientEngine.getInstance().controlEngine;
    static LocalPlayer player;
    static LocalPlayerPatch patch;

    @BeforeAll
    static void load() throws Exception {
        Client.load(Path.of("target/classes"));
        player = Minecraft.m_91087_().f_91074_;
        patch = ENGINE.playerPatch;
    }

    /** hasForwardImpulse and hasEnoughImpulseToStartSprinting for that input. */
    private static List<Boolean> sprints(float forward, float left) {
        player.f_108618_.f_108567_ = forward;
        player.f_108618_.f_108566_ = left;
        return List.of(player.f_108618_.hasForwardImpulse(), player.hasEnoughImpulseToStartSprinting());
    }

    private static SkillContainer dodgeIn(SkillSlots slot) {
        SkillContainer container = patch.getSkill(slot);
        container.skill = new DodgeSkill();
        container.packets.clear();
        return container;
    }

    /** Holds the key for some ticks, releases it for one; returns the dodges cast while held. */
    private static int press(int key, int ticks, SkillContainer dodge) throws Exception {
        InputManager.setKeyDown(key, true);
        for (int i = 0; i < ticks; i++) Client.tick();
        int whileHeld = dodge.packets.size();
        InputManager.setKeyDown(key, false);
        Client.tick();
        return whileHeld;
    }

    @Test
    void sidewaysInputSprints() {
        OMNIDIRECTIONAL.set(true);
        assertEquals(List.of(true, true), sprints(0, 1));
    }

    @Test
    void sprintRules() {
        OMNIDIRECTIONAL.set(true);
        assertEquals(List.of(true, true), sprints(-1, 0), "backward");
        assertEquals(List.of(true, true), sprints(1, 0), "forward stays true");
        assertEquals(List.of(false, false), sprints(0, 0), "no input");
        assertEquals(List.of(false, false), sprints(-1.0E-6F, 1.0E-6F), "within 1.0E-5 of zero");
        OMNIDIRECTIONAL.set(false);
        assertEquals(List.of(false, false), sprints(0, 1), "option off");
        OMNIDIRECTIONAL.set(true);
    }

    @Test
    void tapOnSharedKeyDodgesOnRelease() throws Exception {
        InputManager.bind(EpicFightInputAction.DODGE, SPRINT_KEY);
        SkillContainer dodge = dodgeIn(SkillSlots.DODGE);
        assertEquals(0, press(SPRINT_KEY, 2, dodge));
        assertEquals(1, dodge.packets.size());
    }

    @Test
    void sharedKeyRules() throws Exception {
        InputManager.bind(EpicFightInputAction.DODGE, SPRINT_KEY);
        SkillContainer dodge = dodgeIn(SkillSlots.DODGE);
        press(SPRINT_KEY, 7, dodge);
        assertEquals(0, dodge.packets.size(), "held past longPressCounter");

        dodge.reserveKey = true;
        press(SPRINT_KEY, 1, dodge);
        dodge.reserveKey = false;
        assertEquals(List.of(SkillSlots.DODGE, EpicFightInputAction.DODGE), List.of(ENGINE.reservedSlot, ENGINE.reservedAction));

        patch.entityState = new LocalPlayerPatch.EntityState(true);
        SkillContainer wakeUp = dodgeIn(SkillSlots.KNOCKDOWN_WAKEUP);
        press(SPRINT_KEY, 1, dodge);
        patch.entityState = new LocalPlayerPatch.EntityState(false);
        assertEquals(1, wakeUp.packets.size(), "knocked down");

        player.vehicle = new Entity();
        dodge.packets.clear();
        press(SPRINT_KEY, 1, dodge);
        player.vehicle = null;
        assertEquals(0, dodge.packets.size(), "riding");
    }

    @Test
    void otherwiseDodgeCastsOnPress() throws Exception {
        InputManager.bind(EpicFightInputAction.DODGE, 342);
        SkillContainer dodge = dodgeIn(SkillSlots.DODGE);
        assertEquals(1, press(342, 1, dodge), "keys apart");

        InputManager.bind(EpicFightInputAction.DODGE, SPRINT_KEY);
        patch.epicFightMode = false;
        assertEquals(2, press(SPRINT_KEY, 1, dodge), "outside Epic Fight mode");
        patch.epicFightMode = true;
    }
}
