package net.melnebex.ts_efm_tweaks.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Which shoulder the camera sits over. Each click of SWAP_SHOULDER, read on the client tick,
 * toggles it.
 */
@Mod.EventBusSubscriber(modid = "ts_efm_tweaks", value = Dist.CLIENT)
public final class ShoulderSwapState {
    private static boolean swapped = false;

    public static boolean isSwapped() {
        return swapped;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        while (TsEFMTweaksKeyBindings.SWAP_SHOULDER.m_90859_()) {
            swapped = !swapped;
        }
    }
}
