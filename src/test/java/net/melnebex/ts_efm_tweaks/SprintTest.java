/*
 * Checks the omnidirectional sprint option, which lets backward and sideways input count as sprint
 * impulse. It also checks how a dodge bound to the sprint key behaves. A short tap dodges on
 * release and a long hold never dodges; reserved keys, knockdown, riding, separate keys and
 * leaving Epic Fight mode each take another path. Keys are held and released through InputManager
 * with ticks run in between, so the results depend on tick counts.
 */
package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.action.EpicFightInputAction;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch.EntityState;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.skill.dodge.DodgeSkill;

class SprintTest extends ClientTest {
    static final ForgeConfigSpec.BooleanValue OMNIDIRECTIONAL = TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.OMNIDIRECTIONAL_SPRINT;
    static final int SPRINT_KEY = 341;

    /** hasForwardImpulse and hasEnoughImpulseToStartSprinting for that input. */
    static List<Boolean> sprints(float forward, float left) {
        input(forward, left);
        return List.of(player.f_108618_.hasForwardImpulse(), player.hasEnoughImpulseToStartSprinting());
    }

    static SkillContainer dodgeIn(SkillSlots slot) {
        SkillContainer container = patch.getSkill(slot);
        container.skill = new DodgeSkill();
        // Clearing the packets makes each count start at zero for this container.
        container.packets.clear();
        return container;
    }

    /** Holds the key for some ticks, then releases it for one; returns the dodges cast while held. */
    static int press(int key, int ticks, SkillContainer dodge) throws Exception {
        InputManager.setKeyDown(key, true);
        ticks(ticks);
        // The count is taken before the release, so a dodge cast on release shows up only in
        // packets afterwards.
        int whileHeld = dodge.packets.size();
        InputManager.setKeyDown(key, false);
        ticks(1);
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
        assertEquals(List.of(true, true), sprints(1, 0), "forward");
        assertEquals(List.of(false, false), sprints(0, 0), "no input");
        // Both impulses are 1.0E-6 in size, under the 1.0E-5 threshold, so they count as no input.
        assertEquals(List.of(false, false), sprints(-1.0E-6F, 1.0E-6F), "within 1.0E-5 of zero");
        OMNIDIRECTIONAL.set(false);
        assertEquals(List.of(false, false), sprints(0, 1), "option off");
        OMNIDIRECTIONAL.set(true);
    }

    @Test
    void tapOnSharedKeyDodgesOnRelease() throws Exception {
        InputManager.bind(EpicFightInputAction.DODGE, SPRINT_KEY);
        SkillContainer dodge = dodgeIn(SkillSlots.DODGE);
        // Held for two ticks, the key casts no dodge while held; the one dodge comes from the
        // release tick.
        assertEquals(0, press(SPRINT_KEY, 2, dodge));
        assertEquals(1, dodge.packets.size());
    }

    @Test
    void sharedKeyRules() throws Exception {
        InputManager.bind(EpicFightInputAction.DODGE, SPRINT_KEY);
        SkillContainer dodge = dodgeIn(SkillSlots.DODGE);
        press(SPRINT_KEY, 7, dodge);
        // Seven held ticks pass the long-press limit, so neither the hold nor the release casts.
        assertEquals(0, dodge.packets.size(), "held past longPressCounter");

        dodge.reserveKey = true;
        press(SPRINT_KEY, 1, dodge);
        dodge.reserveKey = false;
        ControlEngine engine = ClientEngine.getInstance().controlEngine;
        // With reserveKey set, the press records the DODGE slot and action on the control engine
        // as reserved.
        assertEquals(List.of(SkillSlots.DODGE, EpicFightInputAction.DODGE), List.of(engine.reservedSlot, engine.reservedAction));

        patch.entityState = new EntityState(true);
        SkillContainer wakeUp = dodgeIn(SkillSlots.KNOCKDOWN_WAKEUP);
        press(SPRINT_KEY, 1, dodge);
        patch.entityState = new EntityState(false);
        // While knocked down, the press casts the KNOCKDOWN_WAKEUP slot's skill instead; dodgeIn
        // cleared that container first.
        assertEquals(1, wakeUp.packets.size(), "knocked down");

        player.vehicle = new Entity();
        // Earlier presses left packets here, so the count starts fresh for the riding case.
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
        // Packets were not cleared after the first case, so 2 means one more dodge was cast while
        // the key was held.
        assertEquals(2, press(SPRINT_KEY, 1, dodge), "outside Epic Fight mode");
        patch.epicFightMode = true;
    }
}
