// Stand-in for Shoulder Surfing's IShoulderSurfing (host, not available here); a class here.
package com.github.exopandora.shouldersurfing.api.client;

import com.github.exopandora.shouldersurfing.api.event.IEventBus;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfingCamera;

public class IShoulderSurfing {
    private static final IShoulderSurfing INSTANCE = new IShoulderSurfing();
    /**
     * Tests set these flags directly, where Shoulder Surfing reports them from its live camera
     * state instead.
     */
    public boolean shoulderSurfing;
    public boolean decoupled;
    public boolean aiming;
    public final ShoulderSurfingCamera camera = new ShoulderSurfingCamera();
    /** Where plugins register their handlers. */
    public final IEventBus eventBus = new IEventBus();

    public static IShoulderSurfing getInstance() {
        return INSTANCE;
    }

    public boolean isShoulderSurfing() {
        return shoulderSurfing;
    }

    public boolean isCameraDecoupled() {
        return decoupled;
    }

    public boolean isAiming() {
        return aiming;
    }

    public ShoulderSurfingCamera getCamera() {
        return camera;
    }
}
