/*
 * Fills a byte grid with obstacle patterns, choosing each pattern's difficulty tier at random. The
 * draw is steered by a running average of past tiers and by how far up the level the current row
 * is. Patterns hold the generator and read and advance its package-private row, columns, grid and
 * difficulty while filling. For that reason generate sets these before any fill, and grid refers
 * to the stage only during a generate call. The constructor registers solid and scatter patterns
 * under tiers 2 to 6.
 */
package com.brarotra.megajump.game;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.megajump.entity.AdvancedEntityFactory;
import com.brarotra.megajump.entity.EasyEntityFactory;
import com.brarotra.megajump.entity.EntityFactory;
import com.brarotra.megajump.entity.EntityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class LevelGenerator {
	/**
	 * Rows over which difficulty ramps up; it is static and generate resets it per mode, to 600
	 * for Normal and 100 for Classic.
	 */
	public static float levelLength = 600;

    /**
     * Tier and list index of the last placed pattern, compared so the same pattern is not placed
     * twice in a row.
     */
    private int lastPattern;
    private int lastIndex;
    /**
     * Height of the last placed pattern; a candidate is skipped when its height plus this value
     * reaches 6.
     */
    private int lastGap;
    /**
     * Number of tiers, keyed 1 to patternTypes in patternsByDifficulty.
     */
    private final int patternTypes = 6;
    
    private HashMap patternsByDifficulty;
    /**
     * Next grid row to fill; patterns move it past what they write.
     */
    int row;
    int columns;
    byte[][]grid;
    /**
     * Running average of chosen tiers; patterns also read it to choose their marker tile.
     */
    float difficulty;
    
    private GameMode mode;

    
    public LevelGenerator()
    {    	
    	patternsByDifficulty = new HashMap();
    	for (int i=0; i<patternTypes; i++)
    	{
            patternsByDifficulty.put(i + 1, new ArrayList());
    	}

        // Tier keys must already exist in the map, so registration has to follow the loop above.
        this.addPattern(2, new SolidPattern(this, 22, 2));
        this.addPattern(3, new ScatterPattern(this, 26, 2));

        this.addPattern(4, new SolidPattern(this, 27, 3));
        this.addPattern(4, new ScatterPattern(this, 31, 3));

        this.addPattern(5, new SolidPattern(this, 32, 3));
        this.addPattern(5, new ScatterPattern(this, 40, 3));

        this.addPattern(6, new SolidPattern(this, 37, 4));
        this.addPattern(6, new SolidPattern(this, 50, 4));
        this.addPattern(6, new ScatterPattern(this, 49, 4));
        this.addPattern(6, new ScatterPattern(this, 60, 4));
    }
    
    /**
     * Fills stage row by row with random patterns until every row is used, and returns the entity
     * factory for the mode. modeIndex must be a valid GameMode ordinal, and stage must have at least
     * one row.
     */
    public final EntityFactory generate(byte[][] stage, int modeIndex)
    {
    	// A modeIndex outside the GameMode ordinals throws ArrayIndexOutOfBoundsException.
    	mode = GameMode.values()[modeIndex];
    	EntityFactory factory = null;
    	switch (mode)
    	{
    		case Normal: 
    		{
    			levelLength = 600;
    			factory = new AdvancedEntityFactory(Objects.requireNonNull(EntityManager.getInstance()));
    			break;
    		}
    			
    		case Classic: 
    		{
    			levelLength = 100;
    			factory = new EasyEntityFactory(Objects.requireNonNull(EntityManager.getInstance()));
    			break;
    		}
    	}
        
    	grid = stage;
    	this.row = 0;
        this.lastIndex = -1;
        this.lastPattern = -1;
        columns = grid[0].length;

        final float first = 6f;
        final float last = 3f;

        // Starting the average at the top tier makes the first picks come from the low range.
        difficulty = first;

        lastGap = 1;
        
        while (row < grid.length)
        {
        	int pattern = 0;
            // Row 300 of 600 gives progress 0.5; rows past levelLength stay at 1.
            float progress = Math.min(row / levelLength, 1f);
            // At progress 0, an average below 1.3 draws from randomRange(3, 7), one above 6 - 3 =
            // 3 draws from randomRange(1, 3), and anything else from randomRange(1, 7). At
            // progress 1 the thresholds become 2.3 and 4.9, so harder picks come more often later
            // in the level.
            if (difficulty < 1.3f + progress) pattern = MathUtils.randomRange(3, 7);
            else if (difficulty > first - (first - last - 1.9f * progress)) pattern = MathUtils.randomRange(1, 3);
            else pattern = MathUtils.randomRange(1, 7);
        	
        	// Before levelLength rows, a pick of 6 or more is redrawn from randomRange(1, 6).
        	if (row < levelLength && pattern >= 6) pattern = MathUtils.randomRange(1, 6);

            ArrayList list = (ArrayList)patternsByDifficulty.get(pattern);
            int index = MathUtils.randomInt(list.size());
            // never place the same pattern twice in a row
            if (lastPattern == pattern && lastIndex == index) continue;
            
            int gap = ((Pattern)list.get(index)).getHeight();
            // A rejected candidate leaves row unchanged, so the loop simply draws again.
            if (lastGap + gap >= 6) continue;

            lastGap = gap;
            lastPattern = pattern;
            lastIndex = index;

            ((Pattern)list.get(index)).fill();
            // running average of the chosen difficulties
            difficulty = (difficulty * 5f + pattern) / 6f;
        }

        // Clears the shared grid once generation ends, so fill must not be called after this.
        grid = null;
		return factory;
    }

    /**
     * difficulty must be a key from 1 to patternTypes; any other value finds no list and throws
     * NullPointerException.
     */
    public final void addPattern(int difficulty, Pattern pattern)
    {
       ((ArrayList)patternsByDifficulty.get(difficulty)).add(pattern);
    }
}
