/*
 * Checks how FrameHelper.loadSampledBitmap shrinks large images, using single-colour PNG files
 * written to the app's cache.
 */
package com.belbera.body.builder.editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameHelperTest {

	/** Writes a PNG of one colour, 0xff336699, and returns its path. */
	static String writePng(int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		// The file name carries the size, so writing the same size again overwrites the same file.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void loadSampledBitmapSamplesOnlyWhileBothHalvesStayAbove500() throws IOException {
		// Halving 1000 gives 500, which is not above 500, so that image loads at full size.
		// 2200x2100 halves to 1100x1050 and again to 550x525, both above 500; a third halving
		// would not be, so sampling stops at a quarter.
		assertEquals(1000, FrameHelper.loadSampledBitmap(writePng(1000, 1000)).getWidth());
		Bitmap sampled = FrameHelper.loadSampledBitmap(writePng(2200, 2100));
		assertEquals(550, sampled.getWidth());
		assertEquals(525, sampled.getHeight());
	}
}
