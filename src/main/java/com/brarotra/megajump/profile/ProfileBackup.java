/*
 * Holds the old profile list, whose elements are SavedProfile objects, along with the selected
 * index and the old score list.
 */
package com.brarotra.megajump.profile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Old save format, read from legacyProfilePath and converted by Profiles(ProfileBackup).
 */
public final class ProfileBackup implements Serializable {

	private ArrayList savedProfiles = new ArrayList();
	private int selectedIndex;
	private LegacyScores legacy = new LegacyScores();
	
	public final ArrayList getProfiles() {
		return savedProfiles;
	}
	public final int getSelectedIndex() {
		return selectedIndex;
	}	
	public final LegacyScores getLegacy() {
		return legacy;
	}
}
