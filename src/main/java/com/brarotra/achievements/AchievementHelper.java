/*
 * Empty final class with no fields or methods.
 */
package com.brarotra.achievements;

public final class AchievementHelper
{

}
