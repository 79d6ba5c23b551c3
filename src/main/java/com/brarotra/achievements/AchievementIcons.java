/*
 * Drawable ids that AchievementActivity picks for each row's icon according to the achievement
 * status.
 */
package com.brarotra.achievements;

public final class AchievementIcons
{
	public static final int UNLOCKED_ICON = 2130837504;
	public static final int LOCKED_ICON = 2130837505;
	public static final int SECRET_ICON = 2130837507;
}
