// Stand-in for Shoulder Surfing's ComputeTargetCameraOffsetEventHandler (host, not available here).
package com.github.exopandora.shouldersurfing.api.client.event.handler;

import com.github.exopandora.shouldersurfing.api.client.event.ComputeTargetCameraOffsetEvent;

public interface ComputeTargetCameraOffsetEventHandler {
    void handle(ComputeTargetCameraOffsetEvent event);
}
