package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

/**
 * Moves sideways on its own and turns at the screen edges. A fast-falling player is launched; any
 * other contact stops the player's rise.
 */
public final class MovingSlider extends Entity {

    private static final float size = GraphicsContext.toPixelWidth(0.1f);
    private static final float screenWidth = GraphicsContext.getWidth();
    /**
     * Patrol speed in pixels per second, three sizes. The sign of speed gives the direction.
     */
    private static final float patrolSpeed = size * 3;

    private SequentialSprite animation = new SequentialSprite();

    private Sprite2D shadow = new Sprite2D(size * 2, size * 2);
    private float fade;

    /**
     * Starts moving left.
     */
    private float speed = -patrolSpeed;

    private boolean activated;

    public MovingSlider()
    {
        animation.setTexId(R.array.altas1_enemy);
        animation.setWidthConstrainProportion(2 * size);
        animation.setLoop(true);

        shadow.setTexId(R.array.altas1_sparkle);
        fade = 1.0f;
    }

    @Override
    public final void update(float deltaTime)
    {
        // Own patrol speed is added to velocityX, which the manager zeroes at spawn.
        position.x += (speed + velocityX) * deltaTime;
        position.y += velocityY * deltaTime;

        // Turn around at the screen edges
        if(position.x <= 0.0f)
        {
            // Left edge reached: head right and mirror the animation.
            speed = patrolSpeed;
            animation.setMappingType(Sprite.InverseX);
        }
        else if(position.x >= screenWidth)
        {
            speed = -patrolSpeed;
            animation.setMappingType(Sprite.NoInverse);
        }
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
        // Only a player falling faster than size per second is launched. Slower or rising contact
        // drops to the next branch.
        if (player.velocityY > size)
        {
            // High jump is enabled only for this one jump call.
            player.enableHighJump();
            player.jump();
            player.disableHighJump();
            activated = true;
            EntityManager.getInstance().recordUse(18);
        }
        else if (!player.isInvulnerable() && 2 > player.getEffectValue())
        {
            player.clearEffects();
            // Cancels rising only; downward motion is kept.
            if (player.velocityY < 0)
                player.velocityY = 0;
            SoundManager.getInstance().playCoin();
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
            if (activated)
            {
                // After a launch, the sprite drops at 20 sizes per second while fade runs from 1
                // to 0, so for about one second.
                position.y += size * secondElapsed * 20.0f;
                animation.setPosition(position.x, position.y, 0.0f);
                animation.render(secondElapsed);
            }
            else
            {
                shadow.setColor(0.41176470588f * fade, 0.40784313725f * fade, 0.58039215686f * fade, fade);
                shadow.render(secondElapsed);
            }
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
        // Pools are indexed by getTypeId() - 1, so this uses pool 17.
        return 18;
    }

    @Override
    public final boolean isAttractable()
    {
        return false;
    }
}
