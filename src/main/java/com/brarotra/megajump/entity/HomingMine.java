/*
 * HomingMine keeps a minimum distance from the player it was placed for. Each update measures the
 * direction from the target to the mine. If the target is closer than its base scale plus the
 * mine's diameter, the mine snaps out to that distance and takes push speed from the target's
 * vertical speed. Otherwise it drifts away along that direction while the speed decays by 4% per
 * update. overlaps returns false for every input.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.framework.math.Vector2;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class HomingMine extends Entity
{
	private final static float radius;
	private float pushSpeed;
	private Vector2 direction;
	private PlayerController target;
	private Sprite2D sprite;
	public static float springSoundTimer;
	
	static
	{
		radius = GraphicsContext.toPixelWidth(0.05f);
	}
	
	public HomingMine() 
	{
		direction = new Vector2();
		sprite = new Sprite2D();
		sprite.setTexId(R.array.altas1_hidingcoin);
		sprite.setWidthConstrainProportion(radius * 2);
	}
	
	@Override
	public final void update(float dt)
	{
		// target is set only in placeAt, so placeAt has to run before the first update.
		float targetX = target.getX();
		float targetY = target.getY();
		direction.x = position.x - targetX;
		direction.y = position.y - targetY;
		// normalize makes direction a unit vector pointing from the target toward the mine and
		// returns the previous length.
		float distance = direction.normalize();
		// For example, a base scale of 30 and a radius of 10 give a minimum distance of 50.
		float minDistance = target.getBaseScale() + 2 * radius;
		if (distance < minDistance)
		{
			position.x = targetX + direction.x * minDistance;
			position.y = targetY + direction.y * minDistance;
			// The speed only ratchets upward. For example, a target velocityY of -8 raises
			// pushSpeed to at least 4.
			float speed = Math.abs(target.velocityY) * 0.5f; 
			if (speed > pushSpeed)
				pushSpeed = speed; 
			
			// springSoundTimer is static and shared by every mine, and EntityManager counts it down,
			// so this sound plays at most once every five seconds across all mines.
			if (springSoundTimer <= 0)
			{
				SoundManager.getInstance().playSpring();
				springSoundTimer = 5.0f;
			}
		}
		else if (pushSpeed > radius)
		{
			position.x += pushSpeed * direction.x * dt;
			position.y += pushSpeed * direction.y * dt;
			pushSpeed *= 0.96f;
		}
	}

	@Override
	public final void placeAt(float x, float y, PlayerController target) 
	{
		this.position.x = x;
		this.position.y = y;
		this.target = target;
		// Clearing pushSpeed stops drift carried over from an earlier placement.
		pushSpeed = 0;
	}

	@Override
	public final void render(GL10 gl, float delta) 
	{
		if (!consumed)
		{
			sprite.setPosition(position.x, position.y, 0);
			sprite.render(delta);
		}
	}

	@Override
	public final boolean overlaps(float x, float y, float baseScale) 
	{
		return false;
	}

	@Override
	public final void onCollide(PlayerController playerController) 
	{
		consumed = true;			
	}

	@Override
	protected final void onDispose()
	{
		super.onDispose();
		sprite.delete();
		sprite = null;
	}

	@Override
	public final float getRadius() 
	{
		return radius;
	}

	@Override
	public final int getTypeId() 
	{
		return 4;
	}
}
