// Stand-in for the Google Maps Android API: it keeps in memory what the app does to the map and draws nothing.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final GoogleMap map;
	private final LatLng position;
	private final String title;
	private final String snippet;
	private final BitmapDescriptor icon;
	private boolean infoWindowShown;

	/** Made by GoogleMap.addMarker. */
	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		position = options.getPosition();
		title = options.getTitle();
		snippet = options.getSnippet();
		icon = options.getIcon();
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/** Stand-in reader. */
	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void showInfoWindow() {
		for (Marker other : map.getMarkers())
			other.infoWindowShown = false;
		infoWindowShown = true;
		map.showInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown && map.getShownInfoWindow() != null;
	}
}
