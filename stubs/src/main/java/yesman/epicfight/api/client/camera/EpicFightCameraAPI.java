// Stand-in for Epic Fight's EpicFightCameraAPI (host, not available here).
package yesman.epicfight.api.client.camera;

import net.minecraft.client.Camera;

public class EpicFightCameraAPI {
    private static final EpicFightCameraAPI INSTANCE = new EpicFightCameraAPI();
    public float forwardYRot;
    public boolean zooming;

    public static EpicFightCameraAPI getInstance() {
        return INSTANCE;
    }

    public float getForwardYRot() {
        return forwardYRot;
    }

    public boolean isZooming() {
        return zooming;
    }

    public void preClientTick() {
    }

    public void fireCameraBuildPost(Camera camera, float partialTick) {
    }
}
