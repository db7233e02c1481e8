/*
 * Drives the launcher screen's grid of frame thumbnails and checks the intent a tap starts;
 * MasterActivityTest reuses launch and tapFrame to reach the editor.
 */
package com.belbera.body.builder.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

	/** Starts the app as the launcher does, from the intent that AndroidManifest.xml gives. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher activity is found from the manifest's launch intent and loaded by class
		// name, so the test follows whichever activity the manifest names.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Taps thumbnail k and returns the intent that the tap started. */
	static Intent tapFrame(Activity activity, int position) {
		GridView grid = activity.findViewById(R.id.coverpagegridView);
		// Every tap first checks that the grid holds all 26 thumbnails.
		assertEquals(26, grid.getCount());
		grid.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tappingAThumbnailOpensTheEditorOnThatFrame() throws Exception {
		Activity activity = launch();
		Intent started = tapFrame(activity, 7);
		assertEquals(MasterActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(7, started.getIntExtra("position", -1));
		// The template screen finishes itself once it has started the editor.
		assertTrue(activity.isFinishing());
	}
}
