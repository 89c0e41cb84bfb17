// Stand-in for the Google Maps Android API: it keeps in memory what the app does to the map and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	private final LatLng target;
	private final Float zoom;
	private final float zoomBy;

	/** A null target or zoom keeps the current one; zoomBy is added to the zoom. */
	CameraUpdate(LatLng target, Float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	CameraPosition applyTo(CameraPosition current) {
		LatLng newTarget = target != null ? target : current.target;
		float newZoom = (zoom != null ? zoom.floatValue() : current.zoom) + zoomBy;
		return new CameraPosition(newTarget, newZoom);
	}
}
