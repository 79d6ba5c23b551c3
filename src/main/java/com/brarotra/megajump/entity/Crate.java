/*
 * Pickup that gives the player a ParachuteEffect on contact when the effect value is 1 or less,
 * and counts the use under type 16. The crate is consumed either way and stops drawing.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.effect.ParachuteEffect;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Crate extends Entity {

    /**
     * The radius is half the sprite side, so the collision circle matches the drawn size.
     */
    private final float radius = GraphicsContext.toPixelWidth(0.07f);

    private Sprite2D sprite = new Sprite2D(2 * radius, 2 * radius);

    public Crate() {
        sprite.setTexId(R.array.altas1_iron);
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
        // This limit is stricter than Coin's, which accepts effect values up to 2.
        if (1 >= player.getEffectValue())
        {
            player.addEffect(new ParachuteEffect());
            EntityManager.getInstance().recordUse(16);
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
        return 16;
    }

    /**
     * Overrides the Entity default of true.
     */
    @Override
    public final boolean isAttractable()
    {
        return false;
    }
}
