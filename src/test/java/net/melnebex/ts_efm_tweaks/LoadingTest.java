/*
 * Checks what loading the mod registers: the four client options with their paths, order and
 * defaults, one unbound key mapping, and a Shoulder Surfing handler.
 */
package net.melnebex.ts_efm_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;

import net.melnebex.ts_efm_tweaks.client.TsEFMTweaksKeyBindings;
import net.melnebex.ts_efm_tweaks.compat.ShoulderSurfingPlugin;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

import standin.Client;

class LoadingTest extends ClientTest {
    @Test
    void loadingRegistersConfigKeyMappingAndPlugin() {
        assertEquals(List.of("epicfight_tweaks.backdodge=true", "epicfight_tweaks.centered_camera=true",
                "epicfight_tweaks.backdodge_relative_to_camera=false", "epicfight_tweaks.omnidirectional_sprint=true"),
            ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT).values.stream()
                .map(value -> value.path + "=" + value.defaultValue).toList());
        assertEquals(List.of(TsEFMTweaksKeyBindings.SWAP_SHOULDER), Client.KEY_MAPPINGS);
        // -1 is the key code held by InputConstants.f_84822_, the value used for no key.
        assertEquals(-1, TsEFMTweaksKeyBindings.SWAP_SHOULDER.key, "unbound");
        // The first registered handler must be declared inside ShoulderSurfingPlugin, so this
        // check depends on that plugin registering before any other.
        assertEquals(ShoulderSurfingPlugin.class,
            IShoulderSurfing.getInstance().eventBus.handlers.get(0).getClass().getEnclosingClass());
    }
}
