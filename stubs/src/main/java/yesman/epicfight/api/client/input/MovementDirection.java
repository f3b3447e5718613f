// Stand-in for Epic Fight's MovementDirection (host, not available here).
package yesman.epicfight.api.client.input;

public record MovementDirection(int forward, int backward, int left, int right) {
    public int vertical() {
        return forward + backward;
    }

    public int horizontal() {
        return left + right;
    }

    public static MovementDirection fromInputState(InputManager.InputState state) {
        return fromBooleans(state.forward(), state.backward(), state.left(), state.right());
    }

    public static MovementDirection fromBooleans(boolean forward, boolean backward, boolean left, boolean right) {
        return new MovementDirection(forward ? 1 : 0, backward ? -1 : 0, left ? 1 : 0, right ? -1 : 0);
    }
}
