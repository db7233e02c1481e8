/*
 * Drives the editor the way a user reaches it, from the launcher and a frame tap, with a content
 * provider answering the gallery query and permission answers fed in by hand. The helpers chain:
 * choosePhoto grants the permission and clicks Choose photo. It then passes a PNG path from
 * FrameHelperTest to pick, which checks the gallery intent and returns a content Uri that the
 * provider maps back to that path. Tests then read the shown bitmap, the latest dialog or the next
 * started activity.
 */
package com.belbera.body.builder.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {
	private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

	/** Stands in for the gallery's media store: a Uri's path is the file path in its DATA column. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Returns one row whatever is asked, with the Uri's path in the DATA column, the only
		 * column MasterActivity reads.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {uri.getPath()});
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(Gallery.class, "gallery");
	}

	/** Opens the editor as the app does: from the launcher, by tapping frame k. */
	private static MasterActivity open(int position) throws Exception {
		// Going through the launcher and a real tap means the intent carries the position extra
		// exactly as the template screen sets it.
		Intent intent = TemplateActivityTest.tapFrame(TemplateActivityTest.launch(), position);
		return Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
	}

	/** Answers the gallery that Choose photo opened with the given file. */
	private static void pick(MasterActivity activity, String path) {
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery" + path)));
	}

	private static void choosePhoto(MasterActivity activity, String path) {
		// With the permission already granted, the click opens the gallery at once and no request
		// is made.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
		activity.findViewById(R.id.choosePhotoButton).performClick();
		pick(activity, path);
	}

	/** Taps Choose photo without the permission and answers its request. */
	private static void answerPermission(MasterActivity activity, int result) {
		activity.findViewById(R.id.choosePhotoButton).performClick();
		// Discards anything the click started, so a later pick sees only the gallery opened by the
		// permission answer.
		shadowOf(activity).getNextStartedActivityForResult();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(READ, request.requestedPermissions[0]);
		// Calls the callback directly with the activity's own request code, as the system would
		// after the user answers.
		activity.onRequestPermissionsResult(request.requestCode, new String[] {READ}, new int[] {result});
	}

	private static Bitmap shownPhoto(MasterActivity activity) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photoImageView)).getDrawable()).getBitmap();
	}

	@Test
	public void showsTheChosenFrameOverThePhoto() throws Exception {
		MasterActivity activity = open(5);
		ImageView frame = activity.findViewById(R.id.frameImageView);
		assertEquals(FrameHelper.frameIds[5], shadowOf(frame.getDrawable()).getCreatedFromResId());
		ViewGroup parent = (ViewGroup) frame.getParent();
		// A later child is drawn above an earlier one, so the frame must come after the photo in
		// their parent.
		assertTrue(parent.indexOfChild(frame) > parent.indexOfChild(activity.findViewById(R.id.photoImageView)));
	}

	@Test
	public void aChosenPhotoIsShownSampledUnderTheFrameAndAnAdShows() throws Exception {
		MasterActivity activity = open(0);
		choosePhoto(activity, FrameHelperTest.writePng(1100, 1050));
		// 1100x1050 halves once to 550x525; halving again would not stay above 500, so the shown
		// height is 525.
		assertEquals(525, shownPhoto(activity).getHeight());
		// The latest dialog is the ad shown after the successful pick.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void theGalleryOpensOnceThePermissionIsGranted() throws Exception {
		MasterActivity activity = open(0);
		answerPermission(activity, PackageManager.PERMISSION_GRANTED);
		pick(activity, FrameHelperTest.writePng(4, 4));
	}

	@Test
	public void aRefusedPermissionOffersSettingsOrCancel() throws Exception {
		MasterActivity activity = open(0);
		answerPermission(activity, PackageManager.PERMISSION_DENIED);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.deniedPermissionTextView)).getText().toString().contains(READ));
		dialog.findViewById(R.id.btn_permission_dialog_setting).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + activity.getPackageName(), settings.getDataString());
		// The settings button opens the app's details page and dismisses the dialog; the second
		// refusal checks that cancel dismisses it too.
		assertFalse(dialog.isShowing());

		answerPermission(activity, PackageManager.PERMISSION_DENIED);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_permission_dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void eachSliderFiltersTheOriginalPhoto() throws Exception {
		MasterActivity activity = open(0);
		SeekBar first = activity.findViewById(R.id.firstSeekBar);
		first.setProgress(150);
		// Before any photo is chosen, the slider change is ignored and the image view stays empty.
		assertNull(((ImageView) activity.findViewById(R.id.photoImageView)).getDrawable());

		choosePhoto(activity, FrameHelperTest.writePng(4, 4));
		first.setProgress(200);
		assertEquals(4, shownPhoto(activity).getWidth());
		// Level 2.0 on the first slider doubles each channel of 0x336699: 0x33 to 0x66, 0x66 to
		// 0xcc, and 0x99 to 0x132, capped at 0xff.
		assertEquals(0xff66ccff, shownPhoto(activity).getPixel(0, 0));
		((SeekBar) activity.findViewById(R.id.secondSeekBar)).setProgress(200);
		// The expected 0x004cb2 equals (c - 128) * 2 + 128 on the original channels, clamped to
		// 0..255 (0x33 to 0, 0x66 to 0x4c, 0x99 to 0xb2), so the first slider's doubling is not
		// carried over.
		assertEquals(0xff004cb2, shownPhoto(activity).getPixel(0, 0));
	}

	@Test
	public void tappingAnEffectOpensItsStorePage() throws Exception {
		MasterActivity activity = open(0);
		GridView effects = activity.findViewById(R.id.effectGridView);
		assertEquals(12, effects.getCount());
		effects.performItemClick(null, 3, 3);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + FrameHelper.effectPackages[3], store.getDataString());
	}

	@Test
	public void eachShowAdShowsAnAdAndLoadsTheNext() throws Exception {
		InterstitialHelper helper = new InterstitialHelper(open(0));
		helper.showAd();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		helper.showAd();
		// A different dialog on the second call shows that another ad was ready after the first
		// was shown.
		assertNotSame(ad, ShadowDialog.getLatestDialog());
	}
}
