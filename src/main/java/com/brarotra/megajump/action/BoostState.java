/*
 * Defines the Boost motion: a MotionState over one static sprite shared by every instance. Each
 * constructor call sets that sprite's boost texture, sets its width from twice unitScale and sets
 * a 0.15 change time.
 */
package com.brarotra.megajump.action;

import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.game.MonsterState;
import com.brarotra.ndk.graphics.SequentialSprite;

public final class BoostState extends MotionState {

    private static SequentialSprite boostSprite = new SequentialSprite();

    public BoostState(PlayerController player) {
        super(boostSprite, player);
        boostSprite.setTexId(GameController.getInstance().getMonsterTextureId(MonsterState.Boost));
        boostSprite.setWidthConstrainProportion(PlayerController.unitScale * 2);
        boostSprite.setChangeTime(0.15f);
    }

    @Override
    protected final void onLastFrame() {
        // Not used for boost state
    }

    @Override
    protected final boolean accepts(MotionType motion) {
        // Boost accepts only Boost, so switchTo ignores every request for another motion while
        // boosting. Only transitTo, reached through startMotion, can leave this state.
        return motion == MotionType.Boost;
    }

    @Override
    public final MotionType getActionType() {
        return MotionType.Boost;
    }

}
