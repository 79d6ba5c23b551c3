/*
 * Mutable achievement record; parsing sets status, replacing the Locked default.
 */
package com.brarotra.achievements;

public final class Achievement
{
	public String name;
	public String description;
	public int points;
	public AchievementStatus status = AchievementStatus.Locked;
	public AchievementSlot slot;
}
