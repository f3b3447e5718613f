// Stand-in for Epic Fight's AnimationManager (host, not available here).
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationManager {
    public static class AnimationAccessor<A extends StaticAnimation> {
    }
}
