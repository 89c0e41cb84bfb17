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

	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private Activity activity;

	public GridviewAdapter(Activity activity, ArrayList<String> listCountry,
			ArrayList<Integer> listFlag) {
		super();
		this.listCountry = listCountry;
		this.listFlag = listFlag;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return listCountry.size();
	}

	@Override
	public String getItem(int position) {
		return listCountry.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tile = (TextView) convertView;
		if (tile == null) {
			tile = new TextView(activity);
			tile.setGravity(Gravity.CENTER);
			tile.setPadding(8, 16, 8, 16);
		}
		tile.setText(listCountry.get(position));
		tile.setCompoundDrawablesWithIntrinsicBounds(0, listFlag.get(position), 0, 0);
		return tile;
	}
}
