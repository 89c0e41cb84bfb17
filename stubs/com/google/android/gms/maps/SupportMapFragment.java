// Stand-in for the Google Maps Android API: it keeps in memory what the app does to the map and draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	public SupportMapFragment() {
	}

	public GoogleMap getMap() {
		if (map == null)
			map = new GoogleMap(getActivity());
		return map;
	}

	/** A plain view with a solid light colour, since the map draws nothing. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(getActivity());
		view.setBackgroundColor(0xFFD8E8D0);
		return view;
	}
}
