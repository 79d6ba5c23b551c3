/*
 * Old score list kept for reading saves; ScoreBoard reads field b through reflection.
 */
package com.brarotra.megajump.profile;

import java.io.Serializable;
import java.util.ArrayList;

public class LegacyScores implements Serializable {

	private int capacity = 20;
	private ArrayList b = new ArrayList();
}
