/*
 * Copies a fixed tile template into the grid at the current row and a random column offset. Rows
 * that would run past the grid's end are cut off, and row advances by the number of rows copied.
 */
package com.brarotra.megajump.game;

import com.brarotra.framework.math.MathUtils;

public final class TemplatePattern implements Pattern
{
    final LevelGenerator level;
	private byte[][]template;
    private int height;

    public TemplatePattern(LevelGenerator generator, byte[][] template, int height)
    {
    	level = generator;
    	this.template = template;
        this.height = height;
    }

    @Override
    public final void fill()
    {
    	int rows = Math.min(template.length, level.grid.length - level.row);
    	int columns = template[0].length;
    	// The bound keeps the template inside the grid width; the template must be no wider than
    	// the grid.
    	int startColumn = MathUtils.randomInt(level.columns - columns + 1);
        for (int i=0; i<rows; i++)
        {
            for (int j=0; j<columns; j++)
            {
            	level.grid[level.row + i][j+startColumn] = template[i][j];
            }
        }

        level.row += rows;
    }

    @Override
    public final int getHeight()
    {
        // The value comes from the constructor and does not have to match the template's row
        // count.
        return height;
    }
}
