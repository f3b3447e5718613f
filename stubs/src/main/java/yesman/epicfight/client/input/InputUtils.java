// Stand-in for Epic Fight's InputUtils (host, not available here).
package yesman.epicfight.client.input;

import net.minecraft.client.player.LocalPlayer;

public class InputUtils {
    public static void sneakingTick(LocalPlayer player, boolean sneaking, float factor) {
        if (sneaking) {
            player.f_108618_.f_108567_ *= factor;
            player.f_108618_.f_108566_ *= factor;
        }
    }
}
