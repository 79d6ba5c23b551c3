package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

/**
 * Non-bouncing ones, as in the initial rows, always stop a rise and clear effects. Bouncing ones
 * launch a fast-falling player.
 */
public final class Bouncer extends Entity {

    private static final float size = GraphicsContext.toPixelWidth(0.07f);

    private SequentialSprite animation = new SequentialSprite();

    private Sprite2D shadow = new Sprite2D(size * 4, size * 4);
    private float fade;

    private boolean bounces;
    private boolean launched;

    public Bouncer() {
        // The default is the bouncing variant, which the factories create.
        this(true);
    }

    public Bouncer(boolean bouncable) {
        animation.setTexId(R.array.altas1_block);
        animation.setWidthConstrainProportion(2 * size);
        animation.setLoop(true);

        shadow.setTexId(R.array.altas1_sparkle);
        fade = 1.0f;

        bounces = bouncable;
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
        fade = 1.0f;
        shadow.setPosition(position.x, position.y, 0.0f);
        // Non-bouncing: clears effects and stun and stops rising, whatever the player's state.
        if (!bounces)
        {
            player.clearEffects();
            player.setStunTimer(0.0f);
            if (player.velocityY < 0)
                player.velocityY = 0;
            SoundManager.getInstance().playJump();
        }
        else if (player.velocityY > size)
        {
            // Reached only when bouncing and falling faster than size per second. High jump is
            // enabled for this one jump only.
            player.enableHighJump();
            player.jump();
            player.disableHighJump();
            launched = true;
            EntityManager.getInstance().recordUse(17);
        }
        else if (!player.isInvulnerable() && 2 > player.getEffectValue())
        {
            // Slower contact stops rising unless the player is invulnerable or the effect value is
            // 2 or more.
            if (player.velocityY < 0)
                player.velocityY = 0;
            SoundManager.getInstance().playJump();
        }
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
            if (launched)
            {
                // Drops at 20 sizes per second during the one-second fade.
                position.y += size * secondElapsed * 20.0f;
                animation.setPosition(position.x, position.y, 0.0f);
                animation.render(secondElapsed);
            }
            else
            {
                shadow.setColor(0.41176470588f * fade, 0.40784313725f * fade, 0.58039215686f * fade, fade);
                shadow.render(secondElapsed);
            }
            // fade starts at 1, so the fade-out lasts about one second of elapsed time.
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
        return 17;
    }

    @Override
    public final boolean isAttractable()
    {
        return false;
    }
}
