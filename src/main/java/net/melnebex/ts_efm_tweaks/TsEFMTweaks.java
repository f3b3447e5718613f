/*
 * Mod entry point for ts_efm_tweaks: when Forge constructs it, it registers
 * TsEFMTweaksConfig.CLIENT_SPEC as a client-type config, the only setup done here.
 */
package net.melnebex.ts_efm_tweaks;

import net.melnebex.ts_efm_tweaks.config.TsEFMTweaksConfig;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("ts_efm_tweaks")
public class TsEFMTweaks {
    public TsEFMTweaks() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, TsEFMTweaksConfig.CLIENT_SPEC);
    }
}
