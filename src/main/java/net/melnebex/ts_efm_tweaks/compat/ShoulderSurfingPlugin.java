/*
 * Acts as a Shoulder Surfing plugin that registers a single handler on that mod's event bus. When
 * the CENTERED_CAMERA client option is on and the player is not aiming, the handler zeroes the x
 * component of the computed target camera offset.
 */
package net.melnebex.ts_efm_tweaks.compat;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.client.event.ComputeTargetCameraOffsetEvent;
import com.github.exopandora.shouldersurfing.api.client.event.handler.ComputeTargetCameraOffsetEventHandler;
import com.github.exopandora.shouldersurfing.api.event.IEventBus;
import com.github.exopandora.shouldersurfing.api.plugin.IShoulderSurfingPlugin;

import net.minecraft.world.phys.Vec3;
import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;

public class ShoulderSurfingPlugin implements IShoulderSurfingPlugin {
    @Override
    public void register(IEventBus iEventBus) {
        iEventBus.register(new CenterUnlessAiming());
    }

    private static class CenterUnlessAiming implements ComputeTargetCameraOffsetEventHandler {
        public void handle(ComputeTargetCameraOffsetEvent event) {
            // The option is read on every event, so toggling it takes effect without registering
            // the handler again.
            if (!TsEFMTweaksConfig.EPIC_FIGHT_TWEAKS.CENTERED_CAMERA.get()) {
                return;
            }

            if (!IShoulderSurfing.getInstance().isAiming()) {
                Vec3 result = event.getResult();
                // Keeps the values from m_7098_ and m_7094_ and replaces only x; for example, an
                // offset with x -0.75 comes out with x 0 and its other two values unchanged.
                event.setResult(new Vec3(0, result.m_7098_(), result.m_7094_()));
            }
        }
    }
}
