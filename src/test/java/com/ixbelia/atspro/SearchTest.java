/*
 * Exercises the search flow. A tile of the "Recherche" grid launches RechercheActivity, rows are
 * ticked through their CheckBoxes, and the activity finishes without setting a result. Main reads
 * the selection from StaticVars.ListedeRecherche when the cancelled result arrives, then shows
 * only the matches on the map and in the drawer. Cancel, Back and an empty selection each restore
 * the full list. The started field holds the launch intent that receiveResult must be given back.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbelia.Model.Category;
import com.ixbelia.Model.Item;
import com.ixbelia.Model.Model_Listview;
import com.ixbelia.dataBase.StaticVars;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import fleetserver.FleetServer;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Search by vehicle through RechercheActivity, its results on map and drawer, cancel and Back. */
public class SearchTest extends FleetTestBase {

	/**
	 * Intent of the latest RechercheActivity launch, set by openSearch and replayed to main.
	 */
	private Intent started;

	/** Taps a tile of the "Recherche" grid and builds the RechercheActivity it starts. */
	private RechercheActivity openSearch(MainActivity main, int tile) {
		main.Rechercheoption(null);
		assertEquals("Recherche", latestTitle());
		GridView grid = latestDialog().findViewById(R.id.gridView1);
		// Tile 1 searches by vehicle ("Voiture"); tile 3 lists drivers' names.
		grid.performItemClick(grid.getChildAt(tile), tile, tile);
		// Consumes the launch that the tile started.
		started = shadowOf(main).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(RechercheActivity.class, started).setup().get();
	}

	/** The names the list shows. */
	private static List<String> names(RechercheActivity rech) {
		ListView lv = rech.findViewById(R.id.list_view);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			names.add(((Model_Listview) lv.getAdapter().getItem(i)).getName());
		return names;
	}

	/** Clicks the CheckBox of the shown row with that name. */
	private static void tick(RechercheActivity rech, String name) {
		// Runs the pending layout first, so the list has child views to search.
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = rech.findViewById(R.id.list_view);
		// Only rows laid out as children are searched, and the test fails if no row has that name.
		for (int i = 0; i < lv.getChildCount(); i++) {
			CheckBox cb = lv.getChildAt(i).findViewById(R.id.checkBox1);
			if (cb.getText().toString().equals(name)) {
				cb.performClick();
				return;
			}
		}
		fail("no row " + name);
	}

	/** Search by vehicle for one plate, confirmed with the map button; the activity finishes without setResult. */
	private void searchVehicle(MainActivity main, String plate) {
		RechercheActivity rech = openSearch(main, 1);
		assertEquals("Voiture", started.getStringExtra("type"));
		tick(rech, plate);
		// The counter shows the number of ticked rows, tab-prefixed and two digits: one ticked row
		// gives "\t01".
		assertEquals("\t01", ((TextView) rech.findViewById(R.id.nbitem)).getText().toString());
		rech.GotoMap(null);
		assertTrue(rech.isFinishing());
		// RESULT_CANCELED, since GotoMap sets no result; main takes the selection from StaticVars
		// anyway.
		shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
	}

	@Test
	public void searchShowsOnlyTheMatchDrawerRowGoesToItCancelRestores() throws Exception {
		MainActivity main = mainWithVehicles();
		searchVehicle(main, "98 TU 1200");

		// Only the matching vehicle's marker remains.
		assertEquals(1, map(main).getMarkers().size());
		assertEquals("201", map(main).getMarkers().get(0).getTitle());
		ListView list = drawerList(main);
		// The drawer shrinks to its header and the one matching item.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Liste des vehicules (1 Véhicule)", ((Category) list.getAdapter().getItem(0)).getmTitle());
		assertTrue(((Item) list.getAdapter().getItem(1)).getmTitle().startsWith("Véhicules:\t98 TU 1200"));
		assertTrue(main.findViewById(R.id.cancelfind).isClickable());

		// Before the mend in mItemClickListener, the camera went to the first vehicle of the full list.
		shadowOf(list).performItemClick(1);
		// The camera goes to the matching vehicle and opens its window.
		assertEquals(new LatLng(36.8782, 10.3247), map(main).getCameraPosition().target);
		View info = map(main).getShownInfoWindow();
		assertEquals("98 TU 1200", ((TextView) info.findViewById(R.id.title)).getText().toString());

		// Cancel brings back all five markers and the seven drawer entries, and disables itself.
		main.Canceloption(null);
		assertEquals(5, map(main).getMarkers().size());
		assertEquals(7, drawerList(main).getAdapter().getCount());
		assertFalse(main.findViewById(R.id.cancelfind).isClickable());
	}

	@Test
	public void backAfterSearchRebuildsTheFullListInsteadOfAskingToQuit() throws Exception {
		MainActivity main = mainWithVehicles();
		searchVehicle(main, "98 TU 1200");
		// The flag marks a search result as shown, which Back uses below.
		assertTrue(StaticVars.Rechercheshow);

		main.onBackPressed();
		// Idling lets the rebuild posted by Back run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, map(main).getMarkers().size());
		assertEquals(7, drawerList(main).getAdapter().getCount());
		assertFalse(StaticVars.Rechercheshow);
		// Back rebuilds the list instead of opening the quit dialog.
		assertNotEquals("Quitter", latestTitle());
		assertFalse(main.isFinishing());
	}

	/** The names of the ticked rows the list shows. */
	private static List<String> ticked(RechercheActivity rech) {
		ListView lv = rech.findViewById(R.id.list_view);
		List<String> names = new ArrayList<>();
		// Reads each model's selected state, so rows not laid out as views are counted too.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			if (((Model_Listview) lv.getAdapter().getItem(i)).isSelected())
				names.add(((Model_Listview) lv.getAdapter().getItem(i)).getName());
		return names;
	}

	@Test
	public void sameNameRowsAndGroupChangesKeepCounterTicksAndResultTogether() throws Exception {
		// One driver is renamed to another's name, so two rows share one name.
		useData(FleetServer.defaultData().replace("Nabil Gharbi", "Sami Ben Ali"));
		RechercheActivity rech = openSearch(mainWithVehicles(), 3);
		TextView counter = rech.findViewById(R.id.nbitem);
		tick(rech, "Sami Ben Ali");
		// Ticking one name marks both rows with it, yet the counter counts the name once.
		assertEquals(List.of("Sami Ben Ali", "Sami Ben Ali"), ticked(rech));
		assertEquals("\t01", counter.getText().toString());

		Spinner spinner = rech.findViewById(R.id.spinner);
		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Group 2 shows one of the same-name rows, still ticked.
		assertEquals(List.of("Sami Ben Ali"), ticked(rech));
		tick(rech, "Leila Mansour");
		assertEquals("\t02", counter.getText().toString());
		tick(rech, "Sami Ben Ali");
		// Unticking the shared name lowers the counter from 2 to 1.
		assertEquals("\t01", counter.getText().toString());

		spinner.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Leila Mansour"), ticked(rech));
		rech.GotoMap(null);
		// Only the tick left after the group changes reaches the search list.
		assertEquals(List.of("Leila Mansour"), StaticVars.ListedeRecherche);
	}

	@Test
	public void prefixFilterGroupSpinnerAndBackDiscardingGiveTheFullListAgain() throws Exception {
		MainActivity main = mainWithVehicles();
		searchVehicle(main, "98 TU 1200");
		RechercheActivity rech = openSearch(main, 1);
		// Reopening after a search again lists all five vehicles.
		assertEquals(5, names(rech).size());

		EditText input = rech.findViewById(R.id.inputSearch);
		input.setText("1");
		// The filter keeps the plates that begin with the typed text.
		assertEquals(List.of("123 TU 4567", "145 TU 2310"), names(rech));
		input.setText("");
		assertEquals(5, names(rech).size());

		Spinner spinner = rech.findViewById(R.id.spinner);
		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Direction", spinner.getSelectedItem());
		// Position 2 of the spinner is "Direction", and it narrows the list to that group's
		// vehicles.
		assertEquals(List.of("98 TU 1200", "77 TU 5050"), names(rech));

		tick(rech, "77 TU 5050");
		rech.onBackPressed();
		assertTrue(rech.isFinishing());
		// Back discards the tick, leaving the search list empty.
		assertTrue(StaticVars.ListedeRecherche.isEmpty());

		// An empty result: main leaves the single match and rebuilds the full list.
		shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
		// An empty selection makes main drop the earlier single match and rebuild the full list.
		assertEquals(5, map(main).getMarkers().size());
		assertEquals(7, drawerList(main).getAdapter().getCount());
	}
}
