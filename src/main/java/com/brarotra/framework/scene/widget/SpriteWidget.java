/*
 * Widget drawn as one OESSprite, keeping the sprite's scale, size and position in step with the
 * node's own scale, offsets and world position. The setTexture methods fix one dimension, take the
 * other from the sprite's proportional sizing, then store both as the widget's offsets for hit
 * testing. A disabled widget draws nothing, its children included.
 */
package com.brarotra.framework.scene.widget;

import com.brarotra.ndk.graphics.OESSprite;

import javax.microedition.khronos.opengles.GL10;

public abstract class SpriteWidget extends Widget {
	protected OESSprite sprite;
	
	protected SpriteWidget() {
		sprite = new OESSprite();
	}
	
	@Override
	public final void setScale(float scale) {
		super.setScale(scale);
		sprite.setScale(scale);
	}
	
	@Override
	public final void setOffset(float offsetX, float offsetY) {
		super.setOffset(offsetX, offsetY);
		sprite.setSize((int) offsetX, (int) offsetY);
	}
	
	public final void setTextureByWidth(int texId, float width) {
		sprite.setTexId(texId);
		sprite.setWidthConstrainProportion(width);
		sprite.setPosition((int) getWorldX(), (int) getWorldY());
		setOffset(width, sprite.getHeight());
	}
	
	@Override
	public final void render(GL10 gl, float elapsedSeconds) {
		if (enabled) {
			sprite.drawOES();
			drawChildren(gl, elapsedSeconds);
		}
	}
	

	@Override
	public final void setLocalPosition(float x, float y) {
		super.setLocalPosition(x, y);

		// sprite is assigned in this class's constructor, so calls that come before it runs see
		// null.
		if (sprite != null) {			
			sprite.setPosition((int) worldX, (int) worldY);
		}
	}

	public final void setTextureByHeight(int texId, float height) {
		sprite.setTexId(texId);
		sprite.setHeightConstrainProportion(height);
		sprite.setPosition((int) getWorldX(), (int) getWorldY());
		setOffset(sprite.getWidth(), height);
	}
	
	@Override
	public final void reset() {
		super.reset();
		// Scale 1 undoes any enlargement from the press animation, on both node and sprite.
		setScale(1.0f);
	}

	public final OESSprite getSprite() {
		return sprite;
	}
}
