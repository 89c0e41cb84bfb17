/*
 * Covers MainActivity's start-up paths. A first run logs in through the dialog and leaves the
 * session in SQLite and the preferences. restart then rebuilds the activity with the static
 * vehicle lists cleared, and the tests check which path it takes: no network, reuse of the stored
 * session the same day, a silent re-login on a later day, or warnings that still let the vehicles
 * load.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.ixbelia.InternetLib.UUIDUtils;
import com.ixbelia.dataBase.StaticVars;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The map screen's start-up (Login_Serveur_Function). */
public class StartupTest extends FleetTestBase {

	/** Logs in on a first run with the given data; the app keeps the session in SQLite and the preferences. */
	private void firstRunLogsIn(String data) throws Exception {
		useData(data);
		startMain();
		assertEquals("Authentification", latestTitle());
		login("demo", "demo 2024");
		// Waits for both the session flag and the five markers, so the first run has fully
		// finished before the restart.
		waitFor(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("acce", false) && StaticVars.ListeMarker.size() == 5);
	}

	/** A later start of the map screen, the vehicles' lists emptied as by a new process. */
	private static MainActivity restart() {
		// StaticVars lives for the whole test JVM, so clearing the user and both lists mimics a
		// new process.
		StaticVars.user = null;
		StaticVars.ListedeVehicule.clear();
		StaticVars.ListeMarker.clear();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void noNetworkAlertsAndOkQuits() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes start-up show the no-connection alert.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = startMain();
		assertEquals("Pas de connexion Internet", latestTitle());
		// OK finishes, then calls System.runFinalizersOnExit, absent from JDK 17.
		try {
			click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		} catch (NoSuchMethodError expected) {
		}
		assertTrue(main.isFinishing());
	}

	@Test
	public void sameDayReusesStoredSession() throws Exception {
		firstRunLogsIn(dataExpiringIn(30));
		Dialog before = latestDialog();

		MainActivity main = restart();
		waitFor(() -> map(main).getMarkers().size() == 5);
		// The same latest dialog means the restart opened no login dialog.
		assertSame("no login dialog", before, latestDialog());
		assertEquals("17", StaticVars.user.getUserId());
		assertEquals("R7F3K9", StaticVars.IDRANDOM);
	}

	@Test
	public void earlierDayLogsInAgain() throws Exception {
		firstRunLogsIn(dataExpiringIn(30));
		// An earlier login date makes start-up log in again with the stored account.
		StaticVars.st.execSQL("UPDATE User SET DATELOGIN='01-01-2020'");
		Dialog before = latestDialog();

		MainActivity main = restart();
		waitFor(() -> map(main).getMarkers().size() == 5);
		// The stored login date is updated to today, in the format Get_Date_Jour returns.
		assertEquals(UUIDUtils.Get_Date_Jour(), userColumn("DATELOGIN"));
		assertEquals(UUIDUtils.Get_Date_Jour(), StaticVars.user.getDateLogin());
		assertSame("no login dialog", before, latestDialog());
	}

	@Test
	public void expiryNearAndNewVersionWarnButStillLoad() throws Exception {
		// Three days to expiry and a higher server version, so both warnings apply on the restart.
		firstRunLogsIn(dataExpiringIn(3).replace("\"Version\": \"2.1.1\"", "\"Version\": \"2.2.0\""));
		// Counts the dialogs shown so far, so that only the restart's dialogs are compared.
		int shown = ShadowDialog.getShownDialogs().size();

		MainActivity main = restart();
		waitFor(() -> map(main).getMarkers().size() == 5);
		List<String> messages = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()))
			messages.add(shadowOf((AlertDialog) d).getTitle() + ": " + shadowOf((AlertDialog) d).getMessage());
		// The expiry warning comes before the version notice, and neither stops the markers from
		// loading.
		assertEquals(List.of("Expiration compte: Votre compte sera expiré dans 3 jours",
				"Nouvelle version: Une nouvelle version est disponible. Merci de contacter votre administrateur pour mettre à jours."),
				messages);
	}
}
