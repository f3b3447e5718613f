// Stand-in for Minecraft's Mth (host, not available here).
package net.minecraft.util;

public class Mth {
    /** DEG_TO_RAD */
    public static final float f_144833_ = (float) Math.PI / 180;
    /** EPSILON */
    public static final float f_144835_ = 1.0E-5F;

    /** wrapDegrees */
    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    /** lerp */
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /**
     * Uses exact Math.cos in this stub, where Minecraft's Mth reads a precomputed sine table
     * instead.
     */
    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    /** clamp */
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
