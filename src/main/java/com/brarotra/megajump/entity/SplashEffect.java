/*
 * SplashEffect runs two particle systems together. One is itself, emitting sparkles; the other
 * uses the same rate, duration and life but larger whoop textures and its own color values. reset
 * restarts both, and update advances both while taking the active flag from the second alone.
 * setTint rewrites part of the second system's color values and applies them again.
 */
package com.brarotra.megajump.entity;

import com.brarotra.hyperjumplite.R;
import com.brarotra.ndk.graphics.FloatArray;
import com.brarotra.ndk.graphics.ParticleSystem;

public final class SplashEffect extends ParticleSystem
{
	private ParticleSystem secondSystem;
	private boolean active;
	private FloatArray colorValues;
	
	public SplashEffect(int maxCount, float scale, float speedScale)
	{
		super(64);
		addTexture(R.array.altas1_sparkle);
		setEmissionRate(40);
		setDuration(4);
		setLinarSpeed(0, 0);
		setRotation(0, 0);
		setLife(0.3f, 0.05f);
		setSize(0.7f * scale, 0.2f * scale, 0.1f * scale, 0.1f * scale);
		// This local hides the colorValues field, so these values reach only the base system and
		// setTint never changes them.
		FloatArray colorValues = new FloatArray(16);
		colorValues.set(1.0f, 0); colorValues.set(1.0f, 1); colorValues.set(1.0f, 2); colorValues.set(1.0f, 3); 
		colorValues.set(0.5f, 4);colorValues.set(0.5f, 5);colorValues.set(0.5f, 6);colorValues.set(0.5f, 7);
		colorValues.set(1.0f, 8); colorValues.set(1.0f, 9); colorValues.set(1.0f, 10); colorValues.set(1.0f, 11); 
		colorValues.set(0.5f, 12);colorValues.set(0.5f, 13);colorValues.set(0.5f, 14);colorValues.set(0.5f, 15);
		setColor(colorValues);
		
		secondSystem = new ParticleSystem(64);
		secondSystem.addTexture(R.array.altas1_whoopsmall);
		secondSystem.setEmissionRate(40);
		secondSystem.setDuration(4);
		secondSystem.setLinarSpeed(0, 0);
		secondSystem.setRotation(0, 0);
		secondSystem.setLife(0.3f, 0.05f);
		secondSystem.setSize(1.0f * scale, 0.3f * scale, 0.15f * scale, 0.1f * scale);
		// The second system's values are kept in a field so setTint can edit and re-apply them
		// later.
		this.colorValues = new FloatArray(16);
		this.colorValues.set(1.0f, 0); this.colorValues.set(1.0f, 1); this.colorValues.set(1.0f, 2); this.colorValues.set(1.0f, 3); 
		// Same sixteen-slot layout as the base system, but group two is all 0.0 and group three
		// reads 0.0, 0.0, 1.0, 1.0.
		this.colorValues.set(0.0f, 4);this.colorValues.set(0.0f, 5);this.colorValues.set(0.0f, 6);this.colorValues.set(0.0f, 7);
		this.colorValues.set(0.0f, 8); this.colorValues.set(0.0f, 9); this.colorValues.set(1.0f, 10); this.colorValues.set(1.0f, 11); 
		this.colorValues.set(0.5f, 12);this.colorValues.set(0.5f, 13);this.colorValues.set(0.5f, 14);this.colorValues.set(0.5f, 15);
		secondSystem.setColor(this.colorValues);
	}
	
	public final void setTint(float r, float g, float b)
	{
		// Writes 1.0, 0.0 and 0.0 into slots 8, 9 and 10, then applies the whole array again; slot
		// 11 and the other groups keep their constructor values.
		final float a = 0.0f;
		colorValues.set(1.0f, 8); colorValues.set(a, 9); colorValues.set(a, 10);
		secondSystem.setColor(colorValues);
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
		secondSystem.reset();
		this.active = true;
	}
	
	@Override
	public final void setPosition(float x, float y, float scale, float speedScale)
	{
		super.setPosition(x, y, scale, speedScale);
		// The second system sits 3 × scale lower, at half scale and with speedScale 0.
		secondSystem.setPosition(x, y + 3f * scale, 0.5f * scale, 0);
	}
	
	@Override
	public final boolean update(float dt)
	{
		// The base system's result is dropped, so the effect counts as finished when the second
		// system stops, even if the base one is still running.
		super.update(dt);
		this.active = secondSystem.update(dt);
		return this.active;
	}
}
