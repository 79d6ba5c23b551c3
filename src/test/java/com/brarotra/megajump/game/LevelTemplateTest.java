/*
 * Checks two things: the game's LevelGenerator holds the level files as templates flipped
 * bottom-up, filed under their difficulty with their density as height; and TemplatePattern.fill
 * clips a template at the grid's end. Private state is read through field(), and expected grids
 * are written as digit strings for rows().
 */
package com.brarotra.megajump.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class LevelTemplateTest {
	/**
	 * Reads a field declared on the target's own runtime class. A field inherited from a
	 * superclass is not found by getDeclaredField, which then throws NoSuchFieldException.
	 */
	private static Object field(Object target, String name) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/**
	 * Each character is read in base 36, so '0' to '9' give 0 to 9 and 'h' gives 17. Rows may
	 * differ in length.
	 */
	private static byte[][] rows(String... rows) {
		byte[][] grid = new byte[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			grid[i] = new byte[rows[i].length()];
			for (int j = 0; j < grid[i].length; j++)
				grid[i][j] = (byte) Character.digit(rows[i].charAt(j), 36);
		}
		return grid;
	}

	/** Whether the generator holds, among its patterns of this difficulty, this template with this height. */
	private static boolean registered(Map<?, ?> patterns, int difficulty, int height, byte[][] expected) throws Exception {
		// A difficulty with no entry makes get return null, and iterating it throws
		// NullPointerException, so the test fails rather than returning false.
		for (Object p : (List<?>) patterns.get(difficulty))
			if (p instanceof TemplatePattern && ((TemplatePattern) p).getHeight() == height
					&& Arrays.deepEquals(expected, (byte[][]) field(p, "template")))
				return true;
		return false;
	}

	@Test
	public void levelFilesBecomeTemplatesFlippedBottomUpUnderTheirDifficultyWithTheirDensity() throws Exception {
		new Device();
		Map<?, ?> patterns = (Map<?, ?>) field(field(GameController.getInstance(), "levelGenerator"), "patternsByDifficulty");
		// level_v.xml: Difficulty 1, Density 3, rows top-down 100000001 / 010000010 / 001000100 / 000101000 / 000060000
		assertTrue("level_v", registered(patterns, 1, 3, rows("000060000", "000101000", "001000100", "010000010", "100000001")));
		// level_monster.xml: Difficulty 6, Density 4
		assertTrue("level_monster", registered(patterns, 6, 4,
				rows("00111100", "010hh010", "30000003", "30400403", "01000010", "00333300")));

		// a template is cut at the grid's end and placed at a column where it fits
		LevelGenerator level = new LevelGenerator();
		TemplatePattern block = new TemplatePattern(level, rows("11", "11", "11"), 2);
		// Repeated on a fresh 4 by 5 grid so that whichever column fill picks gets checked.
		// Starting at row 2, only rows 2 and 3 remain, so two of the three template rows fit and
		// the cursor ends at 4.
		for (int i = 0; i < 20; i++) {
			level.grid = new byte[4][5];
			level.row = 2;
			level.columns = 5;
			block.fill();
			assertEquals("only the rows left are filled", 4, level.row);
			int filled = 0;
			// Cells are 0 or 1 here, so the sum counts filled cells: 2 rows x 2 columns = 4.
			for (byte[] row : level.grid)
				for (byte cell : row)
					filled += cell;
			assertEquals("two rows of the two columns", 4, filled);
			assertArrayEquals("the rows below stay empty", new byte[5], level.grid[1]);
		}
	}
}
