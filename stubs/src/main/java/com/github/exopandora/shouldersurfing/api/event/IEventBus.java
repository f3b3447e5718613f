// Stand-in for Shoulder Surfing's IEventBus (host, not available here); a class here.
package com.github.exopandora.shouldersurfing.api.event;

import java.util.ArrayList;
import java.util.List;

import com.github.exopandora.shouldersurfing.api.client.event.ComputeTargetCameraOffsetEvent;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ComputeTargetCameraOffsetEventHandler;

public class IEventBus {
    public final List<ComputeTargetCameraOffsetEventHandler> handlers = new ArrayList<>();

    public void register(ComputeTargetCameraOffsetEventHandler handler) {
        handlers.add(handler);
    }

    public void post(ComputeTargetCameraOffsetEvent event) {
        for (ComputeTargetCameraOffsetEventHandler handler : handlers) {
            handler.handle(event);
        }
    }
}
