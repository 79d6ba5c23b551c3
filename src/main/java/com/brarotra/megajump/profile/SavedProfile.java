/*
 * Old-format profile, read only through its getters while Profiles converts a backup; getMap
 * supplies the LegacyRecord that seeds a new GameRecord.
 */
package com.brarotra.megajump.profile;

import com.brarotra.achievements.AchievementStatus;
import com.brarotra.megajump.record.LegacyRecord;

import java.io.Serializable;

public final class SavedProfile implements Serializable
{
	private int score;
	private int[] heights;
	private AchievementStatus[] achievements;
	private LegacyRecord map;
	
	/**
	 * Returns score, which Profiles copies into Profile's character field.
	 */
	public final int getCharacter() {
		return score;
	}
	public final int[] getHeights() {
		return heights;
	}
	public final LegacyRecord getMap() {
		return map;
	}
	public final AchievementStatus[] getAchievements() {
		return achievements;
	}
}
