// Stand-in for Epic Fight's SkillContainer (host, not available here).
package yesman.epicfight.skill;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.dodge.DodgeSkill;
import yesman.epicfight.world.entity.eventlistener.SkillCastEvent;

public class SkillContainer {
    private final LocalPlayerPatch executor;
    private final SkillSlot slot;
    public DodgeSkill skill;
    /** Host input: whether a cast asks to reserve its key. */
    public boolean reserveKey;
    /** The execution packets sent, oldest first. */
    public final List<Object> packets = new ArrayList<>();

    public SkillContainer(LocalPlayerPatch executor, SkillSlot slot) {
        this.executor = executor;
        this.slot = slot;
    }

    public LocalPlayerPatch getClientExecutor() {
        return executor;
    }

    public SkillSlot getSlot() {
        return slot;
    }

    public boolean isEmpty() {
        return skill == null;
    }

    /**
     * Ignores both arguments and checks nothing, just storing the packet; Epic Fight checks the
     * cast first and sends it to the server.
     */
    public SkillCastEvent sendCastRequest(LocalPlayerPatch executor, ControlEngine controlEngine) {
        packets.add(skill.getExecutionPacket(this, new FriendlyByteBuf(Unpooled.buffer())));
        return new SkillCastEvent(reserveKey);
    }
}
