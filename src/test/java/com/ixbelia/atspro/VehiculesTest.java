/*
 * Robolectric tests that drive MainActivity through the FleetTestBase helpers and check the drawer
 * list, the stub map's markers, camera and info window, and the SQLite tables reached through
 * StaticVars.st. The assertions expect five vehicles in two groups: they cover a first load, a
 * load that ends after the activity is paused, a refresh with the server down, and a tap on a
 * drawer row.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbelia.Model.Category;
import com.ixbelia.Model.Item;
import com.ixbelia.dataBase.StaticVars;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Loading the vehicles, refreshing them, and a tap on a drawer row. */
public class VehiculesTest extends FleetTestBase {

	@Test
	public void loadFillsBaseDrawerByGroupAndOneMarkerPerVehicle() throws Exception {
		MainActivity main = mainWithVehicles();
		waitForToast("Chargement Avec succées");

		ListView list = drawerList(main);
		// Seven rows are two group headers plus five vehicle rows: the Livraison header at 0, its
		// three vehicles at 1 to 3, the Direction header at 4, and the first Direction vehicle at
		// 5.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Groupe :Livraison(3 Véhicules)", ((Category) list.getAdapter().getItem(0)).getmTitle());
		assertEquals("Groupe :Direction(2 Véhicules)", ((Category) list.getAdapter().getItem(4)).getmTitle());
		assertTrue(((Item) list.getAdapter().getItem(5)).getmTitle().startsWith("Véhicules:\t98 TU 1200"));
		assertEquals(R.drawable.gmark, ((Item) list.getAdapter().getItem(5)).getmIconRes());

		assertEquals(5, map(main).getMarkers().size());
		// Marker index 3 carries title "201" and the same position that the drawer row 5 tap sends
		// the camera to in drawerRowMovesCameraAndOpensInfoWindow, so marker order and drawer
		// order differ.
		Marker marker = map(main).getMarkers().get(3);
		assertEquals("201", marker.getTitle());
		assertEquals(new LatLng(36.8782, 10.3247), marker.getPosition());
		// The tables are queried directly, so this checks what was stored, not only what is shown.
		assertEquals(5, StaticVars.st.rawQuery("SELECT * FROM Vehicule", null).getCount());
		assertEquals(2, StaticVars.st.rawQuery("SELECT * FROM Groupe", null).getCount());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ProgressBar).getVisibility());

		// A group left with no vehicle is still listed.
		StaticVars.st.execSQL("insert into Groupe(IDGROUPE,NameGroup,ICON) values(?,?,?)", new Object[] { "3", "Atelier", "TN" });
		// Rebuilding the interface from the database alone must add an eighth row for the empty
		// group, with the singular "Véhicule" and a count of 0.
		main.CreateUserInterface();
		assertEquals(8, drawerList(main).getAdapter().getCount());
		assertEquals("Groupe :Atelier(0 Véhicule)", ((Category) drawerList(main).getAdapter().getItem(7)).getmTitle());
		assertEquals(3, StaticVars.ListedeGroupe.size());
	}

	@Test
	public void loadEndingAfterThePauseStillDrawsTheVehicles() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		login("demo", "demo 2024");
		// The load is started by hand only after the account-expiry dialog for this login has
		// appeared.
		waitForDialog("Expiration compte");
		controller.get().LoadDataGroup();
		// Pausing before the load finishes checks that its result still reaches the map; waitFor
		// polls until all five markers exist.
		controller.pause();
		waitFor(() -> map(controller.get()).getMarkers().size() == 5);
		controller.resume();
	}

	@Test
	public void refreshWithServerStoppedSaysSoAndKeepsTheVehicles() throws Exception {
		MainActivity main = mainWithVehicles();
		// With the server stopped, the refresh request fails, and the markers and database rows
		// from the first load must survive.
		server.stop();
		main.RefrecheOption(null);
		waitForToast("Echec de Chargement");
		assertEquals(5, map(main).getMarkers().size());
		assertEquals(5, StaticVars.st.rawQuery("SELECT * FROM Vehicule", null).getCount());
	}

	@Test
	public void drawerRowMovesCameraAndOpensInfoWindow() throws Exception {
		MainActivity main = mainWithVehicles();
		// Row 5 is the first Direction vehicle; tapping it must centre the camera on its position,
		// show its info window through the app's adapter, and set StaticVars.IDvehicule.
		shadowOf(drawerList(main)).performItemClick(5);

		assertEquals(new LatLng(36.8782, 10.3247), map(main).getCameraPosition().target);
		View info = map(main).getShownInfoWindow();
		assertEquals("98 TU 1200", ((TextView) info.findViewById(R.id.title)).getText().toString());
		assertTrue(((TextView) info.findViewById(R.id.snippet)).getText().toString().contains("Chaufeur:\tLeila Mansour"));
		assertEquals("201", StaticVars.IDvehicule);
	}
}
