package com.brarotra.megajump.action;

/**
 * Tracks playback state for sprite animations: playing through, frozen on the last frame, or rewinding.
 */
public enum PlaybackState {
    /**
     * Playing becomes FrozenOnLastFrame once the sprite stops; Rewinding ends in a state change.
     */
    Playing,
    FrozenOnLastFrame,
    Rewinding
}
