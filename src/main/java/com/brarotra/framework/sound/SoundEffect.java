/*
 * One SoundPool sound with its own volume, priority and minimum gap between plays; configure sets
 * the id, gap and priority, and play checks the owning manager's mute flag first.
 */
package com.brarotra.framework.sound;

public final class SoundEffect {
	final SoundManager manager;
	public int soundId;
	public int streamId;
	public int priority;
	public long lastPlayTime;
	public long minInterval;
	public float volume;

	public SoundEffect(SoundManager manager) {
		this.manager = manager;
		volume = 0.5f;
	}

	public final void play() {
		if (manager.muted)
			return;
		long curTime = System.currentTimeMillis();
		// With lastPlayTime 1000 and minInterval 200, a call at 1200 is skipped and one at 1201
		// plays.
		if (curTime <= (lastPlayTime + minInterval))
			return;
		streamId = manager.soundPool.play(soundId, volume, volume, priority, 0,
				1.0f);
		lastPlayTime = curTime;
	}

	public final void configure(int soundId, long minInterval, int priority) {
		this.soundId = soundId;
		this.minInterval = minInterval;
		this.priority = priority;
	}
}
