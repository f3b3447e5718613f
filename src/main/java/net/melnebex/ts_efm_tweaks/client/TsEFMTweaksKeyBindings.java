/*
 * Defines one client-only key mapping for swapping the camera shoulder and registers it when the
 * mod event bus fires the key-mapping registration event. The mapping is a public constant, so
 * other client code can poll it directly.
 */
package net.melnebex.ts_efm_tweaks.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ts_efm_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TsEFMTweaksKeyBindings {
    private static final String CATEGORY = "key.categories.ts_efm_tweaks";

    /**
     * Bound by default to the key code taken from InputConstants.f_84822_, and listed under the
     * mod's own category.
     */
    public static final KeyMapping SWAP_SHOULDER = new KeyMapping(
        "key.ts_efm_tweaks.swap_shoulder",
        InputConstants.Type.KEYSYM,
        InputConstants.f_84822_.m_84873_(),
        CATEGORY
    );

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        // Without this registration the game does not know about the mapping, so it never reports
        // presses.
        event.register(SWAP_SHOULDER);
    }
}
