// Stand-in for Epic Fight's ClientEngine (host, not available here).
package yesman.epicfight.client;

import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

public class ClientEngine {
    private static final ClientEngine INSTANCE = new ClientEngine();
    public final ControlEngine controlEngine = new ControlEngine();

    public static ClientEngine getInstance() {
        return INSTANCE;
    }

    public LocalPlayerPatch getPlayerPatch() {
        return controlEngine.playerPatch;
    }
}
