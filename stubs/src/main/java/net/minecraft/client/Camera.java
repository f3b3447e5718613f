// Stand-in for Minecraft's Camera (host, not available here).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private float yRot;
    private Vec3 position;

    /** Host frame: where the renderer put the camera. */
    public void place(Entity entity, float yRot, Vec3 position) {
        this.entity = entity;
        this.yRot = yRot;
        setPosition(position);
    }

    public Entity m_90592_() {
        return entity;
    }

    public float m_90590_() {
        return yRot;
    }

    public Vec3 m_90583_() {
        return position;
    }

    protected void setPosition(Vec3 position) {
        this.position = position;
    }
}
