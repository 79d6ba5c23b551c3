/*
 * Pickup that gives the player a MagnetBoostEffect on contact when the effect value is below 4,
 * counting a use under type 9. All stars draw with one static sprite.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.effect.MagnetBoostEffect;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Star extends Entity {

    private static final float radius = GraphicsContext.toPixelWidth(0.07f);
    /**
     * Shared by every instance, so render has to set the position right before each draw.
     */
    public static final Sprite2D sprite = new Sprite2D(radius * 2, radius * 2);

    /**
     * Runs once when the class loads, so the texture is set for all stars.
     */
    static
    {
        sprite.setTexId(R.array.altas1_blueRocket);
    }

    @Override
    public final void placeAt(float x, float y, PlayerController player)
    {
        position.x = x;
        position.y = y;
    }

    @Override
    public final void onCollide(PlayerController player)
    {
        consumed = true;
        if (4 > player.getEffectValue())
        {
            player.addEffect(new MagnetBoostEffect());
            EntityManager.getInstance().recordUse(9);
        }
    }

    @Override
    public final void render(GL10 gl, float secondElapsed)
    {
        if (!consumed)
        {
            sprite.setPosition(position.x, position.y, 0.0f);
            sprite.render(secondElapsed);
        }
    }

    @Override
    public final float getRadius()
    {
        return radius;
    }

    @Override
    public final int getTypeId()
    {
        return 9;
    }
}
