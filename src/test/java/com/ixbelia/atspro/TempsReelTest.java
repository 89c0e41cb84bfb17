/*
 * Checks the real-time list that the menu launches. There is one row per vehicle, with state text
 * and colour, and a tapped row asks for confirmation. The positive answer finishes with the row
 * position in "datapos", and the request field lets the test replay that result to MainActivity.
 * MainActivity then centres the camera on the vehicle and opens its window, including when a
 * search result limits the markers shown.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbelia.dataBase.StaticVars;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The real-time list, its colours by state, and a picked row shown on the map. */
public class TempsReelTest extends FleetTestBase {

	/**
	 * Intent of the latest TempsReelActivity launch, replayed with receiveResult.
	 */
	private Intent request;

	private TempsReelActivity openList(MainActivity main) {
		shadowOf(main).clickMenuItem(R.id.Menu_tempsreel);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(TempsReelActivity.class.getName(), started.intent.getComponent().getClassName());
		request = started.intent;
		return Robolectric.buildActivity(TempsReelActivity.class, request).setup().get();
	}

	/** Row pos as the list draws it (only the first rows fit on Robolectric's screen). */
	private static View row(ListView list, int pos) {
		// A null convertView makes the adapter build a fresh row for any position, including rows
		// never laid out.
		return list.getAdapter().getView(pos, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static AlertDialog tapRow(ListView list, int pos) throws Exception {
		shadowOf(list).performItemClick(pos);
		waitForDialog("Info");
		assertEquals("Voir la position de véhicule sur la carte ??", latestMessage());
		return latestDialog();
	}

	@Test
	public void rowPerVehicleColouredByStateAndYesShowsItOnTheMap() throws Exception {
		MainActivity main = mainWithVehicles();
		TempsReelActivity list = openList(main);
		ListView rows = list.findViewById(R.id.listview);
		// One row per vehicle.
		assertEquals(5, rows.getAdapter().getCount());

		View running = row(rows, 0), stopped = row(rows, 1);
		// Each row shows the plate followed by the number in parentheses.
		assertEquals("123 TU 4567(860101)", text(running, R.id.matvehicule));
		assertEquals("Marche", text(running, R.id.etat));
		assertEquals("Arrêt", text(stopped, R.id.etat));
		assertEquals("Déconnecté", text(row(rows, 2), R.id.etat));
		assertEquals("98 TU 1200(860201)", text(row(rows, 3), R.id.matvehicule));
		// A running vehicle and a stopped one show their state in different colours.
		assertNotEquals(((TextView) running.findViewById(R.id.etat)).getCurrentTextColor(),
				((TextView) stopped.findViewById(R.id.etat)).getCurrentTextColor());

		click(tapRow(rows, 3), DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		Intent result = shadowOf(list).getResultIntent();
		// The result carries the picked row's position, which main uses to locate the vehicle.
		assertEquals(3, result.getIntExtra("datapos", -1));

		shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
		assertEquals(new LatLng(36.8782, 10.3247), map(main).getCameraPosition().target);
		// The picked vehicle is centred at zoom 20.
		assertEquals(20f, map(main).getCameraPosition().zoom, 0f);
		View info = map(main).getShownInfoWindow();
		assertEquals("98 TU 1200", ((TextView) info.findViewById(R.id.title)).getText().toString());
	}

	/** Picks the row in the real-time list and returns the title of the info window the map opens. */
	private String pick(MainActivity main, int pos) throws Exception {
		TempsReelActivity list = openList(main);
		click(tapRow((ListView) list.findViewById(R.id.listview), pos), DialogInterface.BUTTON_POSITIVE);
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		return ((TextView) map(main).getShownInfoWindow().findViewById(R.id.title)).getText().toString();
	}

	/** A search by driver as RechercheActivity hands it back: two of the five vehicles shown. */
	private static void searchTwoDrivers(MainActivity main) {
		StaticVars.TypeRecherche = "Chauffeur";
		StaticVars.ListedeRecherche.clear();
		StaticVars.ListedeRecherche.addAll(List.of("Sami Ben Ali", "Leila Mansour"));
		// Calls onActivityResult directly with RESULT_CANCELED, the result a finished search
		// returns, after setting the statics it reads.
		main.onActivityResult(20, Activity.RESULT_CANCELED, null);
		assertEquals(2, map(main).getMarkers().size());
	}

	@Test
	public void aPickAfterASearchShowsThatVehicleWhetherOutsideOrInsideTheResults() throws Exception {
		MainActivity main = mainWithVehicles();
		searchTwoDrivers(main);
		// Row 1 lies outside the search result, so picking it brings back all five markers and
		// centres on that vehicle.
		assertEquals("145 TU 2310", pick(main, 1));
		assertEquals(new LatLng(36.8092, 10.1340), map(main).getCameraPosition().target);
		assertEquals(5, map(main).getMarkers().size());

		searchTwoDrivers(main);
		// Row 3 lies inside the search result and is shown the same way.
		assertEquals("98 TU 1200", pick(main, 3));
		assertEquals(new LatLng(36.8782, 10.3247), map(main).getCameraPosition().target);
	}

	@Test
	public void noKeepsTheListOpen() throws Exception {
		TempsReelActivity list = openList(mainWithVehicles());
		AlertDialog dialog = tapRow((ListView) list.findViewById(R.id.listview), 1);
		// The negative button closes only the dialog, and the list stays open.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(list.isFinishing());
	}
}
