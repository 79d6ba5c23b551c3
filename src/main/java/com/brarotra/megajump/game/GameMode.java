/*
 * Names the two modes that LevelGenerator.generate picks by ordinal.
 */
package com.brarotra.megajump.game;

public enum GameMode {
	Normal,
	Classic
}
