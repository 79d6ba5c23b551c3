/*
 * Checks that a PNG placed in the game's image folder takes the place of the resource with the
 * same name. The test writes a blank 64 x 32 image and runs a Device. It then looks up the id by
 * name, reads the size, counts GLStandIn draws that use the image's texture, and checks whether
 * the file is still open. tearDown deletes the image and any folders it left empty.
 */
package com.brarotra.framework.graphics.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarotra.ndk.graphics.TextureManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;

/** An image in the game's folder stands for the resource of its name (BitmapLoader's file range). */
@RunWith(RobolectricTestRunner.class)
public class ImageFolderTest {
	private static final File IMAGE = new File("/sdcard/.brarotra/.jumplite/images/background0.png");

	/** How many of this process's open files are the image. */
	private static int openCopies() {
		int n = 0;
		// Lists this process's descriptors under /proc/self/fd, which exists only on Linux-like
		// systems, and counts the ones whose link target is the image.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// A descriptor closed between the listing and this read throws, and is skipped.
				if (Files.readSymbolicLink(fd.toPath()).toString().equals(IMAGE.getPath()))
					n++;
			} catch (IOException closedMeanwhile) {
			}
		}
		return n;
	}

	@After
	public void tearDown() {
		IMAGE.delete();
		// Innermost folder first, so each parent is empty by the time it is tried.
		for (String dir : new String[] {"/sdcard/.brarotra/.jumplite/images", "/sdcard/.brarotra/.jumplite", "/sdcard/.brarotra", "/sdcard"})
			new File(dir).delete(); // only when empty
	}

	@Test
	public void theFilesBackgroundIsDrawnAndTheFileClosedOnceRead() throws Exception {
		IMAGE.getParentFile().mkdirs();
		// Blank pixels; only the 64 px width is checked.
		ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", IMAGE);
		Device device = new Device().frames(2, 16);

		Integer id = BitmapLoader.getInstance().getId("background0");
		assertEquals("the file's size", 64, (int) BitmapLoader.getInstance().getSize(id).x);
		assertTrue("the background drawn is the file's", device.gl.drawsWith(TextureManager.getInstance().getTexture(id).getTextureId()) > 0);
		assertEquals("the file is closed once measured and decoded", 0, openCopies());
	}
}
