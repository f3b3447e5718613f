// Stand-in for Epic Fight's ClientConfig (host, not available here).
package yesman.epicfight.config;

public class ClientConfig {
    public static int longPressCounter = 5;
    public static TPSType cameraMode = TPSType.DISABLED;

    public static TPSType getCameraMode() {
        return cameraMode;
    }

    public enum TPSType { DISABLED, ALWAYS }
}
