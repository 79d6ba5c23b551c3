/*
 * An achievement slot that keeps a fixed count alongside the id it passes to AchievementSlot.
 */
package com.brarotra.megajump.achievements;

import com.brarotra.achievements.AchievementSlot;

public final class CountAchievement extends AchievementSlot {
    private final int count;

    public CountAchievement(int id, int count) {
        super(id);
        this.count = count;
    }
}
