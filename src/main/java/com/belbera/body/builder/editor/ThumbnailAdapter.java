/*
 * Feeds FrameHelper.thumbIds into the template grid as fixed-size image views. The item count is
 * that array's length, and each position doubles as its id.
 */
package com.belbera.body.builder.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class ThumbnailAdapter extends BaseAdapter {
	 private Context context;
	 private int[] thumbIds;
	 
	 public ThumbnailAdapter(Context context) {
		  this.context = context;
		  this.thumbIds = FrameHelper.thumbIds;
	 }

	 public final int getCount() {
		  return thumbIds.length;
	 }

	 public final Object getItem(final int position) {
		  return null;
	 }

	 public final long getItemId(final int position) {
		  return position;
	 }

	 public final View getView(final int position, final View convertView, final ViewGroup parent) {
		  ImageView imageView;
		  if (convertView == null) {
			   imageView = new ImageView(context);
			   // Layout size, crop and padding are set only on new views, because a recycled view
			   // already carries them and later calls only swap the drawable. The sizes are raw
			   // pixels, 120 wide by 160 high, and are not scaled for screen density.
			   imageView.setLayoutParams(new AbsListView.LayoutParams(120, 160));
			   imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			   imageView.setPadding(8, 8, 8, 8);
		  } else {
			   imageView = (ImageView) convertView;
		  }
		  imageView.setImageResource(thumbIds[position]);
		  return imageView;
	 }
}
