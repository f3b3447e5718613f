/*
 * Lets dodge and sprint share one key. While both actions are bound to the same physical input,
 * the normal dodge trigger is cancelled and a short tap is told apart from a hold. maybeDodge
 * marks the start of a press, and the tail of handleEpicFightKeyMappings counts how long the key
 * stays down. A release before the counter passes ClientConfig.longPressCounter casts the dodge
 * skill, or the wake-up skill when knocked down. The three unique fields carry this state between
 * calls, and both injections do nothing while Epic Fight mode is off or there is no player patch.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.action.EpicFightInputAction;
import yesman.epicfight.api.client.input.action.InputAction;
import yesman.epicfight.api.client.input.action.MinecraftInputAction;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.config.ClientConfig;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.entity.eventlistener.SkillCastEvent;

@Mixin(value = ControlEngine.class, remap = false)
public class ControlEngineMixin {
    @Shadow LocalPlayer player;
    @Shadow LocalPlayerPatch playerPatch;
    @Shadow private void reserveKey(SkillSlot slot, InputAction action) { throw new UnsupportedOperationException("mixed in"); }

    /**
     * Set on the first maybeDodge call of a press and cleared on release. It keeps repeated
     * maybeDodge calls during one hold from resetting the counter.
     */
    @Unique private boolean sprintDodge$keyHeld = false;
    /**
     * True while the press can still count as a tap; once it turns false, releasing the key sends
     * no dodge.
     */
    @Unique private boolean sprintDodge$determining = false;
    @Unique private int sprintDodge$pressCounter = 0;

    // When dodge and sprint share a key, block maybeDodge and start tracking the press instead
    @Inject(method = "maybeDodge", at = @At("HEAD"), cancellable = true)
    private void sprintDodge$maybeDodge(CallbackInfo ci) {
        if (this.playerPatch == null || !this.playerPatch.isEpicFightMode())
            return;

        if (InputManager.isBoundToSamePhysicalInput(EpicFightInputAction.DODGE, MinecraftInputAction.SPRINT)) {
            // Tracking starts only when m_20202_ returns null; otherwise the dodge is still
            // cancelled but nothing is tracked.
            if (this.player.m_20202_() == null) {
                if (!this.sprintDodge$keyHeld) {
                    this.sprintDodge$keyHeld = true;
                    this.sprintDodge$determining = true;
                    this.sprintDodge$pressCounter = 0;
                }
            }
            // The cancel happens whether or not tracking began, so the stock dodge never fires
            // while the two actions share a key.
            ci.cancel();
        }
    }

    // After all hold keys are processed, check if the key was released while still in 'determining'
    @Inject(method = "handleEpicFightKeyMappings", at = @At("TAIL"))
    private void sprintDodge$resolve(CallbackInfo ci) {
        if (this.playerPatch == null || !this.playerPatch.isEpicFightMode())
            return;

        if (!this.sprintDodge$keyHeld)
            return;

        // Release is read from the sprint action, which here is the same physical key as dodge.
        boolean stillHeld = InputManager.isActionActive(MinecraftInputAction.SPRINT);

        if (!stillHeld) {
            // Key released — if it was released within the hold window, execute dodge
            if (this.sprintDodge$determining) {
                // A knocked-down player casts from the wake-up slot instead of the dodge slot.
                SkillSlots slots = this.playerPatch.getEntityState().knockDown()
                    ? SkillSlots.KNOCKDOWN_WAKEUP
                    : SkillSlots.DODGE;
                SkillContainer skill = this.playerPatch.getSkill(slots);
                if (!skill.isEmpty()) {
                    SkillCastEvent castEvent = skill.sendCastRequest(this.playerPatch, (ControlEngine)(Object)this);
                    // When the cast event asks for it, the DODGE action is reserved for the chosen
                    // slot through the shadowed reserveKey.
                    if (castEvent.shouldReserveKey())
                        this.reserveKey(slots, EpicFightInputAction.DODGE);
                }
            }
            // All three fields reset on release whether or not a dodge was sent, so the next press
            // starts fresh.
            this.sprintDodge$keyHeld = false;
            this.sprintDodge$determining = false;
            this.sprintDodge$pressCounter = 0;
        } else if (this.sprintDodge$determining) {
            // The counter grows by one per call. With longPressCounter at 10, calls one to eleven
            // raise it to 11; the twelfth call sees 11 > 10 and ends determining, so releasing
            // after that sends no dodge.
            if (this.sprintDodge$pressCounter > ClientConfig.longPressCounter) {
                // Held too long — no longer a dodge press, stop determining
                this.sprintDodge$determining = false;
                this.sprintDodge$pressCounter = 0;
            } else {
                this.sprintDodge$pressCounter++;
            }
        }
    }
}
