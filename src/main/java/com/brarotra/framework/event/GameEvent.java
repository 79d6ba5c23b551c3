package com.brarotra.framework.event;

/**
 * The types of queued game events.
 */
public enum GameEvent
{
    GraphicsCreated, GraphicsResized, SingleTap, DoubleTap, Button, SoundOn, SoundOff, MainMenu, Restart,
    NewGame, RagdollDied, AttachRagdoll, Arrive
}
