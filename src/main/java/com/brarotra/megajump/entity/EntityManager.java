/*
 * Singleton that streams entities from a repeating byte layout as the camera climbs, and recycles
 * them through per-type pools. setup and reset must both run before update, since together they
 * set the grid sizes, layout, factory and screen height. The static player must be set before
 * render. update spawns rows up to the one at the top of the view and drops old ones; render
 * updates, tests and draws the visible rows.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.entity.EventfulEntity;
import com.brarotra.framework.event.Event;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.update.UpdateScheduler;
import com.brarotra.framework.util.RingBuffer;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.megajump.game.LevelGenerator;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public final class EntityManager extends EventfulEntity {

    private static EntityManager instance = new EntityManager();

    public static EntityManager getInstance()
    {
        return instance;
    }

    public static PlayerController player;
    public static boolean initialSpawn;

    private EntityFactory factory;

    private byte[][] layout;

    private int currentRow;
    /**
     * -1 means no row has been spawned yet. The factories compare this value with lookAhead to
     * hold back some types.
     */
    int spawnedRow = -1;
    private int removeBehind;
    int lookAhead;

    private int visibleRows;

    private int columns;
    private int rows;
    private float rowHeight;
    private float screenHeight;
    float boostTime;

    /**
     * Newest rows are added at the front, so the tail holds the lowest rows and removal works from
     * the back.
     */
    private RingBuffer entities = new RingBuffer(1024);

    private int[] useCounts = new int[27];
    /**
     * One pool per type id from 1 to 27, indexed by id minus 1.
     */
    private LinkedList[] pools = new LinkedList[27];

    private EntityManager() {
        super();
        UpdateScheduler.getInstance().remove(this);
        for (int i = 0; i < pools.length; i++)
            pools[i] = new LinkedList();
    }

    @Override
    public final void update(float deltaTime)
    {
        if (boostTime > 0)
            boostTime -= deltaTime;

        if (HomingMine.springSoundTimer > 0)
            HomingMine.springSoundTimer -= deltaTime;

        float startY = PlayerController.camera.getCenterY() - screenHeight * 0.5f;
        // currentRow is the row at the top edge of the view. With screenHeight 800, camera centre
        // 400 and rowHeight 80, startY is 0 and the row is 10.
        currentRow = (int) ((screenHeight - startY) / rowHeight);

        if (currentRow <= spawnedRow)
            return;

        GameSettings.getInstance().setHeight(currentRow);

        if (initialSpawn)
        {
            for (int row = spawnedRow + 2; row <= spawnedRow + 4; row++)
            {
                for (int column = 0; column < columns; column++)
                {
                    Entity bouncer = new Bouncer(false);
                    bouncer.row = row;
                    bouncer.consumed = false;
                    bouncer.velocityX = bouncer.velocityY = 0;
                    bouncer.placeAt(rowHeight * (column + 0.5f), screenHeight - rowHeight * (row + 0.5f), player);
                    entities.addFirst(bouncer);
                }
            }
            // Adding 10000 keeps currentRow at or below spawnedRow, so later updates return early
            // until reset puts spawnedRow back to -1 or the view passes that mark.
            spawnedRow += 10000;
            initialSpawn = false;
        }
        else
        {
            for (int row = spawnedRow + 1; row <= currentRow; row++)
            {
                // The layout repeats once all its rows are used
                int templateRow = row >= rows ? row % rows : row;
                for (int column = 0; column < columns; column++)
                {
                    byte instruction = layout[templateRow][column];
                    Entity entity = null;

                    if (instruction > 0)
                    {
                        // A recycled entity goes back to the pool of its own getTypeId, which
                        // differs from the instruction when the factory rerolled. Reuse also skips
                        // the factory's boost and lookAhead checks.
                        LinkedList pool = pools[instruction - 1];
                        if (pool.isEmpty())
                            entity = factory.create(instruction);
                        else
                            entity = (Entity) pool.removeFirst();
                    }

                    if (entity == null)
                        continue;

                    entity.row = row;
                    entity.consumed = false;
                    entity.velocityX = entity.velocityY = 0;
                    // Cells are square because rowHeight is the width divided by columns. With 6
                    // columns on a 480-wide screen, column 2 sits at x 200, and row 0 sits at
                    // screenHeight minus 40.
                    entity.placeAt(rowHeight * (column + 0.5f), screenHeight - rowHeight * (row + 0.5f), player);
                    entities.addFirst(entity);
                }
            }
            spawnedRow = currentRow;
        }

        // Remove old entities
        Entity entity = (Entity) entities.peekLast();
        // Removes entities more than removeBehind rows below the top row (for example 16 rows when
        // 10 are visible) and puts each back in its type pool.
        while (entity != null && entity.row < currentRow - removeBehind)
        {
            entities.removeLast();
            pools[entity.getTypeId() - 1].add(entity);
            entity = (Entity) entities.peekLast();
        }
    }

    @Override
    public final void onEvent(Event e)
    {
    }

    @Override
    public final void render(GL10 gl, float secondElapsed)
    {
        float x = player.getX();
        float y = player.getY();
        float baseScale = player.getBaseScale();

        entities.beginIteration();
        Entity entity;
        while ((entity = (Entity) entities.next()) != null)
        {
            // Only rows from currentRow minus visibleRows up to currentRow are processed. Consumed
            // entities still render, so their fade can play.
            if (currentRow - visibleRows > entity.row || entity.row > currentRow)
                continue;

            if (!entity.consumed)
            {
                entity.update(secondElapsed);

                if (entity.overlaps(x, y, baseScale))
                    entity.onCollide(player);
            }
            entity.render(gl, secondElapsed);
        }
    }

    public final void setup(byte[][] instructions, EntityFactory entityFactory)
    {
        lookAhead = (int) (1.8f * LevelGenerator.levelLength);
        factory = entityFactory;
        layout = instructions;

        columns = instructions[0].length;
        rows = instructions.length;

        rowHeight = (float) GraphicsContext.getWidth() / columns;
        visibleRows = (int) (GraphicsContext.getHeight() / rowHeight);
        // visibleRows is how many square rows fit the screen height, and removal trails it by a
        // factor of 1.6.
        removeBehind = (int) (visibleRows * 1.6f);
    }

    public final void recordUse(int typeId)
    {
        // typeId must be 0..26 to index useCounts.
        useCounts[typeId]++;
    }

    public final boolean isExhausted()
    {
        return currentRow < spawnedRow - removeBehind;
    }

    public final void reset()
    {
        initialSpawn = false;
        currentRow = 0;
        spawnedRow = -1;
        entities.beginIteration();
        Entity entity;
        while ((entity = (Entity) entities.next()) != null)
        {
            pools[entity.getTypeId() - 1].add(entity);
        }
        entities.clear();

        for (int i = 0; i < useCounts.length; i++)
            useCounts[i] = 0;

        screenHeight = GraphicsContext.getHeight();
    }

    public final RingBuffer getEntities()
    {
        return entities;
    }

    public final int getCurrentRow()
    {
        return currentRow;
    }

    public final int getRemoveRow()
    {
        return currentRow - removeBehind;
    }

    public final void boost()
    {
        boostTime = 25;
    }
}
