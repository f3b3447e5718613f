// Stand-in for Shoulder Surfing's ComputeTargetCameraOffsetEvent (host, not available here).
package com.github.exopandora.shouldersurfing.api.client.event;

import net.minecraft.world.phys.Vec3;

public class ComputeTargetCameraOffsetEvent {
    private Vec3 result;

    public ComputeTargetCameraOffsetEvent(Vec3 offset) {
        this.result = offset;
    }

    public Vec3 getResult() {
        return result;
    }

    public void setResult(Vec3 result) {
        this.result = result;
    }
}
