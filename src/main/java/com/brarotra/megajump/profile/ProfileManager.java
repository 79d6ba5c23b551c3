/*
 * Singleton that owns the Profiles data, loads it from storage once and writes it back after
 * changes. load must run before any method that reads data, because data stays null until then. It
 * tries the current file first, then converts the old format. It adds a default profile when
 * neither file yields one. updateScore sends each result both to the shared ScoreBoard and to the
 * current record's best for the mode.
 */
package com.brarotra.megajump.profile;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.framework.Preferences;
import com.brarotra.framework.util.FileStorage;
import com.brarotra.megajump.records.GameRecord;

import java.util.UUID;

public final class ProfileManager
{
	/**
	 * Old-format file; this class only reads it and never writes it.
	 */
	public final static String legacyProfilePath = FileStorage.getRootDir() + "profiles.dat";
	public final static String profilePath = FileStorage.getRootDir() + "profiles2.dat";
	
	private static ProfileManager instance = new ProfileManager();
	
	/**
	 * Loads the chosen profile's achievements into AchievementManager; index must fall inside the
	 * profile list.
	 */
	public final void setSelectedProfile(int index) {
		data.setSelected(index);
		AchievementManager.getInstance().applyStatuses(data.getSelected().getAchievements());
	}
	
	/**
	 * The url becomes the new record's share URL; the new profile is neither selected nor saved
	 * here.
	 */
	public final void createProfile(String url) {
		data.createProfile(url);
	}
	
	private Profiles data;
	
	public static ProfileManager getInstance()
	{
		return instance;
	}
	
	/**
	 * Total from the most recent updateScore call.
	 */
	private int lastTotal;	
	
	private ProfileManager() {}
	
	/**
	 * Whether the most recent updateScore beat the stored best for its mode.
	 */
	private boolean newBest;	
	/**
	 * Prevents load from reading storage more than once.
	 */
	private boolean loaded;	
	
	/**
	 * Example: score 1, height 2 gives total 7.
	 */
	public final static int totalScore(int score, int height)
	{
		return score * 5 + height;
	}	
	
	public final Profiles getData() {
		return data;
	}
	
	public final Profile findProfile(String userName) {
		return data.findByName(userName);
	}
	
	public final Profile getSelectedProfile() {
		return data.getSelected();
	}	
	
	public final int getProfileCount() {
		return data.getProfiles().size();
	}
	
	public final int getLastTotal() {
		return lastTotal;
	}
	
	public final Profile getProfileAt(int i) {
		return data.getProfiles().get(i);
	}	
	
	/**
	 * Achievements are applied again because removal can change the selected profile, which
	 * Profiles.removeAt picks.
	 */
	public final void removeProfile(int i) {
		data.removeAt(i);
		AchievementManager.getInstance().applyStatuses(data.getSelected().getAchievements());
	}
	
	/**
	 * Returns the share URL, not the record's user name, which holds the generated id.
	 */
	public final String getUserName() {
		return data.getCurrentInfo().getShareUrl();
	}
	
	public final void setUserName(String userName) {
		// Only the empty string is ignored; any other value, null included, is stored and saved.
		if (!"".equals(userName))
		{
			data.getCurrentInfo().setShareUrl(userName);
	        save();
		}
	}
	
	public final int getBestScore(int modeIndex) {
		return data.getCurrentInfo().getLevelScore(modeIndex);
	}
	
	/**
	 * Same lookup as getBestScore.
	 */
	public final int getBestScoreAt(int i) {
		return data.getCurrentInfo().getLevelScore(i);
	}	
	
	public final void load() {
        if (!loaded)
        {
            // A null result switches to the old format below.
            data = (Profiles)FileStorage.loadObject(profilePath, true);
        	if (data == null){
        		// fall back to the old save format
        		data = new Profiles();
                ProfileBackup backup = (ProfileBackup)FileStorage.loadObject(legacyProfilePath, true);
        		if (backup != null) {
        			// Converts old profiles and scores; each converted Profile may trigger its own
        			// save while data still holds the empty object.
        			data = new Profiles(backup);	        			
        		}
        		else
        		{
        			data.addProfile(new GameRecord());
        		}
        		// a new profile's own save ran before data held it: write the whole data now
        		save();
        	} else if (data.getProfiles().size() == 0)
        	{
    			// A current-format file with an empty list gets a default profile, which is not
    			// saved here.
    			data.addProfile(new GameRecord());	        		
        	}	        

        	loaded = true;
        }
    }

    public final void save() {
        // Nothing is written while storage is unmounted, so changes then exist only in memory.
        if (FileStorage.isStorageMounted())
        	FileStorage.saveObject(profilePath, data, true);
    } 	
	
	/**
	 * The first call for a record with no user name generates and saves a random id; later calls
	 * return that same id.
	 */
	public final String getOrCreateUserId() {
		if (data.getCurrentInfo().getUserName() == null)
		{
			data.getCurrentInfo().setUserName(UUID.randomUUID().toString());
			this.save();
		}			
		return data.getCurrentInfo().getUserName();
	}
	
	public final void updateScore(int score, int height, int modeIndex) {
		// Stores the greatest height reached so far.
		if (height > Preferences.getInstance().getInt("HeightConfig", 0))
		{
			// The stored height is shared across all profiles and modes.
			Preferences.getInstance().putInt("HeightConfig", height);
		}
		// Same formula as totalScore.
		lastTotal = score * 5 + height;
		// Score 3 and height 40 give a total of 55; ScoreBoard ignores totals of zero or less.
		data.getScores().addScore(getOrCreateUserId(), lastTotal, modeIndex);
		if (data.getCurrentInfo().updateLevelScore(lastTotal, modeIndex))
		{
			newBest = true;
		}
		else
		{
			newBest = false;
		}
		// Saves even when no new best was set.
		save();
	}
}
