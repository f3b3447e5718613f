// Stand-in for Epic Fight's TPSSettingScreen (host, not available here).
package yesman.epicfight.client.gui.screen.config;

import net.minecraft.client.gui.screens.Screen;

public class TPSSettingScreen extends Screen {
}
