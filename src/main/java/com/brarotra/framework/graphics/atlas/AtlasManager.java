/*
 * Keeps one AtlasRegion per region id, creating each on first request and caching it in a map held
 * by the singleton. The first init records the class whose constants name the regions and builds a
 * region for each. Later calls re-resolve textures for regions built before their images were
 * known. Regions call back into lookupTexture while being built, so the atlas class must already
 * be set. uploadTextureData flattens every cached region into one int array for the native
 * library.
 */
package com.brarotra.framework.graphics.atlas;

import com.brarotra.framework.graphics.bitmap.BitmapLoader;
import com.brarotra.framework.util.ReflectionUtils;
import com.brarotra.ndk.JNILibrary;

import java.util.HashMap;
import java.util.Iterator;

public final class AtlasManager {
	private Class atlasClass;
	private boolean initialized;
	private HashMap regions;
	
	private static final AtlasManager instance = new AtlasManager();
	
	private AtlasManager() {
		regions = new HashMap();
	}
	
	public static AtlasManager getInstance() {
		return instance;
	}
	
	public final AtlasRegion getRegion(Integer regionId) {
		if (!regions.containsKey(regionId))
		{
			AtlasRegion region = new AtlasRegion(regionId);
			regions.put(regionId, region);
		}
		return (AtlasRegion) regions.get(regionId);
	}
	
	public final void init(Class atlasClass) {
		if (!initialized)
		{
			// Assigned before any region is built, because each new region calls lookupTexture,
			// which reads this class.
			this.atlasClass = atlasClass;
			if (atlasClass != null)
			{
				int[] values = ReflectionUtils.getConstantValuesWithPrefix(atlasClass, "altas", null);
				for (int i = 0; i < values.length; i++)
					getRegion(values[i]);
			}
			initialized = true;
		}
		else
		{
			// On repeat calls the argument is ignored, and updateUv only acts on regions whose
			// texture id is still missing or not positive.
			Iterator i = regions.values().iterator();
			while (i.hasNext())
			{
				AtlasRegion region = (AtlasRegion) i.next();
				region.updateUv();
			}
		}
	}
	
	// The texture name is the part of the region name before the first '_'
	public final Integer lookupTexture(Integer resourceId) {
		// The name must contain '_': "hud_button" resolves the texture named "hud", while a name
		// with no '_' makes indexOf return -1 and substring throw.
		String name = ReflectionUtils.getConstantName(atlasClass, resourceId);
		int index = name.indexOf('_');
		return BitmapLoader.getInstance().getId(name.substring(0, index));
	}
	
	// Six ints per region (id, texture, x, y, width, height), terminated by 0
	public final void uploadTextureData() {
		// Three regions give 19 ints; the order follows HashMap iteration, not region id.
		int count = regions.size() * 6 + 1;
		int[] data = new int[count];
		int index = 0;
		
		Iterator i = regions.values().iterator();
		while (i.hasNext())
		{
			AtlasRegion region = (AtlasRegion) i.next();
			data[index++] = region.getRegionId();
			Integer textureId = region.getTextureId();
			if (textureId == null)                                             
				textureId = -1; 
			data[index++] = textureId;
			data[index++] = region.getX();
			data[index++] = region.getY();
			data[index++] = region.getWidth();
			data[index++] = region.getHeight();
		}
		data[index++] = 0;
		
		JNILibrary.setTextureData(data);
	}
	
	public final boolean containsRegion(Integer regionId) {
		return regions.containsKey(regionId);
	}
}
