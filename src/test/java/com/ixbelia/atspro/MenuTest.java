/*
 * Opens each entry of the map's options menu on a running MainActivity and checks what follows: a
 * layer choice dialog, a camera jump or a toast for the user's position, the login dialog, the
 * disconnect confirmation, and the quit confirmation, which the Back key also reaches.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.ixbelia.dataBase.StaticVars;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The map's menu (map layer, my position, identification and disconnect, quit). */
public class MenuTest extends FleetTestBase {

	@Test
	public void mapLayerPickedFromChoiceDialog() throws Exception {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.Menu_couchemap);
		assertEquals("Choix Map", latestTitle());
		AlertDialog dialog = latestDialog();
		// Checked position 0 on first opening, the default layer.
		assertEquals(0, dialog.getListView().getCheckedItemPosition());

		// Item 2 selects the satellite layer and is remembered in StaticVars.choix, so reopening
		// the dialog checks item 2.
		shadowOf(dialog).clickOnItem(2);
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map(main).getMapType());
		assertEquals(2, StaticVars.choix);
		assertFalse(dialog.isShowing());

		shadowOf(main).clickMenuItem(R.id.Menu_couchemap);
		assertEquals(2, latestDialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void myPositionMovesCameraOrSaysUnknown() throws Exception {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.Menu_MyPosition);
		// With no last known location, the item only toasts.
		assertEquals("Votre Position non déterminer!!", ShadowToast.getTextOfLatestToast());

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(36.8065);
		here.setLongitude(10.1815);
		LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		// Gives the location manager a GPS fix, so the next tap centres the camera there at zoom
		// 21.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		shadowOf(main).clickMenuItem(R.id.Menu_MyPosition);
		assertEquals(new LatLng(36.8065, 10.1815), map(main).getCameraPosition().target);
		assertEquals(21f, map(main).getCameraPosition().zoom, 0f);
	}

	@Test
	public void identificationAndDisconnectOpenLoginDialog() throws Exception {
		MainActivity main = mainWithVehicles();
		shadowOf(main).clickMenuItem(R.id.Menu_Identification);
		assertEquals("Authentification", latestTitle());
		// Dismissed so that later latestDialog calls return the dialogs opened after it.
		latestDialog().dismiss();

		// The flag a valid login leaves (the shipped account has expired, so it is set here).
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("acce", true).commit();
		shadowOf(main).clickMenuItem(R.id.Menu_Disconnect);
		assertEquals("Déconnexion", latestTitle());
		// The positive button removes the session flag, clears the vehicles' markers and reopens
		// the login dialog.
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(main).contains("acce"));
		assertEquals(0, map(main).getMarkers().size());
		assertEquals("Authentification", latestTitle());
		assertTrue(latestDialog().isShowing());
	}

	@Test
	public void quitAsksFromMenuAndBack() throws Exception {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.Menu_Close);
		assertEquals("Quitter", latestTitle());
		AlertDialog fromMenu = latestDialog();
		// The negative button only closes the dialog, and the activity keeps running.
		click(fromMenu, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(fromMenu.isShowing());
		assertFalse(main.isFinishing());

		// A full down and up pair is sent, and Back opens a second "Quitter" dialog.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNotSame(fromMenu, latestDialog());
		assertEquals("Quitter", latestTitle());
		// Oui finishes, then calls System.runFinalizersOnExit, absent from JDK 17.
		try {
			// The positive button finishes the activity.
			click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		} catch (NoSuchMethodError expected) {
		}
		assertTrue(main.isFinishing());
	}
}
