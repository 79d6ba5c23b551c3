/*
 * Balloon pickup that marks itself consumed when the player touches it. Unless the player's effect
 * value is above 2, it also adds a FlowupEffect, plays the score sound and counts a use under its
 * own type id 6.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.effect.FlowupEffect;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Coin extends Entity {

    private final float size = GraphicsContext.toPixelWidth(0.08f);
    /**
     * The collision radius is 0.8 of size, while the sprite is built with 2 * size per side, so
     * contact needs more overlap than the drawing suggests.
     */
    private final float radius = 0.8f * size;

    private Sprite2D sprite = new Sprite2D(2 * size, 2 * size);

    public Coin() {
        sprite.setTexId(R.array.altas1_balloon);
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
        // Consumed is set before the check, so a refused effect still removes the coin.
        consumed = true;
        if (2 >= player.getEffectValue())
        {
            player.addEffect(new FlowupEffect());
            SoundManager.getInstance().playScore();
            EntityManager.getInstance().recordUse(6);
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
        return 6;
    }
}
