/*
 * Holds one player's saved data: name, share URL, message and a best score for each of 16 levels.
 * A modified flag is set by a new best score, a share URL change and conversion from a legacy
 * record.
 */
package com.brarotra.megajump.records;

import com.brarotra.megajump.record.LegacyRecord;

import java.io.Serializable;

public final class GameRecord implements Serializable
{
	private String message = "";
	private String userName;
	private String shareUrl;
	
	/**
	 * The index is the level number, 0 to 15; any other level makes getLevelScore and
	 * updateLevelScore throw ArrayIndexOutOfBoundsException.
	 */
	private int[] levelScores = new int[16];
	private boolean modified;
	
	public GameRecord()
	{
	}
	
	/**
	 * The legacy record's single score becomes level 0's best, and the converted record starts out
	 * modified.
	 */
	public GameRecord(LegacyRecord legacy)
	{
		userName = legacy.getUserName();
		shareUrl = legacy.getShareUrl();
		message = legacy.getMessage();
		levelScores[0] = legacy.getScore();
		this.modified = true;
	}
	
	public final int getLevelScore(final int level)
	{
		return levelScores[level];
	}

	public final String getUserName()
	{
		return userName;
	}

	public final void setUserName(final String userName)
	{
		this.userName = userName;
	}
	
	/**
	 * Only a strict improvement is kept. With 100 stored, a score of 100 returns false and changes
	 * nothing, while 120 is stored, sets modified and returns true.
	 */
	public final boolean updateLevelScore(final int score, final int level)
	{
		if (score > levelScores[level])
		{
			levelScores[level] = score;
			modified = true;
			return true;
		}
		return false;
	}
	
	public final String getShareUrl()
	{
		return shareUrl;
	}

	public final void setShareUrl(final String shareUrl)
	{
		this.shareUrl = shareUrl;
		modified = true;
	}
	
	public final String getMessage()
	{
		return message;
	}
}
