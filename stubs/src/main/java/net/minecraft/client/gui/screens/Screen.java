// Stand-in for Minecraft's Screen (host, not available here).
package net.minecraft.client.gui.screens;

public class Screen {
}
