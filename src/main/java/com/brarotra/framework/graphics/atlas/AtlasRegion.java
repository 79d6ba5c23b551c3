/*
 * Describes one rectangle of an atlas texture. Its pixel rectangle comes from an integer-array
 * resource with the region's id, and its texture coordinates are computed once the texture can be
 * resolved through AtlasManager and its size read from BitmapLoader.
 */
package com.brarotra.framework.graphics.atlas;

import com.brarotra.framework.graphics.bitmap.BitmapLoader;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.scene.Screen;

public final class AtlasRegion {
	private Integer textureId;
	private Integer regionId;
	private float[] uvCoords;
	
	private final int[] rect;

	public AtlasRegion(int regionId) {
		this.regionId = regionId;
		// Read as x, y, width, height by the getters below.
		rect = Screen.getResources().getIntArray(regionId);
		updateUv();
	}

	public final void updateUv() {
		// Once a positive texture id is found, nothing is recomputed. Example: rect {0, 0, 64, 32}
		// on a 256x128 texture gives x1 = 0.5/256, y1 = 0.5/128, x2 = 63.5/256 and y2 = 31.5/128.
		if (textureId == null || textureId.intValue() <= 0) {
			textureId = AtlasManager.getInstance().lookupTexture(regionId);
			if (textureId != null && textureId.intValue() > 0) {
				Vector2 size = BitmapLoader.getInstance().getSize(textureId);
				// Half-texel inset to avoid sampling neighbouring regions
				float x1 = (rect[0] + 0.5f) / size.x;
				float y1 = (rect[1] + 0.5f) / size.y;
				float x2 = (rect[0] + rect[2] - 0.5f) / size.x;
				float y2 = (rect[1] + rect[3] - 0.5f) / size.y;
				uvCoords = new float[] {x1, y1, x1, y2, x2, y1, x2, y2};
			}
		}
	}
	
	public final Integer getRegionId() {
		return regionId;
	}
	
	public final Integer getTextureId() {
		return textureId;
	}
	
	public final int getX() {
		return rect[0];
	}
	
	public final int getY() {
		return rect[1];
	}
	
	public final int getWidth() {
		return rect[2];
	}
	
	public final int getHeight() {
		return rect[3];
	}
}
