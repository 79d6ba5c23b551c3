/*
 * Serialisable root of the save file, holding the list of Profile objects, the selected index and
 * a ScoreBoard. It is built empty or converted from a ProfileBackup by copying each SavedProfile's
 * record, achievements, heights and character. removeAt keeps the selection on the same profile
 * where it can, and it adds a default profile when the list becomes empty.
 */
package com.brarotra.megajump.profile;

import com.brarotra.megajump.records.GameRecord;

import java.io.Serializable;
import java.util.ArrayList;

public final class Profiles implements Serializable{

	private int selected;
	private ArrayList profiles = new ArrayList();
	private ScoreBoard scores = new ScoreBoard();
	
	public Profiles() {}
	public Profiles(ProfileBackup backup) {
		selected = backup.getSelectedIndex();
		for (Object o : backup.getProfiles()) {
			SavedProfile saved = (SavedProfile)o;
			Profile profile = new Profile(new GameRecord(saved.getMap()));
			profile.achievements = saved.getAchievements();
			profile.heights = saved.getHeights();
			profile.score = saved.getCharacter();
			profiles.add(profile);
		}
		// The old single score list becomes board 0.
		scores = new ScoreBoard(backup.getLegacy());
	}

	/**
	 * Returns the first profile whose user name matches, or null.
	 */
	public final Profile findByName(String userName) {
		for (Object object : profiles) {
			Profile profile = (Profile)object;
			if (profile.getInfo().getUserName().equals(userName))
				return profile;
		}
		return null;
	}

	public final GameRecord getCurrentInfo() {
		Profile profile = getSelected();
		// Null when selected points past the end of the list.
		return profile != null ? profile.getInfo() : null;
	}

	public final void addProfile(GameRecord gameRecord) {
		// Null records are ignored.
		if (gameRecord != null)
			profiles.add(new Profile(gameRecord));
	}	
	
	public final void setSelected(int i) {
		selected = i;
	}
	
	public final Profile getSelected() {
		return profiles.size() > selected ? (Profile)profiles.get(selected) : null;
	}
	
	public final void removeAt(int i) {
		if (profiles.size() > i) {
			// Scores for the removed user are dropped from every board.
			scores.removeByName(((Profile)profiles.get(i)).getInfo().getUserName());
			profiles.remove(i);
			// With selected 3, removing index 1 moves the selection to 2; removing the selected
			// profile moves it to index 0.
			if (selected == i)
				selected = 0;
			else if (selected > i)
				selected--;
		}
		// always keep at least one profile
		if (profiles.size() == 0) {
			addProfile(new GameRecord());
		}
	}
	
	public final boolean createProfile(String shareURL) {
		GameRecord record = new GameRecord();
		record.setShareUrl(shareURL);		
		addProfile(record);
		// Always returns true.
		return true;
	}
	
	public final ArrayList<Profile> getProfiles() {
		return profiles;
	}
	public final ScoreBoard getScores() {
		return scores;
	}	
}
