/*
 * Shows the idle pose as a single static Sprite2D rather than a frame animation, so begin has
 * nothing to reset. Each end call picks a motion to leave toward from the player's velocity.
 */
package com.brarotra.megajump.action;

import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.game.MonsterState;
import com.brarotra.ndk.graphics.Sprite2D;

public final class NormalState extends Action {

    private static Sprite2D sprite = new Sprite2D();

    public NormalState(PlayerController player) {
        super(player);
        sprite.setTexId(GameController.getInstance().getMonsterTextureId(MonsterState.Normal));
        sprite.setWidthConstrainProportion(PlayerController.unitScale * 2);
    }

    @Override
    public final void begin() {
        // Nothing to initialize for normal state
    }

    @Override
    public final void update(float timeElapsed) {
        sprite.setPosition(player.getX(), player.getY(), 0.0f);
        sprite.render(timeElapsed);
    }

    @Override
    public final void end() {
        // Falling is checked first. fallThreshold is 0.4 of jumpVelocity, about -0.85 screen
        // widths per second, so Fall is requested even while the player is still rising slowly,
        // before any steering test.
        if (player.velocityY > PlayerController.fallThreshold) {
            super.switchTo(MotionType.Fall);
        } else if (player.velocityX < -PlayerController.steerThreshold) {
            super.switchTo(MotionType.SteerLeft);
        } else if (player.velocityX > PlayerController.steerThreshold) {
            super.switchTo(MotionType.SteerRight);
        }
    }

    @Override
    public final MotionType getActionType() {
        return MotionType.Normal;
    }

}
