/*
 * Supplies one image view per entry of FrameHelper.effectIcons to a list or grid, reusing a
 * recycled view when one is passed in. The item count comes straight from that shared array, and
 * each position doubles as its id.
 */
package com.belbera.body.builder.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class EffectAdapter extends BaseAdapter {
	 private Context context;
	 private int[] effectIcons;
	 
	 public EffectAdapter(Context context) {
		  this.context = context;
		  this.effectIcons = FrameHelper.effectIcons;
	 }

	 public final int getCount() {
		  return effectIcons.length;
	 }

	 public final Object getItem(final int position) {
		  return null;
	 }

	 public final long getItemId(final int position) {
		  return position;
	 }

	 /**
	  * Recycled views are reused as they are, with only the drawable replaced, and a new view
	  * keeps default layout settings.
	  */
	 public final View getView(final int position, final View convertView, final ViewGroup parent) {
		  ImageView imageView;
		  if (convertView == null) {
			   imageView = new ImageView(context);
		  } else {
			   imageView = (ImageView) convertView;
		  }
		  imageView.setImageResource(effectIcons[position]);
		  return imageView;
	 }
}
