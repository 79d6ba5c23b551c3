/*
 * An achievement slot that carries an id for AchievementSlot plus a minimum and a maximum value,
 * both fixed in the constructor.
 */
package com.brarotra.megajump.achievements;

import com.brarotra.achievements.AchievementSlot;

public final class RangedAchievement extends AchievementSlot {
    private final int minValue, maxValue;
    
    public RangedAchievement(int id, int minValue, int maxValue) {
        super(id);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
