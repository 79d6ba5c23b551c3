package com.brarotra.megajump.action;

/**
 * Enumerates all motion animation types used in the game.
 * Each motion type corresponds to a distinct character action or movement pattern.
 */
public enum MotionType {
    /**
     * PlayerController builds its state array by ordinal, so every value needs a state.
     */
    Normal,
    SteerLeft,
    SteerRight,
    Jump,
    Fall,
    Tumble,
    Boost,
    Flowup
}
