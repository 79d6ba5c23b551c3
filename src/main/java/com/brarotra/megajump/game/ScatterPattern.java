/*
 * Scatters single tiles of value 1 or 2, one every step rows in a random column, over count rows.
 * It then places a marker tile one row after a blank row and leaves a further blank row. The
 * marker value depends on the generator's running difficulty.
 */
package com.brarotra.megajump.game;

import com.brarotra.framework.math.MathUtils;

final class ScatterPattern implements Pattern {
	final LevelGenerator level;
	
	private int count;
    private int step;

    public ScatterPattern(LevelGenerator generator, int count, int step)
    {
    	level = generator;
    	this.count = count;
        this.step = step;
    }

    @Override
    public final void fill()
    {
    	int count = this.count;
        // Keeps three rows free at the grid's end for the blank row, the marker and the gap: with
        // 100 rows and row 90, count is at most 7, the marker lands in row 98 and row ends at 100.
        count = Math.min(count, level.grid.length - level.row - 3);
        for (int i = level.row; i < level.row + count; i += step)
        {
            int column = MathUtils.randomInt(level.columns);
            int r = MathUtils.randomInt(2);
            level.grid[i][column] = (byte) (r == 0 ? 1 : 2);
        }
        
        level.row += count;
        level.row += 1;

        int marker;
        if (level.difficulty < 2.2f) marker = 25;
        else if (level.difficulty > 4)
        	marker = 24;
        else marker = 23;

        // A difficulty below 2.2 gives 25, one above 4 gives 24, and any other gives 23.
        level.grid[level.row][MathUtils.randomInt(level.columns)] = (byte)marker;
        level.row += 2;
    }

    @Override
    public final int getHeight()
    {
        // LevelGenerator uses this as the gap in its spacing check.
        return 1;
    }
}
