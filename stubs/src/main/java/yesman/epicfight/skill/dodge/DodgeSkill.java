// Stand-in for Epic Fight's DodgeSkill (host, not available here).
package yesman.epicfight.skill.dodge;

import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.SkillContainer;

public class DodgeSkill {
    public Object getExecutionPacket(SkillContainer container, FriendlyByteBuf args) {
        return new CPSkillRequest(container.getSlot());
    }
}
