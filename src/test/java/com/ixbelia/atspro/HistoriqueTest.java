/*
 * Exercises the trip-history flow in Robolectric. The map screen launches HistoriqueActivity for
 * the selected vehicle, and the test fills a one-day range, runs the search and waits for the rows
 * the fleet server returns. A picked trip is copied into StaticVars and replayed to MainActivity
 * through receiveResult, then checked as a polyline, pins and markers on the map. The request
 * field links these steps: started must record a launch before any receiveResult can answer it.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbelia.dataBase.StaticVars;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.ixbelia.com.Controle.Historique;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Trip history, from the history button, the return button and an info-window tap. */
public class HistoriqueTest extends FleetTestBase {

	/**
	 * Intent of the latest HistoriqueActivity launch, written by started; receiveResult must be
	 * given this same intent so MainActivity matches the answer to its request.
	 */
	private Intent request;

	/** The HistoriqueActivity that main just started for vehicle idvehicule, built from its intent. */
	private HistoriqueActivity started(MainActivity main, String idvehicule, boolean getseveur) {
		// Consumes the queued launch, so a second call reads the next launch and returns null when
		// there is none.
		ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(HistoriqueActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(idvehicule, next.intent.getStringExtra("Idvehicule"));
		// The default is the opposite of the expected value, so a missing extra fails the check
		// instead of matching by default.
		assertEquals(getseveur, next.intent.getBooleanExtra("getseveur", !getseveur));
		request = next.intent;
		// setup runs create, start and resume, so the views exist before the caller fills the date
		// fields.
		return Robolectric.buildActivity(HistoriqueActivity.class, request).setup().get();
	}

	/** Selects vehicle 101 in the drawer and asks its trips of 2025-06-20. */
	private HistoriqueActivity tripsOf101(MainActivity main) throws Exception {
		// Position 1, because position 0 of the drawer is the category header and the vehicles
		// follow it.
		shadowOf(drawerList(main)).performItemClick(1);
		main.HistoriqueOption(null);
		HistoriqueActivity hist = started(main, "101", false);
		((EditText) hist.findViewById(R.id.datedebut)).setText("2025-06-20 00:00:00");
		((EditText) hist.findViewById(R.id.datefin)).setText("2025-06-20 23:59:59");
		hist.findViewById(R.id.buttonhistorique).performClick();
		ListView list = hist.findViewById(R.id.listhistorique);
		// The search answers asynchronously; waiting for exactly two rows keeps the list from
		// being read before the server's trips arrive.
		waitFor(() -> list.getAdapter().getCount() == 2);
		return hist;
	}

	/**
	 * Counts all rows of the app's table through its shared database handle; the name is
	 * concatenated, so only literal table names are passed.
	 */
	private static int rows(String table) {
		return StaticVars.st.rawQuery("SELECT * FROM " + table, null).getCount();
	}

	private static String infoTitle(GoogleMap map, Marker marker) {
		// The window must be shown first, otherwise getShownInfoWindow has nothing to read the
		// title from.
		marker.showInfoWindow();
		return ((TextView) map.getShownInfoWindow().findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void pickedTripIsDrawnWithItsPinsAndNoVehicleSelectedToasts() throws Exception {
		MainActivity main = mainWithVehicles();
		main.HistoriqueOption(null);
		// With no vehicle selected, the button only toasts, and the next check confirms that no
		// activity was launched.
		assertEquals("Sélectionner une véhicule", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivityForResult());

		HistoriqueActivity hist = tripsOf101(main);
		// Loading the list also stores two trips and eight detail points locally, which the later
		// steps draw from.
		assertEquals(2, rows("Historique"));
		assertEquals(8, rows("Detail"));
		shadowOf((ListView) hist.findViewById(R.id.listhistorique)).performItemClick(0);
		assertEquals("5001", StaticVars.IDTRAJET);
		assertEquals("2025-06-20 08:00:00", StaticVars.datedepart);
		assertEquals("2025-06-20 08:35:00", StaticVars.datearrive);
		assertEquals("Tunis, Avenue Habib Bourguiba", StaticVars.Positiondepart);
		assertEquals("Tunis, Lac 1", StaticVars.Positionarrive);
		// A picked row ends the activity with RESULT_OK; only that result makes main draw the
		// trip.
		assertTrue(hist.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(hist).getResultCode());

		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(hist).getResultIntent());
		GoogleMap map = map(main);
		assertEquals(1, map.getPolylines().size());
		List<LatLng> trip = Arrays.asList(new LatLng(36.8008, 10.18), new LatLng(36.8101, 10.1962),
				new LatLng(36.823, 10.2175), new LatLng(36.8325, 10.233));
		assertEquals(trip, map.getPolylines().get(0).getPoints());
		List<Marker> markers = map.getMarkers();
		// Seven markers: the two trip pins come first, titled "-1" and "-2" at the trip's first
		// and last points, followed by the vehicles, so index 5 is a vehicle.
		assertEquals(7, markers.size());
		assertEquals("-1", markers.get(0).getTitle());
		assertEquals(trip.get(0), markers.get(0).getPosition());
		assertEquals("-2", markers.get(1).getTitle());
		assertEquals(trip.get(3), markers.get(1).getPosition());
		assertEquals("201", markers.get(5).getTitle());
		// The cancel control becomes clickable while a trip is drawn, so the trip can be cleared.
		assertTrue(main.findViewById(R.id.cancelfind).isClickable());

		// As the map calls it: the pins open no history, a vehicle's window does.
		GoogleMap.OnInfoWindowClickListener tap = map.getOnInfoWindowClickListener();
		assertEquals("Départ", infoTitle(map, markers.get(0)));
		tap.onInfoWindowClick(markers.get(0));
		assertEquals("Arrivée", infoTitle(map, markers.get(1)));
		tap.onInfoWindowClick(markers.get(1));
		// Tapping either pin's window launched nothing.
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		assertEquals("98 TU 1200", infoTitle(map, markers.get(5)));
		tap.onInfoWindowClick(markers.get(5));
		// A vehicle's window launches history for that vehicle with getseveur true, unlike the
		// button path above.
		started(main, "201", true);
	}

	@Test
	public void tripWithoutPointsStillLetsTheMapDrawIt() throws Exception {
		tripsOf101(mainWithVehicles());
		// Removing trip 5002's points makes it a trip whose detail query returns nothing.
		StaticVars.st.execSQL("delete from Detail where IDTRAJET=?", new Object[] { "5002" });
		// drowTrajethistorique waits on the UI thread for this flag.
		new Historique(RuntimeEnvironment.getApplication()).Get_Detail_Trajet("5002");
		// The flag must be set even when the query returns no points, and the trip list must stay
		// empty.
		assertTrue(StaticVars.drowtrajet);
		assertTrue(StaticVars.trajets.isEmpty());
	}

	@Test
	public void backEnablesTheReturnButtonWhichFetchesTodayAtOnce() throws Exception {
		MainActivity main = mainWithVehicles();
		HistoriqueActivity hist = tripsOf101(main);
		hist.onBackPressed();
		// Back discards the pick, so neither date is left in StaticVars.
		assertNull(StaticVars.datedepart);
		assertNull(StaticVars.datearrive);
		assertTrue(hist.isFinishing());

		View back = main.findViewById(R.id.Historiquebutton);
		// The return button stays disabled until main receives the cancelled result.
		assertFalse(back.isClickable());
		shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertTrue(back.isClickable());
		assertEquals(0, map(main).getPolylines().size());

		// The return button asks history again for the same vehicle, with getseveur true and
		// today's range prefilled.
		main.ViewListeHistoriqueButton(back);
		hist = started(main, "101", true);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today + " 00:00:00", ((EditText) hist.findViewById(R.id.datedebut)).getText().toString());
		ListView list = hist.findViewById(R.id.listhistorique);
		// The server has no trips for today, so both the list and the local table end up empty.
		waitFor(() -> list.getAdapter().getCount() == 0 && rows("Historique") == 0);
	}
}
