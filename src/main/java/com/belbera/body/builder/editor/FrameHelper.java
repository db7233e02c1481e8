/*
 * Holds the drawable tables that the editor's adapters read, plus static helpers. Two filter
 * passes turn a bitmap into a new ARGB_8888 bitmap. A two-pass file decode subsamples large images
 * toward about 500 pixels. A dialog that cannot be cancelled offers to open this app's system
 * details screen. There is no instance state, so every caller shares the same arrays.
 */
package com.belbera.body.builder.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.image.processing.filter.ImageFilter;
import com.image.processing.filter.util.BitmapPixels;

public final class FrameHelper {
	
	
	/**
	 * Full-size frame drawables: thumbIds holds the same count (26), so a position from the
	 * thumbnail grid also indexes this array.
	 */
	public static int[] frameIds = { R.drawable.frame1, R.drawable.frame2,
		    R.drawable.frame3, R.drawable.frame4,  R.drawable.frame5,
		    R.drawable.frame6, R.drawable.frame7,  R.drawable.frame8,
		    R.drawable.frame9, R.drawable.frame10, R.drawable.frame11,
		    R.drawable.frame12,R.drawable.frame13, R.drawable.frame14,
		    R.drawable.frame15,R.drawable.frame16, R.drawable.frame17,
		    R.drawable.frame18,R.drawable.frame19, R.drawable.frame20,
		    R.drawable.frame21,R.drawable.frame22, R.drawable.frame23,
		    R.drawable.frame24,R.drawable.frame25, R.drawable.frame26};
		  
		public static int[] thumbIds = {R.drawable.thumb_frame1, R.drawable.thumb_frame2,
		    R.drawable.thumb_frame3, R.drawable.thumb_frame4,   R.drawable.thumb_frame5,
		    R.drawable.thumb_frame6, R.drawable.thumb_frame7,   R.drawable.thumb_frame8,
		    R.drawable.thumb_frame9, R.drawable.thumb_frame10,  R.drawable.thumb_frame11,
		    R.drawable.thumb_frame12,R.drawable.thumb_frame13,  R.drawable.thumb_frame14,
		    R.drawable.thumb_frame15,R.drawable.thumb_frame16,  R.drawable.thumb_frame17,
		    R.drawable.thumb_frame18,R.drawable.thumb_frame19,  R.drawable.thumb_frame20,
		    R.drawable.thumb_frame21,R.drawable.thumb_frame22,  R.drawable.thumb_frame23,
		    R.drawable.thumb_frame24,R.drawable.thumb_frame25,  R.drawable.thumb_frame26};
		 
		 public static int[] effectIcons= {R.drawable.pipphotoeffect, R.drawable.coolpix ,R.drawable.photocollage,R.drawable.mirroreffect,
			  							   R.drawable.cutpaste,R.drawable.instasquarepic,R.drawable.facechanger,R.drawable.posterfunia,R.drawable.bgchanger,R.drawable.goggleframe,
			  							   R.drawable.natureframes, R.drawable.manfashion
		 									};
		 /**
		  * Twelve package names, the same count as effectIcons, so an index valid for one array is
		  * valid for the other.
		  */
		 public static String[] effectPackages= {"com.belbera.pip.photo.effect",
													"com.fortunetechlab.photo.collage.frame.effects.coolpix",
													"com.fortunetechlab.photo.grid.shape.collage",
													"com.belbera.insta.mirror.reflection.photoeffect",
													"com.belbera.cut.paste.photo.effect",
													"com.belbera.insta.square.pic",
													"com.fortunetechlab.funny.face.facechanger",
													"com.belbera.creative.poster.funia",
													"com.belbera.change.photo.background",
													"com.belbera.goggle.photo.frame",
													"com.belbera.nature.photo.frame",
													"com.belbera.men.fashion.wear"
													
													};
	/**
	 * Runs the filter with only its primary level set: the bitmap's pixels are read into an array,
	 * filtered at the bitmap's own width and height, and rebuilt as a new ARGB_8888 bitmap of the
	 * same size.
	 */
	public static Bitmap applyFilterFirst(Bitmap bm,float level){	
			int w = bm.getWidth();
			int h = bm.getHeight();
			ImageFilter filter=new ImageFilter();
			filter.setPrimaryLevel(level);
			int pix[]=BitmapPixels.getPixels(bm);
			pix=filter.apply(pix, w, h);
			return Bitmap.createBitmap(pix, w, h,Config.ARGB_8888); 
		 }
		 
		 /**
		  * Same pipeline as applyFilterFirst, except that the secondary level is the one set on
		  * the filter.
		  */
		 public static Bitmap applyFilterSecond(Bitmap bm,float level){
				int w = bm.getWidth();
				int h = bm.getHeight();
				ImageFilter filter=new ImageFilter();
				filter.setSecondaryLevel(level);
				int pix[]=BitmapPixels.getPixels(bm);
				pix=filter.apply(pix, w, h);
				return Bitmap.createBitmap(pix, w, h,Config.ARGB_8888); 
		 }
	
		public static void showPermissionDialog(final Context context, StringBuilder message) {
			// custom dialog
			final Dialog dialog = new Dialog(context, R.style.alert_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.permission_aleart_dialog);
			// With cancel disabled, back presses do not close the dialog, so only the two buttons
			// below dismiss it.
			dialog.setCancelable(false);

			// set the custom dialog components - text and buttons
			TextView deniedPermissionTextView = dialog.findViewById(R.id.deniedPermissionTextView);
			deniedPermissionTextView.setText(message);
			
			// Opens the settings screen first, then cancels the dialog so it is gone when the user
			// returns.
			dialog.findViewById(R.id.btn_permission_dialog_setting).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openAppSettings(context);
					dialog.cancel();
				}
			});

			dialog.findViewById(R.id.btn_permission_dialog_cancel).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();
		}
		
		public static void openAppSettings(Context context) {
			// A null context is ignored, so no settings screen opens.
			if (context != null) { 
				Intent appSettingsIntent = new Intent();
				appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
				appSettingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
				// NEW_TASK allows starting from a non-Activity context, while NO_HISTORY and
				// EXCLUDE_FROM_RECENTS keep the settings screen off the back stack and out of the
				// recents list.
				appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(appSettingsIntent);
			}
		}
		
		/**
		 * Picks a power-of-two subsample factor, doubling it while both halved dimensions divided
		 * by it stay above 500. Example: 3000x2000 halves to 1500x1000, and at 1 both exceed 500,
		 * so the factor becomes 2. Then 1000/2 = 500 fails the check, giving 2 and a 1500x1000
		 * decode. An image that is large in only one dimension, such as 2000x300, stays at 1.
		 */
		private static int computeSampleSize(BitmapFactory.Options options) {
			final int requestedSize = 500;
			final int height = options.outHeight;
			final int width = options.outWidth;

			int inSampleSize = 1;

			if (height > requestedSize || width > requestedSize) {
				int halfHeight = height / 2;
				int halfWidth = width / 2;

				while ((halfHeight / inSampleSize) > requestedSize && (halfWidth / inSampleSize) > requestedSize) {
					inSampleSize *= 2;
				}
			}

			return inSampleSize;
		}
		
		public static Bitmap loadSampledBitmap(String selectedImagePath) {

				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options(); 

			    // The first decode reads only the dimensions into the options, so the sample size
			    // can be chosen before any pixels are allocated.
			    bmpFactoryOptions.inJustDecodeBounds = true;

			    BitmapFactory.decodeFile(selectedImagePath, bmpFactoryOptions);

			    bmpFactoryOptions.inSampleSize = computeSampleSize(bmpFactoryOptions);

			    // Must be reset, or the second decode would again return only bounds and no
			    // bitmap.
			    bmpFactoryOptions.inJustDecodeBounds = false;

			    return BitmapFactory.decodeFile(selectedImagePath, bmpFactoryOptions); 
		}
}
