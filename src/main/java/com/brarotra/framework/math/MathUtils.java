/*
 * Static float and random helpers: length is the Euclidean norm, and randomRange returns an int
 * from min up to but not including max.
 */
package com.brarotra.framework.math;

public final class MathUtils
{
    private static float tmp2[] = new float[2];
    private static float tmp4[] = new float[4];
    private static float tmp4b[] = new float[4];

    public static float length(float x, float y)
    {
        return (float)Math.sqrt(x * x + y * y);
    }

    public static int randomInt(int range)
    {
        return randomRange(0, range);
    }

    public static int randomRange(int min, int max)
    {
        return (int)(Math.random() * (max - min)) + min;
    }

}
