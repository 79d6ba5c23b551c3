/*
 * One board entry holding a name, a score and a date, where the date is now unless one is given.
 * toUploadString finds the profile whose user name equals name. It builds a query string from that
 * profile's share URL and message, the score, and the date in the device's date format.
 */
package com.brarotra.megajump.profile;

import com.brarotra.framework.scene.Screen;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

public final class ScoreRecord implements Serializable
{
	public ScoreRecord(String userName, int points) {
		name = userName; score = points;
		date = new Date();
	}

	public ScoreRecord(String userName, int points, Date gameDate) {
		name = userName; score = points;
		date = gameDate;
	}

	public String name;
	public int score;
	public Date date;
	
	public final String toUploadString() {
		String upload = null;
		
		// Returns null when no profile has this name.
		Profile profile = ProfileManager.getInstance().findProfile(name);
		if (profile != null) {
			DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(Screen.getActivity());    
			String shareUrl = profile.getInfo().getShareUrl();
			// A null or empty share URL is sent as Anonymous.
			if (shareUrl == null || "".equals(shareUrl))
				shareUrl = "Anonymous";
			upload = "userName=" + shareUrl + "&comments=" + profile.getInfo().getMessage() + "&score=" + score + "&updatedTime=" + dateFormat.format(date);
		}
		return upload;
	}	
}
