/*
 * An achievement slot that stores one fixed threshold value next to the id handed to
 * AchievementSlot.
 */
package com.brarotra.megajump.achievements;

import com.brarotra.achievements.AchievementSlot;

public final class ThresholdAchievement extends AchievementSlot {
    private final int threshold;

    public ThresholdAchievement(int id, int threshold) {
        super(id);
        this.threshold = threshold;
    }
}
