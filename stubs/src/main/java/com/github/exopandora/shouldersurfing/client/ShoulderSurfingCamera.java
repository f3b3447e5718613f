// Stand-in for Shoulder Surfing's ShoulderSurfingCamera (host, not available here).
package com.github.exopandora.shouldersurfing.client;

import org.joml.Vector2f;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.client.event.ComputeTargetCameraOffsetEvent;

import net.minecraft.world.phys.Vec3;

public class ShoulderSurfingCamera {
    /** Host input: Shoulder Surfing's configured offset. */
    public Vec3 configOffset = new Vec3(-0.75, 0.25, 4.0);
    public Vec3 offset;
    public Vec3 offsetO;
    public Vec3 renderOffset;
    public Vec3 targetOffset;
    public float yRot;
    public final Vector2f renderRotation = new Vector2f();

    public void init() {
        offset = offsetO = renderOffset = targetOffset = configOffset;
    }

    /** Each client tick: asks the plugins for the target offset. */
    public void tick() {
        ComputeTargetCameraOffsetEvent event = new ComputeTargetCameraOffsetEvent(configOffset);
        IShoulderSurfing.getInstance().eventBus.post(event);
        targetOffset = event.getResult();
    }

    public float getYRot() {
        return yRot;
    }

    public Vector2f getRenderRotation() {
        return renderRotation;
    }
}
