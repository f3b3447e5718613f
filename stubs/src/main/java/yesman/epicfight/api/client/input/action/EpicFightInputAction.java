// Stand-in for Epic Fight's EpicFightInputAction (host, not available here).
package yesman.epicfight.api.client.input.action;

public enum EpicFightInputAction implements InputAction { DODGE }
