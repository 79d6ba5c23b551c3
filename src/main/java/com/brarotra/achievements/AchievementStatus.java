/*
 * Three display states; in the list, Secret hides the name and description.
 */
package com.brarotra.achievements;

public enum AchievementStatus
{
	Secret,
	Locked,
	Unlocked,
}
