/*
 * Java side of a native library: static native entry points for lifecycle, stepping, file and
 * texture or animation data, plus two helpers that report texture sizes. Both helpers pack width
 * into the high 16 bits and height into the low 16 bits.
 */
package com.brarotra.ndk;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.brarotra.framework.graphics.bitmap.BitmapLoader;
import com.brarotra.framework.math.Vector2;

import java.io.FileDescriptor;

import javax.microedition.khronos.opengles.GL10;

public class JNILibrary {

	public static GL10 gl;
	
	public static int screenWidth;
	public static int screenHeight;
	
	public static final native void appStart();
	
	public static final native void appEnd();
	
	public static final native void deviceReset(int width, int height);
	
	public static final native void step(float delta);

	public static final native void passNativeFileInfo(int id, FileDescriptor fd, int offset, int length);
	
	public static final native void setTextureData(int[] data);
	
	public static final native void setAnimationData(int[] data);

	public static final native void bindTexture(int id);

	public static int getTexSize(int id) {
		Vector2 size = BitmapLoader.getInstance().getSize(id);
		int h = (int)size.y;
		int w = (int)size.x;
		// For example, 512 by 256 packs to 33554688. Sides over 65535 would overlap.
		return (w << 16) | h;
	}
	
	public static int texImage2D(int id) {
		Bitmap bitmap = BitmapLoader.loadBitmap(id);
		int h = bitmap.getHeight();
		int w = bitmap.getWidth();
		// Uploads level 0 to the currently bound 2D texture, then recycles the bitmap.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return (w << 16) | h;
	}

}
