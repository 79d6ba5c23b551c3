/*
 * Turns ids into Android bitmaps and pixel sizes from three sources: image files in the app's
 * image directory, atlas regions known to AtlasManager, and drawable resources. Image files get
 * ids from a reserved window. init scans the directory and maps each new file name to the next
 * free id. getId resolves a name by checking these files before resource constants. Sizes are read
 * from image headers only and cached per id.
 */
package com.brarotra.framework.graphics.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.brarotra.framework.graphics.atlas.AtlasManager;
import com.brarotra.framework.graphics.atlas.AtlasRegion;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.scene.Screen;
import com.brarotra.framework.util.FileStorage;
import com.brarotra.framework.util.ReflectionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BitmapLoader {
	private Class resourceClass;
	private boolean initialized;
	private HashMap sizes;
	private int textureBase;
	private int nextId;
	private HashMap files;
	
	private static BitmapLoader instance = new BitmapLoader();

	private BitmapLoader() {
		sizes = new HashMap();
		files = new HashMap();
	}
	
	/**
	 * Returns null for a null or non-positive id and when a file cannot be read. The file window
	 * is checked first, so an id inside it is never treated as a region or a resource.
	 */
	private static Bitmap decode(Context context, Integer resourceId) {
		Bitmap bitmap = null;
		if (resourceId != null && resourceId.intValue() > 0) {
			Options opt = new Options();
			// inScaled false keeps the stored pixel size instead of scaling for screen density, so
			// atlas rectangles given in pixels still match.
			opt.inScaled = false;
			
			if (isFileId(resourceId)) {
				FileEntry entry = (FileEntry) instance.files.get(resourceId);
				try (FileInputStream in = new FileInputStream(entry.file)) {
					bitmap = BitmapFactory.decodeStream(in, null, opt);
				}
				catch (IOException e) {
				}
			} else if (AtlasManager.getInstance().containsRegion(resourceId)) {
				AtlasRegion region = AtlasManager.getInstance().getRegion(resourceId);
				Integer textureId = region.getTextureId();
				// Recurses on the region's texture id; if that id is still null, the inner call
				// returns null and no crop is made.
				Bitmap texture = decode(Screen.getActivity(), textureId);
				if (texture != null) {
					bitmap = Bitmap.createBitmap(texture, region.getX(), region.getY(), region.getWidth(), region.getHeight());
					// A region covering the whole texture may come back as the texture itself.
					if (bitmap != texture)
						texture.recycle();
				}
			} else {
				bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, opt);
			}
		}
		return bitmap;
	}

	public static BitmapLoader getInstance() {
		return instance;
	}
	
	public static Bitmap loadBitmap(Integer resourceId) {
		return decode(Screen.getActivity(), resourceId);
	}
	
	/**
	 * Linear scan that returns the id of the first entry with this name, or null.
	 */
	private Integer findIdByName(String name) {
		Integer fileId = null;
		Iterator i = files.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry e = (Map.Entry) i.next();
			if (((FileEntry) e.getValue()).name.equals(name)) {
				fileId = (Integer) e.getKey();
				break;
			}
		}
		return fileId;
	}
	
	private static Vector2 loadSize(Integer resourceId) {
		Vector2 size = null;
		if (resourceId != null && resourceId.intValue() > 0)
		{
			Options opt = new Options();
			opt.inScaled = false;
			// Only the header is read, so outWidth and outHeight are filled without allocating
			// pixels.
			opt.inJustDecodeBounds = true;
			
			if (isFileId(resourceId)) {
				FileEntry entry = (FileEntry) instance.files.get(resourceId);
				try (FileInputStream in = new FileInputStream(entry.file)) {
					BitmapFactory.decodeStream(in, null, opt);
					size = new Vector2(opt.outWidth, opt.outHeight);
				}
				catch (IOException e) {
				}
			} else {
				BitmapFactory.decodeResource(Screen.getActivity().getResources(), resourceId, opt);
				size = new Vector2(opt.outWidth, opt.outHeight);
			}
		}
		return size;
	}
	
	// Ids in [textureBase, textureBase + 1000) refer to image files instead of resources
	private static boolean isFileId(Integer resourceId) {
		// An id five above textureBase gives 5 and counts as a file; an id below the base gives a
		// negative value and does not.
		int id = resourceId.intValue() - instance.textureBase;
		return id >= 0 && id < 1000;
	}
	
	public final Vector2 getSize(Integer resourceId) {
		// A failed load is cached as 1x1, so callers never get null and that id is not retried.
		if (!sizes.containsKey(resourceId))
		{
			Vector2 size = loadSize(resourceId);
			if (size != null)
				sizes.put(resourceId, size);
			else
				sizes.put(resourceId, new Vector2(1.0f, 1.0f));
		}
		
		return (Vector2) sizes.get(resourceId);
	}
	
	public final Integer getId(String name) {
		Integer fileId = findIdByName(name);
		return fileId == null? ReflectionUtils.getConstantValue(resourceClass, name) : fileId;
	}
	
	public final void init(Class rClass, int textureBase) {
		if (!initialized) {
			resourceClass = rClass;
			// The base and counter are set on the first call only, so ids handed out earlier stay
			// valid across rescans.
			this.textureBase = 0x1F000000;
			nextId = this.textureBase;
			initialized = true;
		}
		
		String dir = FileStorage.getImageDir();
		ArrayList files = new ArrayList();
		ArrayList names = new ArrayList();
		FileStorage.listFileNames(dir, names, files);
		
		for (int i = 0; i < names.size(); i++) {
			// A name that is already mapped keeps its id, so each call only adds files new since
			// the last scan; entries are never removed.
			if (findIdByName((String) names.get(i)) == null) {
				this.files.put(nextId, new FileEntry((File) files.get(i), (String) names.get(i)));
				nextId++;
			}
		}
	}
}
