/*
 * Drives the "Authentification" dialog against the local fleet server. A successful login writes
 * the user's columns into SQLite and the session into the default preferences, then loads the
 * vehicles. A refusal toasts and opens a new dialog, and an expired account gets an alert instead
 * of the map. VersionExterne is a static shared by every test, so the @After hook puts it back to
 * the internal path.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixbelia.dataBase.StaticVars;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "Authentification" dialog's login, and the external version's login. */
public class LoginTest extends FleetTestBase {

	@After
	public void internalVersion() {
		// The static outlives the test, so without this reset the later tests would take the
		// external login path.
		StaticVars.VersionExterne = false;
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The login is refused with the toast, and the dialog opens again for another try. */
	private static void refusedWith(String toast, AlertDialog first) throws Exception {
		waitForToast(toast);
		// The retry is a new dialog instance, not the first one shown again.
		assertNotSame(first, latestDialog());
		assertTrue(latestDialog().isShowing());
		assertEquals("Authentification", latestTitle());
		// "acce" is only written on a successful login, so its absence shows the refusal left no
		// session.
		assertFalse(prefs().contains("acce"));
	}

	@Test
	public void successStoresUserAndSessionThenLoads() throws Exception {
		Calendar in30 = Calendar.getInstance();
		in30.add(Calendar.DAY_OF_MONTH, 30);
		// Today plus 30 days in yyyy-MM-dd, the same form that dataExpiringIn(30) gives the server
		// and the user table stores.
		String expiry = new SimpleDateFormat("yyyy-MM-dd").format(in30.getTime());
		// '&' and '#' in the password reach the server encoded, as part of the password.
		useData(dataExpiringIn(30).replace("\"demo 2024\"", "\"demo&2024 #1\""));
		MainActivity main = startMain();
		login("demo", "demo&2024 #1");
		// Five markers appear only once the login succeeded and the vehicles were fetched.
		waitFor(() -> map(main).getMarkers().size() == 5);

		assertEquals("demo", userColumn("LOGIN"));
		assertEquals("17", userColumn("USERID"));
		assertEquals("1234", userColumn("PASSMOTEUR"));
		assertEquals(expiry, userColumn("DATEEXPIRATION"));
		assertEquals("demo", prefs().getString("login", null));
		assertEquals("R7F3K9", prefs().getString("IDRANDOM", null));
		assertTrue(prefs().getBoolean("acce", false));
	}

	@Test
	public void emptyFieldAsksAgain() throws Exception {
		startMain();
		AlertDialog first = latestDialog();
		login("demo", "");
		refusedWith("Vérifier votre login et mot de passe", first);
	}

	@Test
	public void wrongCredentialsAskAgain() throws Exception {
		startMain();
		AlertDialog first = latestDialog();
		login("demo", "faux");
		refusedWith("Login ou Mot de passe incorrecte", first);
	}

	@Test
	public void unreadableAnswerOrServerDownAsksAgain() throws Exception {
		// An answer without passmoteur cannot be stored, so it is no login.
		useData(dataExpiringIn(30).replace("\"passmoteur\": \"1234\", ", ""));
		startMain();
		AlertDialog first = latestDialog();
		login("demo", "demo 2024");
		refusedWith("Login ou Mot de passe incorrecte", first);

		// Clearing the toasts makes waitForToast wait for the second refusal instead of finding
		// the first.
		ShadowToast.reset();
		first = latestDialog();
		// With the server stopped, the failed request ends in the same toast as wrong credentials.
		server.stop();
		login("demo", "demo 2024");
		refusedWith("Login ou Mot de passe incorrecte", first);
	}

	@Test
	public void expiredAccountIsStopped() throws Exception {
		MainActivity main = startMain();
		login("demo", "demo 2024");
		waitForDialog("Expiration compte");
		assertEquals("Votre compte est expiré", latestMessage());
		assertFalse(prefs().contains("acce"));
		// No vehicles are loaded for an expired account.
		assertEquals(0, map(main).getMarkers().size());
	}

	/**
	 * The source-application server's stand-in refuses, so the account counts as expired on
	 * 2000-01-01; wrong credentials are refused before that server is asked.
	 */
	@Test
	public void externalVersionTakesExpiryFromSourceServer() throws Exception {
		// Reset by the @After hook.
		StaticVars.VersionExterne = true;
		useData(dataExpiringIn(30));
		startMain();
		AlertDialog first = latestDialog();
		login("demo", "faux");
		refusedWith("Login ou Mot de passe incorrecte", first);
		login("demo", "demo 2024");
		waitForDialog("Expiration compte");
		assertEquals("Votre compte est expiré", latestMessage());
		// The expiry stored is the fixed fallback used when the source server refuses.
		assertEquals("2000-01-01", userColumn("DATEEXPIRATION"));
		assertFalse(prefs().contains("acce"));
	}
}
