/*
 * Character animation poses; their ordinal order indexes the monster texture table.
 */
package com.brarotra.megajump.game;

public enum MonsterState {
	Normal,
	Boost,
	Fall,
	Flowup,
	Jump,
	Steer,
	Tumble
}
