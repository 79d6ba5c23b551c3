package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.FlowupState;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.ndk.graphics.SequentialSprite;

/**
 * Creates FlowupEffect and draws its preview.
 */
final class FlowupEffectFactory implements EffectFactory {

	@Override
	public final Effect create() {
		return new FlowupEffect();
	}

	@Override
	public final void render(PlayerController player) {
		SequentialSprite sprite = FlowupState.flowupSprite;
		// Frame 3 is set on the shared FlowupState.flowupSprite, which changes that sprite's state.
		sprite.setCurrentFrame(3);
		sprite.setPosition(player.getX(), player.getY(), 0f);
		sprite.render(0f);
	}
}
