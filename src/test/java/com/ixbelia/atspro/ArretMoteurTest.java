/*
 * Runs the engine command screen end to end. MainActivity is loaded with vehicles from the server,
 * the menu item starts ArretMoteurActivity for a result, and the test builds that activity from
 * the captured intent. Spinner contents are read through their adapters, and the command's outcome
 * through the dialog it opens. The vehicle's ETAT column in the local base shows whether a reload
 * picked up the change.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.ixbelia.dataBase.StaticVars;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fleetserver.FleetServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Engine stop/start from the menu, its password checks and the server's answer. */
public class ArretMoteurTest extends FleetTestBase {

	private static ArretMoteurActivity open(MainActivity main) {
		shadowOf(main).clickMenuItem(R.id.Arretmoteur);
		// The menu starts the screen for a result, so the intent is taken from that queue and
		// reused to build the real activity.
		ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ArretMoteurActivity.class.getName(), next.intent.getComponent().getClassName());
		return Robolectric.buildActivity(ArretMoteurActivity.class, next.intent).setup().get();
	}

	private static List<String> entries(ArretMoteurActivity arret, int spinner) {
		SpinnerAdapter adapter = ((Spinner) arret.findViewById(spinner)).getAdapter();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			list.add(String.valueOf(adapter.getItem(i)));
		return list;
	}

	/** Picks the group "Direction" and its first vehicle, 201 "98 TU 1200", types pass, taps Arret. */
	private static void stop201(ArretMoteurActivity arret, String pass) {
		((Spinner) arret.findViewById(R.id.spinnergroupe)).setSelection(1);
		// The group spinner's selection listener runs on the main looper, so the looper must run
		// before the vehicle spinner is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("98 TU 1200", "77 TU 5050"), entries(arret, R.id.spinnervehicule));
		((EditText) arret.findViewById(R.id.pass)).setText(pass);
		arret.findViewById(R.id.Arret).performClick();
	}

	private static String etat201() {
		android.database.Cursor c = StaticVars.st.rawQuery("SELECT ETAT FROM Vehicule WHERE IDvehicule='201'", null);
		// With no row for 201 the cursor is empty, getString throws, and the test fails.
		c.moveToFirst();
		String etat = c.getString(0);
		c.close();
		return etat;
	}

	@Test
	public void arretSendsTheCommandAndAReloadShowsTheVehicleStopped() throws Exception {
		// The '&' of the engine password reaches the server encoded, as part of the password.
		useData(FleetServer.defaultData().replace("\"passmoteur\": \"1234\"", "\"passmoteur\": \"12&4\""));
		MainActivity main = mainWithVehicles();
		ArretMoteurActivity arret = open(main);
		// The vehicle spinner starts with the three vehicles of the first group, Livraison.
		assertEquals(Arrays.asList("Livraison", "Direction"), entries(arret, R.id.spinnergroupe));
		assertEquals(Arrays.asList("123 TU 4567", "145 TU 2310", "201 TU 8899"), entries(arret, R.id.spinnervehicule));
		// ETAT reads "4" before the command and must become "0" once a reload has stored the
		// stopped state.
		assertEquals("4", etat201());

		stop201(arret, "12&4");
		waitForDialog("Arrêt moteur");
		assertEquals("Votre commande est envoyée avec succès", latestMessage());

		// RefrecheOption reloads the vehicles into the local base in the background, so waitFor
		// keeps the looper running until the new ETAT is stored.
		main.RefrecheOption(null);
		waitFor(() -> "0".equals(etat201()));
	}

	@Test
	public void emptyOrWrongPasswordSendsNothingAndAnnulerCloses() throws Exception {
		ArretMoteurActivity arret = open(mainWithVehicles());
		for (String pass : new String[] { "", "4321" }) {
			// Resetting the toasts makes each pass check its own message, not the previous one.
			ShadowToast.reset();
			stop201(arret, pass);
			assertEquals("Vérifier votre mot de passe", ShadowToast.getTextOfLatestToast());
		}
		// Had a command gone out, its answer would open an "Arrêt moteur" dialog.
		Thread.sleep(500);
		// The sleep lets any request finish and idling delivers its answer; the latest dialog is
		// still the expiry notice from the login, so no command dialog opened.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Expiration compte", latestTitle());

		arret.findViewById(R.id.Annuler).performClick();
		assertTrue(arret.isFinishing());
	}

	@Test
	public void noVehicleToChooseToastsForBothButtons() throws Exception {
		MainActivity main = startMain();
		login("demo", "demo 2024");
		waitForDialog("Expiration compte");
		ArretMoteurActivity arret = open(main);
		((EditText) arret.findViewById(R.id.pass)).setText("1234");
		// Without LoadDataGroup no vehicles are loaded, so both buttons refuse even with a
		// password typed.
		for (int button : new int[] { R.id.Marche, R.id.Arret }) {
			ShadowToast.reset();
			arret.findViewById(button).performClick();
			assertEquals("Sélectionner une véhicule", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void serverRefusalSaysTheCommandFailed() throws Exception {
		MainActivity main = mainWithVehicles();
		// The data is switched after login, so the app still holds the engine password 1234 and
		// sends the command, while the server now expects 9999 and refuses it.
		useData(FleetServer.defaultData().replace("\"passmoteur\": \"1234\"", "\"passmoteur\": \"9999\""));
		stop201(open(main), "1234");
		waitForDialog("Arrêt moteur");
		assertEquals("Echec de l'envoie de commande ", latestMessage());
	}
}
