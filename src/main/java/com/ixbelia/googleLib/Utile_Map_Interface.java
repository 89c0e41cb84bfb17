/*
 * Wraps one GoogleMap and a Context to place vehicle markers, move and zoom the camera, switch the
 * map type and toggle UI controls. Each method acts directly on the map held here. Marker icons
 * come from defineImageGroupe, a static lookup from a group code to a drawable resource.
 */
package com.ixbelia.googleLib;

import android.content.Context;
import android.widget.Toast;

import com.ixbelia.atspro.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class Utile_Map_Interface {

	private GoogleMap mMap;
	private Context context;

	public Utile_Map_Interface(GoogleMap Map, Context cont) {
		mMap = Map;
		context = cont;
	}

	// *********************** Vehicle Marker *********************//
	public Marker Add_Marker_In_Map(double latitude, double longitude,
			String textinfo, String groupe, String IDVehicule) 
	{
			// The info text goes in the snippet and the vehicle ID in the title, so code holding
			// the Marker can read the ID back with getTitle().
			MarkerOptions options = new MarkerOptions()
					.position(new LatLng(latitude, longitude)).snippet(textinfo)
					.icon(BitmapDescriptorFactory.fromResource(defineImageGroupe(groupe)));

			options.title(IDVehicule);
		// Returns the added marker so the caller can keep it, for example in the list later passed
		// to Centre_In_All_Markers.
		return mMap.addMarker(options);
	}

	public void Centre_In_All_Markers(ArrayList<Marker> markers) 
	{
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// The empty case must be skipped because LatLngBounds.Builder.build() throws
		// IllegalStateException when no point was included.
		if (!markers.isEmpty()) 
		{
			for (Marker marker : markers)
				builder.include(marker.getPosition());

			final LatLngBounds bounds = builder.build();
			// With zero padding the outermost markers sit on the map edges; a single marker gives
			// bounds of one point.
			final int padding = 0; // offset from edges of the map in pixels
			final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

			mMap.animateCamera(cu);
		}
	}

	public void Move_To_My_Position() {
		// Both checks are needed because getMyLocation() returns null until a fix arrives, even
		// while the layer is enabled. The camera then moves to getMaxZoomLevel(), as close as the
		// current map type allows.
		if (mMap.isMyLocationEnabled() && mMap.getMyLocation() != null) 
		{

			Showing_Current_Location(true);
			Moving_Camera_to_Location_Animation(mMap.getMyLocation().getLatitude(), 
					mMap.getMyLocation().getLongitude(), mMap.getMaxZoomLevel());
		} else 
		{
			// With no fix, a long toast tells the user their position is unknown, and the camera
			// stays where it is.
			Toast.makeText(context, "Votre Position non d\u00e9terminer!!",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Does not move the camera; it acts only when the location layer is already on and has a fix.
	 */
	public void Add_My_Position_In_Map() {
		if (mMap.isMyLocationEnabled() && mMap.getMyLocation() != null) 
		{
			Showing_Current_Location(true);
		}

	}

	// ********************** Animate Camera to a Location *************++++//
	/**
	 * Moving the camera to a specific location with the given zoom level
	 */
	public void Moving_Camera_to_Location_Animation(double latitude,
			double longitude, float zoom) {
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(latitude, longitude)).zoom(zoom).build();
		mMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));
	}

	/**
	 * Moving the camera to a specific location, keeping the current zoom level
	 */
	public void Moving_To_Position(double latitude, double longitude) {
		// Reads the current zoom so only the target changes: at zoom 12 the camera pans to the new
		// point and stays at 12.
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(latitude, longitude))
				.zoom(mMap.getCameraPosition().zoom).build();
		mMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));
	}

	/**
	 * Changing Map Zoom Size to Specific Zoom Level Only
	 */
	public void Map_Zoom_To(float zoom) {
		mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
	}

	/**
	 * Zoom-in the Map to next Zoom Level
	 */
	public void Map_Zoom_In() {
		// Zoom-in is capped by the current level: at 17.5 one step still goes to 18.5, while at 18
		// nothing happens. Zoom-out has no matching floor here.
		if (mMap.getCameraPosition().zoom < 18)
			mMap.animateCamera(CameraUpdateFactory.zoomIn());
	}

	/**
	 * Zoom-out the Map to pervious Zoom Level
	 */
	public void Map_Zoom_Out() {
		mMap.animateCamera(CameraUpdateFactory.zoomOut());
	}

	// ********************** Changing Google Map Types ******************//
	public void Changing_Map_Type(int Type) {
		// Type is passed to setMapType unchanged, so it should be one of the GoogleMap.MAP_TYPE_*
		// constants.
		mMap.setMapType(Type);
	}

	// ********************** Current Location ******************//
	public void Showing_Current_Location(boolean enabled_disable) {
		// setMyLocationEnabled throws SecurityException unless location permission has been
		// granted at run time.
		mMap.setMyLocationEnabled(enabled_disable);
	}

	// ********************** UiSettings ******************//
	public void Zooming_Buttons(boolean enabled_disable) {
		mMap.getUiSettings().setZoomControlsEnabled(enabled_disable);
	}

	public void Zooming_Functionality(boolean enabled_disable) {
		mMap.getUiSettings().setZoomGesturesEnabled(enabled_disable);
	}

	public void Compass_Functionality(boolean enabled_disable) {
		mMap.getUiSettings().setCompassEnabled(enabled_disable);
	}

	public void My_Location_Button(boolean enabled_disable) {
		mMap.getUiSettings().setMyLocationButtonEnabled(enabled_disable);
	}

	public void Map_Rotate_Gesture(boolean enabled_disable) {
		mMap.getUiSettings().setRotateGesturesEnabled(enabled_disable);
	}

	
	/**
	 * Picks a drawable by exact, case-sensitive match on the group code, and unknown codes fall
	 * back to gmark. For example, "2" gives red, "-1" gives position, and lower-case "tn" gives
	 * gmark. The empty string maps to arrivemarque, like "ARRIVE". A null groupe throws
	 * NullPointerException at the first equals call.
	 */
	public static int defineImageGroupe(String groupe)
	{
		int i=R.drawable.gmark;
		
		if (groupe.equals("0") || groupe.equals("2") || groupe.equals("3"))
		{
			
			i=R.drawable.red;
		}else
			if (groupe.equals("1") || groupe.equals("4"))
			{
				
				i=R.drawable.gmark;
			}else
			if (groupe.equals("-1"))
			{
				
				i=R.drawable.position;
			}else
				if (groupe.equals("GMARK"))
				{
					i=R.drawable.gmark;
				}else
					if (groupe.equals("MA"))
					{
						i=R.drawable.ma;
					}else
						if (groupe.equals("TEST"))
						{
							i=R.drawable.test;
						}
						else
							if (groupe.equals("TN"))
							{
								i=R.drawable.tn;
							}
							else
								if (groupe.equals("MAPOSITION"))
								{
									i=R.drawable.point;
								}else
									if (groupe.equals("DEPART"))
									{
										i=R.drawable.departmarque;
									}else
										if (groupe.equals("ARRIVE"))
										{
											i=R.drawable.arrivemarque;
										}else
											if (groupe.equals(""))
											{
												i=R.drawable.arrivemarque;
											}
		
				
			
		
		
		return i;
	}
	
}
