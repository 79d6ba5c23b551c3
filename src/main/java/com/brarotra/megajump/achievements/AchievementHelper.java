package com.brarotra.megajump.achievements;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.achievements.AchievementSlot;

public final class AchievementHelper {
    /**
     * Sets the slot's index to key before registering it with the manager.
     */
    public static void unlock(AchievementSlot slot, int key) {
        slot.setIndex(key);
        AchievementManager.getInstance().linkSlot(slot);
    }
}
