/*
 * Builds the client-side Forge config spec, which holds four boolean options in an
 * epicfight_tweaks section. The static block creates a builder and lets the EpicFightTweaks
 * constructor define every value on it, and only then calls build() to produce CLIENT_SPEC, so the
 * constructor must run first. Other classes read the options through the public EPIC_FIGHT_TWEAKS
 * holder by calling get() on each value.
 */
package net.melnebex.ts_efm_tweaks.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class TsEFMTweaksConfig
{
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final EpicFightTweaks EPIC_FIGHT_TWEAKS;

    static {
        ForgeConfigSpec.Builder clientBuilder = new ForgeConfigSpec.Builder();

        EPIC_FIGHT_TWEAKS = new EpicFightTweaks(clientBuilder);
        CLIENT_SPEC = clientBuilder.build();
    }

    public static class EpicFightTweaks {
        public final ForgeConfigSpec.BooleanValue BACKDODGE;
        public final ForgeConfigSpec.BooleanValue CENTERED_CAMERA;
        public final ForgeConfigSpec.BooleanValue BACKDODGE_RELATIVE_TO_CAMERA;
        public final ForgeConfigSpec.BooleanValue OMNIDIRECTIONAL_SPRINT;

        EpicFightTweaks(ForgeConfigSpec.Builder builder) {
            // push opens the epicfight_tweaks section, and every define below lands inside it. The
            // section is closed by the pop at the end of the constructor, so new options belong
            // between the two.
            builder.comment("Certain features only work if you have either set TPS perspective to ALWAYS or using Shoulder Surfing's decoupled camera. ").push("epicfight_tweaks");

            BACKDODGE = builder
                .comment("Should you back dodge when dodging without input direction relative to your character direction.")
                    .define("backdodge", true);

            CENTERED_CAMERA = builder
                .comment("Center the camera unless when aiming.")
                    .define("centered_camera", true);

            BACKDODGE_RELATIVE_TO_CAMERA = builder
                .comment("Instead of the player character, backdodge relative to your camera direction.")
                    .define("backdodge_relative_to_camera", false);

            OMNIDIRECTIONAL_SPRINT = builder
                .comment("Allows omnidirectional sprint when using ALWAYS TPS perspective.")
                    .define("omnidirectional_sprint", true);

            builder.pop();
        }
    }
}
