/*
 * Pickup drawn as a looping animation. On contact it makes the player jump and adds one point to
 * the score, then shows a glow sprite that fades out over about one second of render time before
 * the gem stops drawing.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Gem extends Entity {

    /**
     * Static, so every gem shares the same size and collision radius.
     */
    private static final float size = GraphicsContext.toPixelWidth(0.05f);

    private SequentialSprite animation = new SequentialSprite(2 * size, 2 * size);

    private Sprite2D glow = new Sprite2D(size * 4, size * 4);
    private float fade;

    public Gem() {
        animation.setTexId(R.array.altas1_coin);
        animation.setLoop(true);

        glow.setTexId(R.array.altas1_sparkle);
        fade = 1.0f;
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
        // fade is reset here because pooled gems are reused, and the glow is pinned to where the
        // gem was hit.
        fade = 1.0f;
        glow.setPosition(position.x, position.y, 0.0f);
        player.jump();
        GameSettings.getInstance().addScore(1);
    }

    @Override
    public final void render(GL10 gl, float secondElapsed)
    {
        if (!consumed)
        {
            animation.setPosition(position.x, position.y, 0.0f);
            animation.render(secondElapsed);
        }
        else if (fade > 0)
        {
            // All four channels scale with fade, so the glow dims and turns transparent together;
            // fade falls by secondElapsed each frame.
            glow.setColor(fade, fade, fade, fade);
            glow.render(secondElapsed);
            fade -= secondElapsed;
        }
    }

    @Override
    protected final void onDispose()
    {
        super.onDispose();
        animation.delete();
        animation = null;
    }

    @Override
    public final float getRadius()
    {
        return size;
    }

    @Override
    public final int getTypeId()
    {
        return 1;
    }
}
