/*
 * Feeds a grid with one tile per label, each showing its label over the same search icon; a tile's
 * id is its position.
 */
package com.ixbelia.View;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbelia.atspro.R;

/**
 * Search menu grid: one tile a label, in the order the click switch expects.
 */
public class ImageAdapter extends BaseAdapter {

	private Context context;
	private final String[] labels;

	public ImageAdapter(Context context, String[] labels) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tile = (TextView) convertView;
		if (tile == null) {
			tile = new TextView(context);
			tile.setGravity(Gravity.CENTER);
			tile.setPadding(8, 16, 8, 16);
			// The icon is the same for every tile, so it is set only when the view is created and
			// a recycled tile keeps it; only the text changes per position.
			tile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recherche, 0, 0);
		}
		tile.setText(labels[position]);
		return tile;
	}
}
