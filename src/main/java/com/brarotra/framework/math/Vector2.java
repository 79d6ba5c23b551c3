/*
 * Mutable 2D float vector with public fields; normalize scales it to unit length in place and
 * returns the length it had before.
 */
package com.brarotra.framework.math;

public final class Vector2
{

    public float x;
    public float y;

    public Vector2()
    {
    }

    public Vector2(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public final float normalize()
    {
        float length = (float)Math.sqrt(x * x + y * y);
        // Near-zero vectors are left unchanged rather than divided by a tiny length; (3,4) returns
        // 5 and becomes (0.6,0.8).
        if (length > 0.0001F)
        {
            float s = 1.0F / length;
            x *= s;
            y *= s;
        }
        return length;
    }

    @Override
    public final String toString()
    {
        return x + "," + y;
    }

}
