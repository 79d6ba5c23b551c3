/*
 * Tree node whose world position is its base position plus its local position; setting either
 * recomputes the world position and pushes it to every child as that child's local position.
 * Rendering only draws the children, so subclasses add their own drawing. A null children list
 * means a leaf and is skipped by both loops.
 */
package com.brarotra.framework.scene;

import com.brarotra.framework.entity.RenderableNode;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class SceneNode extends RenderableNode implements Positionable {

	protected ArrayList children;

	protected float baseX;
	protected float baseY;

	protected float worldX;
	protected float worldY;

	protected float localX;
	protected float localY;

	@Override
	public void render(GL10 gl, float elapsedSeconds) {
		drawChildren(gl, elapsedSeconds);
	}

	public final float getWorldX() {
		return worldX;
	}
	
	@Override
	public void setLocalPosition(float x, float y) {
		this.localX = x;
		this.localY = y;
		// E.g. base (10, 20) and local (5, 5) give world (15, 25), and each child then receives
		// local (15, 25).
		worldX = baseX + x;
		worldY = baseY + y;

		if (children != null) {
			for (int i = 0; i < children.size(); ++i) {
				Positionable child = (Positionable) children.get(i);
				child.setLocalPosition(worldX, worldY);
			}
		}
	}
	
	public final void drawChildren(GL10 gl, float elapsedSeconds) {
		if (children != null) {
			for (int i = 0; i < children.size(); ++i) {
				Positionable positionable = (Positionable) children.get(i);
				positionable.render(gl, elapsedSeconds);
			}
		}
	}
	
	public final float getWorldY() {
		return worldY;
	}
	
	public final void setBasePosition(float baseX, float baseY) {
		this.baseX = baseX;
		this.baseY = baseY;
		// Reapplies the stored local position so the world position and children pick up the new
		// base.
		setLocalPosition(localX, localY);
	}
}
