package com.brarotra.achievements;

/**
 * Resource ids of the views the achievement screen and its rows look up.
 */
public final class AchievementIds
{
	public static final int LIST_VIEW = 2131230730;
	public static final int ROOT_LAYOUT = 2131230731;
	public static final int TITLE_VIEW = 2131230729;
	public static final int POINTS_VIEW = 2131230727;
	public static final int NAME_VIEW = 2131230724;
	public static final int DESCRIPTION_VIEW = 2131230725;
	public static final int ICON_VIEW = 2131230726;
}
