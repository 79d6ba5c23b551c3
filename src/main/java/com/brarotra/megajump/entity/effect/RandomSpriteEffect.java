/*
 * Runs a 1.3 second selection that previews the eight factories' effects in turn, stepping every
 * 0.1 seconds from a random start. It then queues an AttachRagdollEvent carrying a new effect from
 * the final factory and detaches itself. Render draws only the current candidate's still preview,
 * and the chosen effect is attached through the event, not by this class.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.event.AttachRagdollEvent;
import com.brarotra.megajump.settings.SoundManager;

public final class RandomSpriteEffect extends Effect {
	private float duration;
	private float switchTimer;
	private int index;
	private static EffectFactory[] factories = new EffectFactory[] {
		new FlowupEffectFactory(),
		new ParachuteEffectFactory(),
		new MagnetEffectFactory(),
		new BoostEffectFactory(),
		new MagnetBoostEffectFactory(),
		new JetEffectFactory(),
		new AnchorEffectFactory(),
		new ShieldEffectFactory()
	};
	
	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		duration = 1.3f;
		switchTimer = 0.1f;
		index = MathUtils.randomInt(factories.length);
		
		SoundManager.getInstance().playFanfare();
	}

	@Override
	public final boolean update(float dt) {
		// cycle through the candidates until shortly before the end
		switchTimer -= dt;
		// Stepping stops once duration falls to 0.2 or below, so the last ~0.2 s show the pick
		// that will be attached; the modulo wraps index 7 back to 0.
		if (switchTimer <= 0f && duration > 0.2f) {
			switchTimer = 0.1f;
			index ++;
			index %= factories.length;
		}
		
		duration -= dt;
		if (duration <= 0) {
			EventManager.getInstance().queueEvent(new AttachRagdollEvent(factories[index].create()));
			return false;
		}
		
		return true;
	}

	@Override
	public final int getCategory() {
		return 3;
	}
	
	@Override
	public final void render(float dt) {
		factories[index].render(player);
	}
	
	@Override
	public final int getPriority() {
		return 1;
	}
	
	@Override
	public final int getGroup() {
		return 0;
	}
}
