/*
 * Plays the falling animation on a shared static sprite. Once that animation has frozen on its
 * last frame, it hands control to Tumble and plays the die sound whenever the entity manager
 * reports exhaustion.
 */
package com.brarotra.megajump.action;

import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.game.MonsterState;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.ndk.graphics.SequentialSprite;

public final class FallState extends MotionState {

    private static SequentialSprite fallSprite = new SequentialSprite();

    public FallState(PlayerController player) {
        super(fallSprite, player);
        fallSprite.setTexId(GameController.getInstance().getMonsterTextureId(MonsterState.Fall));
        fallSprite.setWidthConstrainProportion(PlayerController.unitScale * 2);
        fallSprite.setChangeTime(0.06f);
    }

    @Override
    protected final void onLastFrame() {
        // Runs on every end call while frozen; the Tumble switch and die sound need the entity
        // manager to report exhaustion.
        if (EntityManager.getInstance().isExhausted()) {
            // Fall does not override accepts, so the inherited rule decides whether Tumble is
            // taken. Once a rewind starts, state leaves FrozenOnLastFrame and this hook stops
            // running.
            switchTo(MotionType.Tumble);
            SoundManager.getInstance().playDie();
        }
    }

    @Override
    public final MotionType getActionType() {
        return MotionType.Fall;
    }
}
