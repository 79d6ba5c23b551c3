/*
 * Pulls nearby entities toward the player for 6 seconds and spins a sprite at the player while
 * active. The static attractNodes and clearAttraction walk EntityManager's entity ring buffer and
 * write entity velocities directly. MagnetBoostEffect also calls them, with its own force. Each
 * update re-sets velocities from current distances, and detach zeroes every unconsumed entity's
 * velocity so nothing keeps drifting once the pull ends.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.util.RingBuffer;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.Entity;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.Sprite2D;

public final class MagnetEffect extends Effect{
	/**
	 * A scratch vector that is reused and overwritten for each entity on every pass.
	 */
	private final static Vector2 vector = new Vector2();
	private static final float radius = GraphicsContext.toPixelWidth(0.8f);
	private static final Sprite2D sprite = new Sprite2D();
	static {
		sprite.setTexId(R.drawable.blackhole);
		sprite.setWidthConstrainProportion(PlayerController.unitScale * 3f);
	}
	
	/**
	 * Pulls entities of the visible rows within radius towards the point,
	 * stronger the closer they are; entities outside the radius stop moving.
	 * */
	public static void attractNodes(float x, float y, float force) {
		int currentRow = EntityManager.getInstance().getCurrentRow();
		int removeRow = EntityManager.getInstance().getRemoveRow();
		RingBuffer entities = EntityManager.getInstance().getEntities();
		entities.beginIteration();
		Entity entity;
		while ((entity = (Entity) entities.next()) != null) {
			// Only rows after removeRow, up to and including currentRow, are affected, and
			// consumed and non-attractable entities are left alone.
			if (!entity.isAttractable() || (removeRow >= entity.row) || (entity.row > currentRow) || entity.consumed)
				continue;

			vector.x = x - entity.getX();
			// The target point is one unitScale off the player in y, not the player's position
			// itself.
			vector.y = y - PlayerController.unitScale - entity.getY();
			// The value normalize returns is used as the distance, and vector is then used as the
			// direction toward the target.
			float distance = vector.normalize();
			if (distance < radius) {
				// Falloff is linear. With radius R and force 2, an entity at 0.25 R gets a speed
				// of 0.75 R × 2 = 1.5 R, and at R or beyond it gets 0.
				float strength = (radius - distance) * force;
				entity.velocityX = strength * vector.x;
				entity.velocityY = strength * vector.y;
			} else {
				entity.velocityX = 0;
				entity.velocityY = 0;
			}
		}
	}

	public static void drawAt(PlayerController player) {
		sprite.setPosition(player.getX(), player.getY(), 0f);
		sprite.render(0f);
	}
	
	/**
	 * Zeroes entity velocities so they stop drifting once attraction ends; consumed entities are
	 * left alone.
	 */
	public static void clearAttraction() {
		RingBuffer entities = EntityManager.getInstance().getEntities();
		entities.beginIteration();
		Entity entity;
		while ((entity = (Entity) entities.next()) != null) {
			if (entity.consumed)
				continue;
			entity.velocityX = 0;
			entity.velocityY = 0;
		}
	}
	
	/**
	 * Seconds left: attach sets it to 6 and update counts it down.
	 */
	private float duration;
	private float angle;

	@Override
	public final void detach() {
		clearAttraction();
		GameSettings.getInstance().stopFlash();
		super.detach();
	}

	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		duration = 6f;
		GameSettings.getInstance().startFlash(R.array.altas1_ui_magnet, duration);
	}

	@Override
	public final boolean update(float dt) {
		// Force 2 here, against 10 in MagnetBoostEffect.
		attractNodes(player.getX(), player.getY(), 2f);
		
		duration -= dt;
		return duration > 0f;
	}

	@Override
	public final int getCategory() {
		return 1;
	}
	
	@Override
	public final void render(float dt) {
		angle += 6f * dt;
		if (angle >= (float) (Math.PI * 2))
			angle -= (float) (Math.PI * 2);
		sprite.setPosition(player.getX(), player.getY(), -angle);
		sprite.render(dt);
	}
	
	@Override
	public final int getPriority() {
		return 1;
	}
	
	@Override
	public final int getGroup() {
		return 0;
	}
}
