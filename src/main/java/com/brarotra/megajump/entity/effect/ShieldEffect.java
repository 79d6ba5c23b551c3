/*
 * For 6 seconds enables the player's high jump and shows a GameSettings flash, and detach turns
 * both off. One looping, folded SequentialSprite is drawn twice per frame, 1.2 unitScale to each
 * side of the player, with the left copy mirrored through InverseX. drawAt draws the same pair at
 * frame 0 as a still preview.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite;

public final class ShieldEffect extends Effect{
	public static final float offset = 1.2f * PlayerController.unitScale;
	
	private final static SequentialSprite sprite = new SequentialSprite();
	
	static {
		sprite.setTexId(R.array.altas1_feather);
		sprite.setWidthConstrainProportion(PlayerController.unitScale * 1.5f);
		sprite.setLoop(true);
		sprite.setFold(true);
		sprite.setChangeTime(0.06f);
	}
	
	public static void drawAt(PlayerController player) {
		// Sets the shared sprite to frame 0, which also moves the frame that an attached effect's
		// render continues from.
		sprite.setCurrentFrame(0);
		sprite.setPosition(player.getX() + offset, player.getY(), 0);
		sprite.setMappingType(Sprite.NoInverse);
		sprite.render(0f);
		
		sprite.setPosition(player.getX() - offset, player.getY(), 0);
		sprite.setMappingType(Sprite.InverseX);
		sprite.render(0f);
	}
	
	private float duration;

	@Override
	public final void detach() {
		player.disableHighJump();
		GameSettings.getInstance().stopFlash();
		
		super.detach();
	}

	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		player.enableHighJump();
		duration = 6f;
		GameSettings.getInstance().startFlash(R.array.altas1_ui_boots, duration);
	}

	@Override
	public final boolean update(float dt) {
		duration -= dt;
		return duration > 0f;
	}

	@Override
	public final int getCategory() {
		return 1;
	}

	@Override
	public final void render(float dt) {
		sprite.setPosition(player.getX() + offset, player.getY(), 0);
		sprite.setMappingType(Sprite.NoInverse);
		sprite.render(dt);
		
		sprite.setPosition(player.getX() - offset, player.getY(), 0);
		sprite.setMappingType(Sprite.InverseX);
		// The mirrored copy gets 0 so the shared sprite receives dt only once per render call.
		sprite.render(0f);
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
