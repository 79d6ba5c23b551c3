/*
 * Implemented by patterns that write into LevelGenerator's grid at its current row and advance
 * that row.
 */
package com.brarotra.megajump.game;

public interface Pattern
{
    void fill();
    int getHeight();
}
