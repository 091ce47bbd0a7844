/*
 * Adapts the activity's current picture list for the cover flow. Every call reads getPicturesList
 * again rather than keeping a copy. Each cell is an ImageView showing the picture's reflected
 * bitmap from ReflectionImage.
 */
package com.telsarel.babypaintmobile.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.data.PictureData;

/**
 * The pictures of the open group (BabyPaintAty.getPicturesList), shown by their reflected icons.
 */
@SuppressWarnings("deprecation")
public class ImageAdapter extends BaseAdapter {
	private final BabyPaintAty activity;

	public ImageAdapter(BabyPaintAty activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the gallery shows nothing instead of failing.
		return activity.getPicturesList() == null ? 0 : activity.getPicturesList().size();
	}

	@Override
	public Object getItem(int position) {
		return activity.getPicturesList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the picture's database id, not its position.
		return ((PictureData) getItem(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled view when it is an ImageView, and otherwise makes a new one.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		// ReflectionImage.get returns null when the icon is missing, which leaves the cell blank.
		view.setImageBitmap(ReflectionImage.get((PictureData) getItem(position)));
		// Each cell is 200 by 240 units, scaled with the screen.
		view.setLayoutParams(new Gallery.LayoutParams((int) (200 * BabyPaintAty.scaleRatio),
				(int) (240 * BabyPaintAty.scaleRatio)));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return view;
	}
}
