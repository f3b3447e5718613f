// Stand-in for Epic Fight's ActionAnimation (host, not available here).
package yesman.epicfight.api.animation.types;

public class ActionAnimation extends StaticAnimation {
}
