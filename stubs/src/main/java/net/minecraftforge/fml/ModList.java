// Stand-in for Forge's ModList (host, not available here).
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /** The stand-in host's mods; the loader adds the loaded mod. */
    public final Set<String> mods = new HashSet<>(Set.of("epicfight", "shouldersurfing", "epicfightx"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
