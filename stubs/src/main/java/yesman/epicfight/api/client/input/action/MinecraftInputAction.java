// Stand-in for Epic Fight's MinecraftInputAction (host, not available here).
package yesman.epicfight.api.client.input.action;

public enum MinecraftInputAction implements InputAction { SPRINT }
