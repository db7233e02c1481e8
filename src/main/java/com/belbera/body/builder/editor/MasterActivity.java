/*
 * Shows the frame picked by the "position" extra over a photo from the gallery, and lets two
 * sliders filter that photo. A Choose photo click opens the gallery at once if the read permission
 * is held; otherwise it requests the permission and opens the gallery once it is granted. The
 * picked Uri is turned into a file path, and the photo is loaded sampled, kept as the original,
 * shown, and followed by an ad. Effect tiles open store pages.
 */
package com.belbera.body.builder.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

public class MasterActivity extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, AdapterView.OnItemClickListener {

	/**
	 * Distinct request codes let onActivityResult and onRequestPermissionsResult ignore answers to
	 * any other request.
	 */
	private static final int PICK_PHOTO = 1;
	private static final int READ_PERMISSION = 2;

	private InterstitialHelper interstitialHelper;
	private ImageView photoImageView;
	// The photo as loaded; both filters start from it, not from the last result.
	private Bitmap originalBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master);
		interstitialHelper = new InterstitialHelper(this);

		photoImageView = findViewById(R.id.photoImageView);
		ImageView frameImageView = findViewById(R.id.frameImageView);
		// With no "position" extra the index falls back to 0, so frameIds[0] is shown.
		frameImageView.setImageResource(FrameHelper.frameIds[getIntent().getIntExtra("position", 0)]);

		findViewById(R.id.choosePhotoButton).setOnClickListener(this);
		((SeekBar) findViewById(R.id.firstSeekBar)).setOnSeekBarChangeListener(this);
		((SeekBar) findViewById(R.id.secondSeekBar)).setOnSeekBarChangeListener(this);

		GridView effectGridView = findViewById(R.id.effectGridView);
		effectGridView.setAdapter(new EffectAdapter(this));
		effectGridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			openGallery();
		} else {
			requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION);
		}
	}

	private void openGallery() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result array is skipped; it comes when the request is cancelled before the user
		// answers.
		if (requestCode != READ_PERMISSION || grantResults.length == 0) {
			return;
		}
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openGallery();
		} else {
			FrameHelper.showPermissionDialog(this, new StringBuilder("Allow this permission in Settings to choose a photo:\n")
					.append(permissions[0]));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		String path = null;
		// The picked content Uri is resolved to a file path through its DATA column; path stays
		// null if the query gives no cursor or no row.
		Cursor cursor = getContentResolver().query(data.getData(), new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		Bitmap bitmap = FrameHelper.loadSampledBitmap(path);
		// Only a photo that loads replaces the original and triggers an ad; a failed load keeps
		// the previous photo on screen.
		if (bitmap != null) {
			originalBitmap = bitmap;
			photoImageView.setImageBitmap(bitmap);
			interstitialHelper.showAd();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (originalBitmap == null) {
			return;
		}
		// Progress maps to a level in hundredths, so 200 gives 2.0. Each move filters the original
		// rather than the shown image, so the sliders don't stack: moving the second discards the
		// first one's result.
		float level = progress / 100f;
		photoImageView.setImageBitmap(seekBar.getId() == R.id.firstSeekBar
				? FrameHelper.applyFilterFirst(originalBitmap, level)
				: FrameHelper.applyFilterSecond(originalBitmap, level));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position indexes effectPackages directly, so position 3 links to the store page
		// for effectPackages[3].
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + FrameHelper.effectPackages[position])));
	}
}
