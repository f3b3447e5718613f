/*
 * Exposes Camera's setPosition through a mixin invoker, so other mixins can move a camera by
 * casting it to this interface.
 */
package net.melnebex.ts_efm_tweaks.mixin;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Camera.class)
public interface CameraInvoker {
    @Invoker("setPosition")
    void ts_efm_tweaks$invokeSetPosition(Vec3 pos);
}
