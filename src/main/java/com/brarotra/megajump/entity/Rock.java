/*
 * Pickup that always makes the player jump on contact. When the player's effect value is 1 or
 * less, it also adds a MagnetEffect, plays the warning sound and counts a use under type 7.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.effect.MagnetEffect;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Rock extends Entity {

    private final float size = GraphicsContext.toPixelWidth(0.07f);

    private Sprite2D sprite = new Sprite2D(2 * size, 2 * size);

    public Rock() {
        sprite.setTexId(R.drawable.blackhole);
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
        // Consumed is set first, and render tests overlap only for unconsumed entities, so later
        // overlaps do nothing.
        consumed = true;
        // The jump comes before the effect check, so it happens even when the effect is refused.
        player.jump();
        if (1 >= player.getEffectValue())
        {
            player.addEffect(new MagnetEffect());
            SoundManager.getInstance().playWarn();
            EntityManager.getInstance().recordUse(7);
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

    /**
     * The collision radius is half the sprite side.
     */
    @Override
    public final float getRadius()
    {
        return size;
    }

    @Override
    public final int getTypeId()
    {
        return 7;
    }
}
