// Stand-in for Minecraft's Entity (host, not available here).
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class Entity {
    public Entity vehicle;
    public boolean onGround = true;
    public Vec3 eyePosition = new Vec3(0, 1.62, 0);
    public float f_19857_; // yRot

    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_20096_() {
        return onGround;
    }

    /**
     * Ignores partialTick in this stub, where Minecraft interpolates the eye position between
     * ticks.
     */
    public Vec3 m_20299_(float partialTick) {
        return eyePosition;
    }

    public void m_146922_(float yRot) {
        f_19857_ = yRot;
    }
}
