/*
 * Exercises two tiles of the search grid on a map loaded with five vehicles: tile 5 opens "Aller
 * à", whose start can be picked through group and vehicle spinners, and tile 6 opens the radius
 * search. Results are read from the map's markers and polylines and from the drawer list's header.
 * Each spinner or button change is followed by idling the main looper, so its listeners have run
 * before the next check.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.ixbelia.Model.Category;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** "Aller vers" (start/end pins and route) and "Le plus proche" (vehicles within a radius). */
public class GoToTest extends FleetTestBase {

	/** Taps a tile of the "Recherche" grid and gives the dialog it opens. */
	private static AlertDialog tile(MainActivity main, int tile, String title) {
		main.Rechercheoption(null);
		GridView grid = latestDialog().findViewById(R.id.gridView1);
		// The same number is passed as both position and id of the clicked tile.
		grid.performItemClick(grid.getChildAt(tile), tile, tile);
		idle();
		assertEquals(title, latestTitle());
		return latestDialog();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void select(AlertDialog dialog, int spinnerId, int position) {
		((Spinner) dialog.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	private static Marker titled(MainActivity main, String title) {
		// Gives the first marker with that title, or null when none matches, which the tests use
		// to show that a pin is absent.
		for (Marker m : map(main).getMarkers())
			if (title.equals(m.getTitle()))
				return m;
		return null;
	}

	private static List<String> titles(MainActivity main) {
		List<String> titles = new ArrayList<>();
		for (Marker m : map(main).getMarkers())
			titles.add(m.getTitle());
		return titles;
	}

	@Test
	public void goToDrawsPinsAndRouteFromPickedStartToTypedEnd() throws Exception {
		MainActivity main = mainWithVehicles();
		AlertDialog goTo = tile(main, 5, "Aller à");

		goTo.findViewById(R.id.buttonstart).performClick();
		idle();
		AlertDialog picker = latestDialog();
		assertEquals("Select Vehicule :", latestTitle());
		// Unlike the engine screen, this picker lists 98 TU 1200 at index 1, so index 0 holds
		// another entry.
		select(picker, R.id.spinnergroupe, 1);
		assertEquals("98 TU 1200", ((Spinner) picker.findViewById(R.id.spinnervehicule)).getItemAtPosition(1));
		select(picker, R.id.spinnervehicule, 1);
		click(picker, DialogInterface.BUTTON_POSITIVE);
		// Confirming the picker writes the chosen plate into the start field of the "Aller à"
		// dialog, which stays open.
		assertEquals("98 TU 1200", ((EditText) goTo.findViewById(R.id.startposition)).getText().toString());

		((EditText) goTo.findViewById(R.id.endposition)).setText("145 TU 2310");
		click(goTo, DialogInterface.BUTTON_POSITIVE);
		// These are the positions served for 98 TU 1200 and 145 TU 2310; the pins titled -1 and -2
		// must sit exactly there.
		LatLng start = new LatLng(36.8782, 10.3247), end = new LatLng(36.8092, 10.1340);
		assertEquals(start, titled(main, "-1").getPosition());
		assertEquals(end, titled(main, "-2").getPosition());

		// The route comes from a background request, so the test waits for the polyline; the
		// served directions give just the start and end points.
		waitFor(() -> map(main).getPolylines().size() == 1);
		assertEquals(List.of(start, end), map(main).getPolylines().get(0).getPoints());
		// cancelfind becomes clickable once a route is drawn; the next test checks that it stays
		// off when no route is drawn.
		assertTrue(main.findViewById(R.id.cancelfind).isClickable());
	}

	@Test
	public void goToReopensOnEmptyFieldAndToastsOnUnknownPlate() throws Exception {
		MainActivity main = mainWithVehicles();
		AlertDialog goTo = tile(main, 5, "Aller à");
		((EditText) goTo.findViewById(R.id.startposition)).setText("98 TU 1200");
		// With the end field empty, confirming opens a new "Aller à" dialog instead of a route, so
		// the test goes on with that new dialog.
		click(goTo, DialogInterface.BUTTON_POSITIVE);
		assertNotSame(goTo, latestDialog());
		assertTrue(latestDialog().isShowing());
		assertEquals("Aller à", latestTitle());

		goTo = latestDialog();
		((EditText) goTo.findViewById(R.id.startposition)).setText("00 TU 0000");
		((EditText) goTo.findViewById(R.id.endposition)).setText("98 TU 1200");
		click(goTo, DialogInterface.BUTTON_POSITIVE);
		// An unknown plate only shows a toast: no pins are placed and cancelfind stays
		// unclickable.
		assertEquals("Route non calculer !!", ShadowToast.getTextOfLatestToast());
		assertNull(titled(main, "-1"));
		assertNull(titled(main, "-2"));
		assertFalse(main.findViewById(R.id.cancelfind).isClickable());
	}

	@Test
	public void nearestListsTheVehiclesWithinTheRadiusOfTheChosenCentre() throws Exception {
		MainActivity main = mainWithVehicles();
		AlertDialog near = tile(main, 6, "Trouver le plus proche");
		// Before the mend in Go_To_Plus_Proche, a group other than the first gave another centre.
		select(near, R.id.spinnergroupe, 1);
		assertEquals("98 TU 1200", ((Spinner) near.findViewById(R.id.spinnervehicule)).getItemAtPosition(1));
		select(near, R.id.spinnervehicule, 1);
		((EditText) near.findViewById(R.id.textrayon)).setText("100");
		assertEquals("Métre", ((Spinner) near.findViewById(R.id.spinnerunite)).getSelectedItem());
		click(near, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("201"), titles(main));
		// The header counts the kept vehicles, with "Véhicule" singular for one and "Véhicules"
		// for more.
		assertEquals("Liste des vehicules (1 Véhicule)", ((Category) drawerList(main).getAdapter().getItem(0)).getmTitle());

		// From La Marsa: 77 TU 5050 is about 5.9 km away, 123 TU 4567 11.6 km, 201 TU 8899 14.6 km, 145 TU 2310 18.6 km.
		near = tile(main, 6, "Trouver le plus proche");
		select(near, R.id.spinnergroupe, 1);
		select(near, R.id.spinnervehicule, 1);
		select(near, R.id.spinnerunite, 1);
		((EditText) near.findViewById(R.id.textrayon)).setText("12");
		click(near, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("101", "201", "202"), titles(main));
		assertEquals("Liste des vehicules (3 Véhicules)", ((Category) drawerList(main).getAdapter().getItem(0)).getmTitle());
		// Four rows: the header plus the three kept vehicles.
		assertEquals(4, drawerList(main).getAdapter().getCount());
		assertTrue(main.findViewById(R.id.cancelfind).isClickable());
	}

	@Test
	public void nearestWithoutRadiusAsksForOne() throws Exception {
		MainActivity main = mainWithVehicles();
		AlertDialog near = tile(main, 6, "Trouver le plus proche");
		// Confirming with the radius field empty only shows a toast, so the five markers loaded by
		// mainWithVehicles stay on the map.
		click(near, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Sélectionnez un rayon !!!", ShadowToast.getTextOfLatestToast());
		assertEquals(5, map(main).getMarkers().size());
	}
}
