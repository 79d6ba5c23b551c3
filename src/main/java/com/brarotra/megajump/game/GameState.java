/*
 * Lifecycle states the controller moves through: menu, play and paused.
 */
package com.brarotra.megajump.game;

public enum GameState {
	MainMenu,
	Playing,
	Paused
}
