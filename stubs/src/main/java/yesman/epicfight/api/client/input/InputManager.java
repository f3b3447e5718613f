// Stand-in for Epic Fight's InputManager (host, not available here).
package yesman.epicfight.api.client.input;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import yesman.epicfight.api.client.input.action.EpicFightInputAction;
import yesman.epicfight.api.client.input.action.InputAction;
import yesman.epicfight.api.client.input.action.MinecraftInputAction;

public class InputManager {
    private static final Map<InputAction, Integer> KEYS =
        new HashMap<>(Map.of(MinecraftInputAction.SPRINT, 341, EpicFightInputAction.DODGE, 342));
    private static final Set<Integer> DOWN = new HashSet<>();

    /** Host input: binds an action to a key. */
    public static void bind(InputAction action, int key) {
        KEYS.put(action, key);
    }

    /** Host input: a key goes down or up. */
    public static void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }

    public static boolean isBoundToSamePhysicalInput(InputAction a, InputAction b) {
        return KEYS.get(a).equals(KEYS.get(b));
    }

    public static boolean isActionActive(InputAction action) {
        return DOWN.contains(KEYS.get(action));
    }

    public static InputState getInputState(Input input) {
        return new InputState(input.f_108567_ > 0, input.f_108567_ < 0, input.f_108566_ > 0, input.f_108566_ < 0);
    }

    public static InputState getInputState(LocalPlayer player) {
        return getInputState(player.f_108618_);
    }

    public record InputState(boolean forward, boolean backward, boolean left, boolean right) {}
}
