// Stand-in for Minecraft's LocalPlayer (host, not available here).
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
    public Input f_108618_ = new Input();
    public float f_20883_; // yBodyRot
    public float f_20884_; // yBodyRotO
    public float f_20885_; // yHeadRot
    public float f_20886_; // yHeadRotO

    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    public boolean hasEnoughImpulseToStartSprinting() {
        return f_108618_.f_108567_ >= 0.8F;
    }
}
