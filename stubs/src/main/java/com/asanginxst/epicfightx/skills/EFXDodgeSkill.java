// Stand-in for Epic Fight X's EFXDodgeSkill (host, not available here).
package com.asanginxst.epicfightx.skills;

import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.dodge.DodgeSkill;

public class EFXDodgeSkill extends DodgeSkill {
    protected final AnimationAccessor<? extends StaticAnimation> leftAnim;
    protected final AnimationAccessor<? extends StaticAnimation> rightAnim;

    public EFXDodgeSkill(AnimationAccessor<? extends StaticAnimation> leftAnim, AnimationAccessor<? extends StaticAnimation> rightAnim) {
        this.leftAnim = leftAnim;
        this.rightAnim = rightAnim;
    }

    @Override
    public Object getExecutionPacket(SkillContainer container, FriendlyByteBuf args) {
        return new CPSkillRequest(container.getSlot());
    }
}
