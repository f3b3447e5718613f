// Stand-in for Forge's ModConfig (host, not available here).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
