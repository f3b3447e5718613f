// Stand-in for Minecraft's Input (host, not available here).
package net.minecraft.client.player;

public class Input {
    public float f_108566_; // leftImpulse
    public float f_108567_; // forwardImpulse

    public boolean hasForwardImpulse() {
        return f_108567_ > 1.0E-5F;
    }
}
