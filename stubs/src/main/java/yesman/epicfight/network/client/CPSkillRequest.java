// Stand-in for Epic Fight's CPSkillRequest (host, not available here).
package yesman.epicfight.network.client;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.skill.SkillSlot;

public class CPSkillRequest {
    public final SkillSlot slot;
    private final FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());

    public CPSkillRequest(SkillSlot slot) {
        this.slot = slot;
    }

    public FriendlyByteBuf getBuffer() {
        return buffer;
    }
}
