package com.brarotra.megajump.record;

import java.io.Serializable;

/**
 * Old-format record of a profile, kept in SavedProfile. GameRecord(LegacyRecord) converts it.
 */
public final class LegacyRecord implements Serializable
{
	private String userName;
	private String shareUrl;
	private String message;
	private int score;

	public final String getUserName()
	{
		return userName;
	}

	public final String getShareUrl()
	{
		return shareUrl;
	}

	public final String getMessage()
	{
		return message;
	}

	public final int getScore()
	{
		return score;
	}
}
