package com.brarotra.ndk.graphics;

/**
 * Plays an atlas region that is a row of square frames, its frame count being width / height.
 * render steps one frame every change time: forward by default, backward when set, wrapping
 * when looping, turning at the ends when folding, and otherwise stopping at the end.
 */
public final class SequentialSprite extends Sprite2D {
	private int regionX;
	private int frameCount = 1;
	private int frame;
	private float changeTime = 0.1f;
	private float timer;
	private boolean loop;
	private boolean fold;
	private boolean backward;
	private boolean returning;
	private boolean stopped;
	private boolean frozen;

	public SequentialSprite() {
	}

	public SequentialSprite(float width, float height) {
		super(width, height);
	}

	/**
	 * Shows the first frame.
	 */
	@Override
	public final void setTexId(int texId) {
		super.setTexId(texId);
		regionX = src[0];
		frameCount = Math.max(1, src[2] / src[3]);
		src[2] /= frameCount;
		setCurrentFrame(0);
	}

	public final void setLoop(boolean loop) {
		this.loop = loop;
	}

	public final void setChangeTime(float changeTime) {
		this.changeTime = changeTime;
	}

	/**
	 * Plays to the far end and back; looping, it goes on back and forth.
	 */
	public final void setFold(boolean fold) {
		this.fold = fold;
	}

	public final void setBackward(boolean backward) {
		this.backward = backward;
	}

	public final void setStop(boolean stop) {
		stopped = stop;
	}

	/**
	 * Holds the current frame without counting as stopped.
	 */
	public final void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	public final void setCurrentFrame(int frame) {
		this.frame = frame;
		timer = 0;
		returning = false;
	}

	/**
	 * True once playback has run to its end without looping, or after setStop(true).
	 */
	public final boolean isStopped() {
		return stopped;
	}

	@Override
	public final void render(float secondElapsed) {
		if (!stopped && !frozen) {
			timer += secondElapsed;
			while (timer >= changeTime && !stopped) {
				timer -= changeTime;
				step();
			}
		}
		src[0] = regionX + frame * src[2];
		super.render(secondElapsed);
	}

	private void step() {
		int dir = backward != returning ? -1 : 1;
		int next = frame + dir;
		if (next < 0 || next >= frameCount) {
			if (fold && (loop || !returning)) {
				returning = !returning;
				next = frame - dir;
			} else if (loop) {
				next = dir > 0 ? 0 : frameCount - 1;
			} else {
				stopped = true;
				return;
			}
		}
		frame = Math.max(0, Math.min(frameCount - 1, next));
	}
}
