/*
 * Base for everything EntityManager places on the grid. It holds position, row, velocity and the
 * consumed flag, which the manager resets on each reuse, and gives a circle overlap test built
 * from getRadius.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.entity.RenderableEntity;
import com.brarotra.framework.update.UpdateScheduler;
import com.brarotra.megajump.action.PlayerController;

public abstract class Entity extends RenderableEntity {

    public boolean consumed;

    public int row;

    public float velocityX;
    public float velocityY;

    public Entity() {
        super();
        // Removed from the scheduler, so the update call comes from the manager's render pass.
        UpdateScheduler.getInstance().remove(this);
    }

    @Override
    public void update(float deltaTime)
    {
        position.x += velocityX * deltaTime;
        position.y += velocityY * deltaTime;
    }

    public abstract void placeAt(float x, float y, PlayerController player);

    public abstract void onCollide(PlayerController player);

    public boolean overlaps(float x, float y, float baseScale)
    {
        float dx = position.x - x;
        float dy = position.y - y;
        float minDistance = getRadius() + baseScale;

        // The test is strict less-than. With radius 10 and baseScale 20, an offset of 18 by 24
        // gives 324 + 576 = 900, which is not below 30 squared, so touching edges don't collide.
        if (dx * dx + dy * dy < minDistance * minDistance)
            return true;
        return false;
    }

    public abstract float getRadius();

    public abstract int getTypeId();

    public boolean isAttractable()
    {
        return true;
    }
}
