// Stand-in for Epic Fight's StaticAnimation (host, not available here).
package yesman.epicfight.api.animation.types;

public class StaticAnimation {
}
