package com.ixbelia.googleLib;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Draws a trip as one line through its points, in order.
 */
public class RouteGoogleMap {

	private GoogleMap mMap;
	private LatLng[] points;

	public RouteGoogleMap(GoogleMap map, LatLng[] points) {
		this.mMap = map;
		this.points = points;
	}

	public void Draw_Google_Line() {
		// The line follows array order, so the points must already be in the order the trip ran.
		mMap.addPolyline(new PolylineOptions().add(points).width(5).color(Color.BLUE));
	}
}
