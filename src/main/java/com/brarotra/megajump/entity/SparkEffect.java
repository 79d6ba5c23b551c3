/*
 * Particle system set up once in its constructor with one texture, fixed emission and life values,
 * sizes derived from maxSize and a 16-value colour table. update records whether the base system
 * still reports itself running, and reset marks it running again, so isActive is false until the
 * first reset.
 */
package com.brarotra.megajump.entity;

import com.brarotra.hyperjumplite.R;
import com.brarotra.ndk.graphics.FloatArray;
import com.brarotra.ndk.graphics.ParticleSystem;

public final class SparkEffect extends ParticleSystem {

    private boolean active;

    private FloatArray colors = new FloatArray(16);

    public SparkEffect(int maxCount, float maxSize, float additionalSize) {
        super(64);
        addTexture(R.array.altas1_whoopsmall);
        setEmissionRate(40.0f);
        setDuration(4.0f);
        setLinarSpeed(0.0f, 0.0f);
        setRotation(0.0f, 0.0f);
        setLife(0.3f, 0.05f);
        // Sizes scale with maxSize: for maxSize 10 the four values are 10, 3, 1.5 and 1.
        setSize(maxSize, 0.3f * maxSize, 0.15f * maxSize, 0.1f * maxSize);

        colors.set(1.0f, 0);
        colors.set(1.0f, 1);
        colors.set(1.0f, 2);
        colors.set(1.0f, 3);

        colors.set(0.0f, 4);
        colors.set(0.0f, 5);
        colors.set(0.0f, 6);
        colors.set(0.0f, 7);
        colors.set(0.0f, 8);
        colors.set(0.0f, 9);

        colors.set(1.0f, 10);
        colors.set(1.0f, 11);
        colors.set(0.5f, 12);
        colors.set(0.5f, 13);
        colors.set(0.5f, 14);
        colors.set(0.5f, 15);
        setColor(colors);
    }

    /**
     * Edits the shared colors array in place and passes the whole table to setColor again, so the
     * other slots keep their constructor values.
     */
    public final void setTint(float red, float green, float blue)
    {
        // Only red and blue are written; index 9 is forced to 0.
        colors.set(red, 8);
        colors.set(0.0f, 9);
        colors.set(blue, 10);
        setColor(colors);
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
        active = true;
    }

    @Override
    public final boolean update(float secondElapsed)
    {
        active = super.update(secondElapsed);
        return active;
    }
}
