// Replacement for the image filter library, which no registry serves here.
package com.image.processing.filter;

/** Channels become (c * primary - 128) * secondary + 128 within 0..255: brightness, then contrast. */
public final class ImageFilter {
	private float primaryLevel = 1;
	private float secondaryLevel = 1;

	public void setPrimaryLevel(float level) {
		primaryLevel = level;
	}

	public void setSecondaryLevel(float level) {
		secondaryLevel = level;
	}

	public int[] apply(int[] pixels, int width, int height) {
		int[] result = new int[width * height];
		for (int i = 0; i < result.length; i++) {
			int pixel = pixels[i];
			result[i] = pixel & 0xff000000 | channel(pixel >> 16) << 16 | channel(pixel >> 8) << 8 | channel(pixel);
		}
		return result;
	}

	private int channel(int shifted) {
		int value = (int) (((shifted & 0xff) * primaryLevel - 128) * secondaryLevel + 128);
		return Math.max(0, Math.min(255, value));
	}
}
