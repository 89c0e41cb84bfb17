/*
 * Feeds a grid from two parallel lists: position i takes its label from listLabel and its top icon
 * from listIcon, and the count follows listLabel alone.
 */
package com.ixbelia.View;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Home grid: tile i shows label i over icon i.
 */
public class GridviewAdapter extends BaseAdapter {

	private ArrayList<String> listLabel;
	private ArrayList<Integer> listIcon;
	private Activity activity;

	public GridviewAdapter(Activity activity, ArrayList<String> listLabel,
			ArrayList<Integer> listIcon) {
		super();
		this.listLabel = listLabel;
		this.listIcon = listIcon;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// listIcon must be at least as long as listLabel, since getView reads listIcon at every
		// position counted here.
		return listLabel.size();
	}

	@Override
	public String getItem(int position) {
		return listLabel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tile = (TextView) convertView;
		// A recycled tile keeps its gravity and padding, so only a new one is set up; text and
		// icon are set on every call because a recycled tile showed another position.
		if (tile == null) {
			tile = new TextView(activity);
			tile.setGravity(Gravity.CENTER);
			tile.setPadding(8, 16, 8, 16);
		}
		tile.setText(listLabel.get(position));
		tile.setCompoundDrawablesWithIntrinsicBounds(0, listIcon.get(position), 0, 0);
		return tile;
	}
}
