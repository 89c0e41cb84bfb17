/*
 * Draw_Path_Google builds the directions request, ReadTask fetches and parses it off the main
 * thread, and onPostExecute adds a red line on the main thread before calling After_Route_Draw.
 * Subclasses override that hook to act once the line is on the map.
 */
package com.ixbelia.googleLib;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.ixbelia.dataBase.StaticVars;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the directions web service (StaticVars.IPDirections) for the route from start to end in
 * the background, draws it, then calls After_Route_Draw.
 */
public class PathGoogleMap {

	private GoogleMap mMap;
	private LatLng start, end;

	public PathGoogleMap(GoogleMap map, LatLng start, LatLng end) {
		this.mMap = map;
		this.start = start;
		this.end = end;
	}

	public void Draw_Path_Google() {
		// The host is read from StaticVars.IPDirections at call time, so it must be set first;
		// coordinates appear in Double's default form, such as 36.8782,10.3247.
		String url = "http://" + StaticVars.IPDirections
				+ "/maps/api/directions/json?origin=" + start.latitude + ","
				+ start.longitude + "&destination=" + end.latitude + ","
				+ end.longitude + "&sensor=false";
		new ReadTask().execute(url);
	}

	private class ReadTask extends AsyncTask<String, Void, List<LatLng>> {
		@Override
		protected List<LatLng> doInBackground(String... url) {
			List<LatLng> points = new ArrayList<LatLng>();
			try {
				String data = new HttpConnection().readUrl(url[0]);
				JSONArray legs = new JSONObject(data).getJSONArray("routes")
						.getJSONObject(0).getJSONArray("legs");
				for (int i = 0; i < legs.length(); i++) {
					JSONArray steps = legs.getJSONObject(i).getJSONArray("steps");
					for (int j = 0; j < steps.length(); j++) {
						JSONObject step = steps.getJSONObject(j);
						// Each step ends where the next one starts, so only the first start is
						// added; steps A→B and B→C give A, B, C.
						if (points.isEmpty())
							points.add(Read_Location(step.getJSONObject("start_location")));
						points.add(Read_Location(step.getJSONObject("end_location")));
					}
				}
			} catch (Exception e) {
				// A network error or a response without routes only logs, and the points read so
				// far are returned, so the line is still drawn, even empty, and the hook still
				// runs.
				Log.d("Background Task", e.toString());
			}
			return points;
		}

		@Override
		protected void onPostExecute(List<LatLng> points) {
			mMap.addPolyline(new PolylineOptions().addAll(points).width(5).color(Color.RED));
			After_Route_Draw();
		}
	}

	private LatLng Read_Location(JSONObject location) throws Exception {
		return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
	}

	protected void After_Route_Draw() {

	}
}
