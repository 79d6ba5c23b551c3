/*
 * Plays the Flowup animation on a public static sprite sized from four times unitScale, double the
 * other motion sprites. Because onLastFrame does nothing, it holds the last frame until a
 * permitted motion is requested.
 */
package com.brarotra.megajump.action;

import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.game.MonsterState;
import com.brarotra.ndk.graphics.SequentialSprite;

public final class FlowupState extends MotionState {
    public static SequentialSprite flowupSprite = new SequentialSprite();

    public FlowupState(PlayerController player) {
        super(flowupSprite, player);
        flowupSprite.setTexId(GameController.getInstance().getMonsterTextureId(MonsterState.Flowup));
        flowupSprite.setWidthConstrainProportion(PlayerController.unitScale * 4);
        flowupSprite.setChangeTime(0.1f);
    }

    @Override
    protected final void onLastFrame() {
        // Flowup state does not change animation automatically
    }

    @Override
    protected final boolean accepts(MotionType motion) {
        // Boost is allowed only when the newest effect's category is at least 4. With category 3 a
        // Boost request is ignored; with 4 it starts a rewind toward Boost.
        return motion == MotionType.Boost && player.getEffectValue() >= 4 || motion == MotionType.Flowup;
    }

    @Override
    public final MotionType getActionType() {
        return MotionType.Flowup;
    }

}
