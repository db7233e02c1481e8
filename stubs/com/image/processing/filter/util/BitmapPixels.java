// Replacement for the image filter library, which no registry serves here.
package com.image.processing.filter.util;

import android.graphics.Bitmap;

public final class BitmapPixels {

	/** The bitmap's ARGB pixels, row by row. */
	public static int[] getPixels(Bitmap bitmap) {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}
}
