// Stand-in for the Google Maps Android API: it keeps in memory what the app does to the map and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return new CameraUpdate(position.target, Float.valueOf(position.zoom), 0);
	}

	/** Moves to the centre of the bounds and keeps the zoom; padding is ignored. */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		return new CameraUpdate(bounds.getCenter(), null, 0);
	}

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate(null, Float.valueOf(zoom), 0);
	}

	public static CameraUpdate zoomIn() {
		return new CameraUpdate(null, null, 1);
	}

	public static CameraUpdate zoomOut() {
		return new CameraUpdate(null, null, -1);
	}
}
