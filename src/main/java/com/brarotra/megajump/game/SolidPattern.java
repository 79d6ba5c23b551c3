/*
 * Places tile 3 in a random column every step rows across count rows. It then skips one row,
 * writes a marker chosen from the running difficulty, and advances row past one more blank row.
 */
package com.brarotra.megajump.game;

import com.brarotra.framework.math.MathUtils;

final class SolidPattern implements Pattern
{
	final LevelGenerator level;
    private int count;
	private int step;

    public SolidPattern(LevelGenerator generator, int count, int step)
    {
    	level = generator;
        this.count = count;
        this.step = step;
    }

    @Override
    public final void fill()
    {
        // Clamped as in ScatterPattern.
        int count = Math.min(this.count, level.grid.length - level.row - 3);
        // With count 22 and step 2, rows row, row+2, and so on up to row+20 each get one tile.
        for (int i = level.row; i < level.row + count; i += step)
        {
            int column = MathUtils.randomInt(level.columns);
            level.grid[i][column] = 3;
        }
        
        level.row += count;
        level.row += 1;

        int marker;        
        if (level.difficulty < 2.2f) marker = 25;
        else if (level.difficulty > 4) marker = 24;
        else marker = 23;

        // Same thresholds as ScatterPattern: below 2.2 gives 25, above 4 gives 24, otherwise 23.
        level.grid[level.row][MathUtils.randomInt(level.columns)] = (byte)marker;
        level.row += 2;
    }

    @Override
    public final int getHeight()
    {
        // LevelGenerator adds this to the previous gap when deciding whether to skip a candidate.
        return 2;
    }
}
