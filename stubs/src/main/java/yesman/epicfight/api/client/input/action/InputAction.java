// Stand-in for Epic Fight's InputAction (host, not available here).
package yesman.epicfight.api.client.input.action;

public interface InputAction {
}
