/*
 * Shared base for the client tests. It loads the compiled mod classes once per test class and
 * keeps the resulting player and its Epic Fight patch in static fields. It also offers helpers to
 * set movement input, run client ticks and cast a dodge. Because these fields and the configs are
 * static, state that one test sets stays for later tests unless it is reset.
 */
package net.melnebex.ts_efm_tweaks;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.BeforeAll;

import standin.Client;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.skill.dodge.DodgeSkill;

/** The mod as the stand-in loader loads it, once, with the player it joins with. */
abstract class ClientTest {
    static LocalPlayer player;
    static LocalPlayerPatch patch;

    @BeforeAll
    static void load() throws Exception {
        Client.load(Path.of("target/classes"));
        player = Minecraft.m_91087_().f_91074_;
        patch = ClientEngine.getInstance().getPlayerPatch();
    }

    static void input(float forward, float left) {
        player.f_108618_.f_108567_ = forward;
        player.f_108618_.f_108566_ = left;
    }

    static void ticks(int count) throws Exception {
        for (int i = 0; i < count; i++) Client.tick();
    }

    /** Casts the dodge as ControlEngine does and reads its packet back: int, float and, for Epic Fight X, boolean. */
    static List<Object> cast(DodgeSkill skill, boolean efx) {
        SkillContainer container = patch.getSkill(SkillSlots.DODGE);
        container.skill = skill;
        container.sendCastRequest(patch, ClientEngine.getInstance().controlEngine);
        // Earlier requests stay in packets, so only the last one belongs to this cast, and the
        // reads must follow the write order: int, float, then boolean.
        FriendlyByteBuf packet = ((CPSkillRequest) container.packets.get(container.packets.size() - 1)).getBuffer();
        return efx ? List.of(packet.readInt(), packet.readFloat(), packet.readBoolean()) : List.of(packet.readInt(), packet.readFloat());
    }
}
