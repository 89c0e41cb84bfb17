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
	private final String[] mobileValues;

	public ImageAdapter(Context context, String[] mobileValues) {
		this.context = context;
		this.mobileValues = mobileValues;
	}

	@Override
	public int getCount() {
		return mobileValues.length;
	}

	@Override
	public Object getItem(int position) {
		return mobileValues[position];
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
			tile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recherche, 0, 0);
		}
		tile.setText(mobileValues[position]);
		return tile;
	}
}
