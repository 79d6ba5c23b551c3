/*
 * Keeps 16 score lists, one per key index, each ordered from highest to lowest and capped at 20
 * entries. addScore inserts entries, removeByName drops one user's entries, and toShareString
 * joins a list into an upload string. The constructor can seed list 0 from a LegacyScores by
 * reading its private field through reflection.
 */
package com.brarotra.megajump.profile;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public final class ScoreBoard implements Serializable {

	private ArrayList[] boards;
	
	private final int maxEntries = 20;
	
	public ScoreBoard() {
		this(null);
	}
	
	public ScoreBoard(LegacyScores old) {
		// Any index passed to addScore or toShareString must be 0 to 15.
		boards = new ArrayList[16];
		for (int i=0; i< boards.length; i++)
		{
			boards[i] = new ArrayList();
		}
		if (old != null) {
			// move the entries of the old single list into the first board
			boards[0].clear();
			try {
				Field field = LegacyScores.class.getDeclaredField("b");
				field.setAccessible(true);
				// A reflection failure is printed and leaves board 0 empty.
				for (LegacyEntry e : (ArrayList<LegacyEntry>)field.get(old))
					boards[0].add(new ScoreRecord(e.name, e.score, e.date));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Joins each entry's upload string with '!' and repeats the current user's first entry at the
	 * end. It then appends that entry's index as sequence, or -1 when the user has none. With the
	 * user at index 2 of 5 entries, six entries appear and sequence is 2; a record whose name
	 * matches no profile adds the text "null".
	 */
	public final String toShareString(int index) {
		ArrayList board = boards[index];
		String toShare = "";
		String userName = ProfileManager.getInstance().getOrCreateUserId();
		int pos = -1;
		for (int i=0; i<board.size(); i++)
		{
			ScoreRecord record = (ScoreRecord)board.get(i);
			toShare = toShare + (record.toUploadString()) + "!";
			if (pos < 0 && record.name.equals(userName))
			{
				pos = i;
			}
		}
		if (pos >= 0)
			toShare = toShare + ((ScoreRecord)board.get(pos)).toUploadString() + "!";
		toShare = toShare + "&sequence=" + pos + "|" + 14678 + "|";
		return toShare;
	}

	public final void removeByName(String userName) {
		for (ArrayList list : boards) {
			// i advances only when nothing was removed, so adjacent matches are all caught.
			for (int i=0; i< list.size(); ) {
				ScoreRecord record = (ScoreRecord)list.get(i);
				if (record.name.equals(userName)) {
					list.remove(i);
					continue;
				}
				i++;
			}
		}
	}
	
	public final void addScore(String userName, int score, int keyIndex) {
		// Scores of zero or less are never stored.
		if (score <= 0)
			return;
		boolean recorded = false;		
		ArrayList list = boards[keyIndex];
		for (int i=0; i< list.size(); i++)	{
			ScoreRecord record = (ScoreRecord)list.get(i);
			// Inserting before the first lower score keeps descending order, and ties go after
			// existing entries: with 50, 40, 40, a new 40 is appended at the end.
			if (record.score < score) {
				list.add(i, new ScoreRecord(userName, score));
				recorded = true;				
				break;
			}			
		}
		if (!recorded) {
			// A full list holding no lower score drops the new entry.
			if (list.size() < maxEntries)
				list.add(new ScoreRecord(userName, score));
		}
		// Removes the last entry when an insertion pushes the list past maxEntries.
		for (;list.size() > maxEntries;)
			list.remove(list.size() - 1);		
	}
}
