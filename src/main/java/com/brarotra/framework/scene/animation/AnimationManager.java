/*
 * Singleton list of active animations: add starts an animation unless it is already listed, and
 * update advances each one, dropping those that report stopped.
 */
package com.brarotra.framework.scene.animation;

import java.util.ArrayList;

public final class AnimationManager {
	public final static AnimationManager INSTANCE = new AnimationManager();
	private ArrayList animations = new ArrayList();

	private AnimationManager() {
	}

	public final void update(float elapsedSeconds) {
		int i = 0;
		while (i < animations.size()) {
			Animatable animation = (Animatable) animations.get(i);
			animation.update(elapsedSeconds);
			if (animation.isStopped())
				animations.remove(i);
			else
				++i;
		}
	}

	public final void add(Animatable animation) {
		if (!animations.contains(animation)) {
			animation.start();
			animations.add(animation);
		}
	}
}
