/*
 * Pairs an image file on disk with the name BitmapLoader looks it up by.
 */
package com.brarotra.framework.graphics.bitmap;

import java.io.File;

final class FileEntry {
	public File file;
	public String name;
	
	public FileEntry(File file, String name) {
		this.file = file;
		this.name = name;
	}
}
