package com.brarotra.megajump.achievements;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.achievements.AchievementSlot;

public final class AchievementHelper {
    /**
     * Sets the slot's previous id to key before registering it with the manager.
     */
    public static void linkSlot(AchievementSlot slot, int key) {
        slot.setPreviousId(key);
        AchievementManager.getInstance().linkSlot(slot);
    }
}
