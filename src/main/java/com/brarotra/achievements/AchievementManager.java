/*
 * Singleton that owns the ordered achievement list; a list index is the key shared by slot ids,
 * status arrays and points. loadFromXml parses through AchievementParser, which appends entries
 * via addAchievement. It then snapshots each status, so applyStatuses can reset to that snapshot
 * before laying saved statuses over it.
 */
package com.brarotra.achievements;

import android.content.res.XmlResourceParser;

import com.brarotra.framework.scene.Screen;
import com.brarotra.framework.xml.XmlLoader;

import java.util.ArrayList;

public final class AchievementManager
{
	private static AchievementManager instance = new AchievementManager();
	private ArrayList<Achievement> achievements = new ArrayList<Achievement>();
	private AchievementStatus[] initialStatuses;
	
	private  AchievementManager()
	{
		
	}
	
	public static AchievementManager getInstance()
	{
		return instance;
	}
	
	public final void loadFromXml(int resId)
	{
		XmlResourceParser xpp = Screen.getActivity().getResources().getXml(resId);
		XmlLoader loader = new XmlLoader();
		loader.register(new AchievementParser());
		loader.parse(xpp);
		
		 // Remember the initial statuses so they can be restored later.
		 initialStatuses = new AchievementStatus[achievements.size()];
	     for (int i = 0; i < achievements.size(); i++)
	     {
	    	 initialStatuses[i] = achievements.get(i).status;
	     }
	}
	
	public final void addAchievement(Achievement achievement)
	{
		achievements.add(achievement);
	}
	
	public final void linkSlot(AchievementSlot slot)
	{
		// The slot id is used directly as a list index, so it must be below the achievement count,
		// or get throws IndexOutOfBoundsException.
		achievements.get(slot.getId()).slot = slot;
	}
	
	public final void applyStatuses(AchievementStatus[] statuses)
	{
		// Resetting first means entries past statuses.length get their XML status back instead of
		// keeping an earlier applied one. This needs loadFromXml to have set initialStatuses.
		for (int i = 0; i < achievements.size(); i++)
        {
       	 	achievements.get(i).status = initialStatuses[i];
        }
		
		if (statuses != null)
		{
			for (int i = 0; i < statuses.length; i++)
	        {
	       	 	achievements.get(i).status = statuses[i];
	        }
		}
	}
	
	public final int getUnlockedPoints(AchievementStatus[] statuses)
	{
		if (statuses != null)
		{
			int points = 0;
			for (int i = 0; i < statuses.length; i++)
	        {
				// Example: statuses {Unlocked, Locked, Unlocked} with points 10, 5 and 20 give 30.
				if (statuses[i].equals(AchievementStatus.Unlocked))
				{
	       	 		points += achievements.get(i).points;
				}
	        }
			return points;
		}
		
		return 0;
	}
	
	public final ArrayList<Achievement> getAchievements()
	{
		return achievements;
	}
}
