/*
 * Plays the jump take-off animation. Once that animation is frozen on its last frame, it picks the
 * next motion from the player's velocity on every end call.
 */
package com.brarotra.megajump.action;

import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.game.MonsterState;
import com.brarotra.ndk.graphics.SequentialSprite;

public final class JumpState extends MotionState {

    private static SequentialSprite jumpSprite = new SequentialSprite();

    public JumpState(PlayerController player) {
        super(jumpSprite, player);
        jumpSprite.setTexId(GameController.getInstance().getMonsterTextureId(MonsterState.Jump));
        jumpSprite.setWidthConstrainProportion(PlayerController.unitScale * 2);
        jumpSprite.setChangeTime(0.06f);
    }

    @Override
    protected final void onLastFrame() {
        // Steering is checked before settling. jumpVelocity is -2.125 screen widths per second, so
        // the 0.7 cut is about -1.49 widths. Once upward speed decays past that with little
        // sideways speed, Normal is requested.
        if (player.velocityX < -PlayerController.steerThreshold) {
            switchTo(MotionType.SteerLeft);
        } else if (player.velocityX > PlayerController.steerThreshold) {
            switchTo(MotionType.SteerRight);
        } else if (player.velocityY > PlayerController.jumpVelocity * 0.7f) {
            switchTo(MotionType.Normal);
        }
    }

    @Override
    public final MotionType getActionType() {
        return MotionType.Jump;
    }

}
