/*
 * Holds a player's GameRecord together with the character, achievements and heights. When built
 * with a record that has no user name, it assigns a random UUID and asks ProfileManager to save.
 */
package com.brarotra.megajump.profile;

import com.brarotra.achievements.AchievementStatus;
import com.brarotra.megajump.records.GameRecord;

import java.io.Serializable;
import java.util.UUID;

public final class Profile implements Serializable {

	public Profile(GameRecord info) {
		this.info = info;
		if (info.getUserName() == null)
		{
			info.setUserName(UUID.randomUUID().toString());
			// Saves whatever ProfileManager currently holds as data, which may not yet include
			// this profile.
			ProfileManager.getInstance().save();
		}
	}

	int score;
	private final GameRecord info;
	AchievementStatus[] achievements;
	int[]heights = new int[4];

	public final int getCharacter() {
		// Returns the score field, which Profiles fills from the saved character during migration.
		return score;
	}
	public final GameRecord getInfo() {
		return info;
	}
	public final AchievementStatus[] getAchievements() {
		return achievements;
	}		
}
