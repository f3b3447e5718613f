// Stand-in for Forge's TickEvent (host, not available here).
package net.minecraftforge.event;

public class TickEvent {
    public static class ClientTickEvent extends TickEvent {
    }
}
