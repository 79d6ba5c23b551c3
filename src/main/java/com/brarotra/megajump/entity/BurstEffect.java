/*
 * A particle system built with 64 that emits sparkle textures at rate 50 for a duration of 1, with
 * no linear speed or rotation. reset sets the active flag and update copies the base system's
 * result into it. isActive therefore stays true from a reset until the first update that reports
 * the system finished.
 */
package com.brarotra.megajump.entity;

import com.brarotra.hyperjumplite.R;
import com.brarotra.ndk.graphics.FloatArray;
import com.brarotra.ndk.graphics.ParticleSystem;

public final class BurstEffect extends ParticleSystem
{
	private boolean active;
	
	public BurstEffect(int maxCount, float scale, float speedScale)
	{
		super(64);
		addTexture(R.array.altas1_sparkle);
		setEmissionRate(50);
		setDuration(1);
		setLinarSpeed(0, 0);
		setRotation(0, 0);
		setLife(0.35f, 0.05f);
		// Every size argument is multiplied by scale, so scale 2 gives 2.0, 1.0, 0.3 and 0.2.
		setSize(1.0f * scale, 0.5f * scale, 0.15f * scale, 0.1f * scale);
		FloatArray colorValues = new FloatArray(16);
		// Sixteen values in four groups of four, alternating full 1.0 and half 0.5.
		colorValues.set(1.0f, 0); colorValues.set(1.0f, 1); colorValues.set(1.0f, 2); colorValues.set(1.0f, 3); 
		colorValues.set(0.5f, 4);colorValues.set(0.5f, 5);colorValues.set(0.5f, 6);colorValues.set(0.5f, 7);
		colorValues.set(1.0f, 8); colorValues.set(1.0f, 9); colorValues.set(1.0f, 10); colorValues.set(1.0f, 11); 
		colorValues.set(0.5f, 12);colorValues.set(0.5f, 13);colorValues.set(0.5f, 14);colorValues.set(0.5f, 15);
		setColor(colorValues);
	}
	
	@Override
	public final boolean isActive()
	{
		return active;
	}
	
	@Override
	public final void reset()
	{
		super.reset();
		this.active = true;
	}
	
	@Override
	public final boolean update(float dt)
	{
		this.active = super.update(dt);
		return this.active;
	}
}
