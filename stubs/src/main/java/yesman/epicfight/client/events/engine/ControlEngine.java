// Stand-in for Epic Fight's ControlEngine (host, not available here).
package yesman.epicfight.client.events.engine;

import net.minecraft.client.player.LocalPlayer;
import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.action.EpicFightInputAction;
import yesman.epicfight.api.client.input.action.InputAction;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;

public class ControlEngine {
    public LocalPlayer player;
    public LocalPlayerPatch playerPatch;
    /** What the last reserveKey call was given. */
    public SkillSlot reservedSlot;
    public InputAction reservedAction;

    private void reserveKey(SkillSlot slot, InputAction action) {
        reservedSlot = slot;
        reservedAction = action;
    }

    /**
     * Only dodge is checked; Epic Fight's engine handles all its key mappings here.
     */
    public void handleEpicFightKeyMappings() {
        if (InputManager.isActionActive(EpicFightInputAction.DODGE)) {
            maybeDodge();
        }
    }

    private void maybeDodge() {
        SkillContainer container = playerPatch.getSkill(SkillSlots.DODGE);
        if (!container.isEmpty()) {
            container.sendCastRequest(playerPatch, this);
        }
    }
}
