/*
 * Runs a frame animation for one motion and hands over to the next motion by first playing the
 * current animation backward. begin starts playback forward from frame 0. update, called from the
 * player's render, places and draws the sprite. end, called after each physics step, advances a
 * PlaybackState machine. switchTo and transitTo set a pending motion and start the rewind; when
 * the reversed sprite stops, end makes the player change to that motion, and the new state's begin
 * then runs.
 */
package com.brarotra.megajump.action;

import com.brarotra.ndk.graphics.SequentialSprite;

public abstract class MotionState extends Action {
    protected PlaybackState state;
    /**
     * Non-null only while a rewind is heading somewhere; startRewind sets it, and finishRewind and
     * begin clear it.
     */
    protected MotionType pendingMotion;

    protected SequentialSprite sprite;

    public MotionState(SequentialSprite seqSprite, PlayerController player) {
        super(player);
        sprite = seqSprite;
    }

    private void startRewind(MotionType motion) {
        sprite.setBackward(true);
        sprite.setStop(false);
        sprite.setFrozen(false);
        state = PlaybackState.Rewinding;
        pendingMotion = motion;
    }

    private void finishRewind() {
        switch (state) {
            case Rewinding:
                sprite.setStop(false);
                sprite.setFrozen(false);
                sprite.setBackward(false);
                state = PlaybackState.Playing;
                break;
            default:
                break;
        }
        pendingMotion = null;
    }

    @Override
    public void begin() {
        sprite.setCurrentFrame(0);
        sprite.setStop(false);
        sprite.setFrozen(false);
        sprite.setBackward(false);
        state = PlaybackState.Playing;
        pendingMotion = null;
    }

    @Override
    public final void update(float timeElapsed) {
        sprite.setPosition(player.getX(), player.getY(), 0.0f);
        sprite.render(timeElapsed);
    }

    @Override
    public final void end() {
        switch (state) {
            case Playing:
                if (sprite.isStopped()) {
                    state = PlaybackState.FrozenOnLastFrame;
                    sprite.setFrozen(true);
                }
                break;
            case FrozenOnLastFrame:
                onLastFrame();
                break;
            case Rewinding:
                // The motion changes only after the backward playback stops, so the old animation
                // unwinds first.
                if (sprite.isStopped()) {
                    player.changeState(pendingMotion);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: while rewinding toward Fall, a Jump request in the Jump state is checked by the
     * Fall state's accepts. If that allows it, the rewind is cancelled and Jump plays forward
     * again from its current frame.
     */
    @Override
    public final void switchTo(MotionType motion) {
        if (motion == pendingMotion)
            return;
        if (pendingMotion != null) {
            // while rewinding, the pending motion's state decides what may follow
            if (player.getState(pendingMotion).accepts(motion)) {
                if (motion == getActionType()) {
                    finishRewind();
                } else {
                    pendingMotion = motion;
                }
            }
        } else {
            if (this.accepts(motion)) {
                if (motion == getActionType()) {
                    // Outside a rewind this only clears pendingMotion, because finishRewind
                    // changes playback only in Rewinding.
                    finishRewind();
                } else {
                    startRewind(motion);
                }
            }
        }
    }

    /**
     * Unlike switchTo, this makes no accepts check and replaces any pending target.
     */
    @Override
    public final void transitTo(MotionType motion) {
        startRewind(motion);
    }

    protected abstract void onLastFrame();
}
