/*
 * One entry of the old score list, converted into a ScoreRecord during migration.
 */
package com.brarotra.megajump.profile;

import java.io.Serializable;
import java.util.Date;

public final class LegacyEntry implements Serializable {

	public String name;
	public int score;
	public Date date;	
}
