/*
 * Layout resource ids for one achievement row and for the achievement screen.
 */
package com.brarotra.achievements;

public final class AchievementLayouts
{
	public static final int ITEM_LAYOUT = 2130903040;
	public static final int ACTIVITY_LAYOUT = 2130903041;
}
