/*
 * Draw-order buckets; RenderQueue draws them by ordinal, from LOWEST to HIGHEST.
 */
package com.brarotra.framework.graphics;

public enum RenderPriority
{
    LOWEST, LOW, MIDDLE, HIGH, HIGHEST

}
