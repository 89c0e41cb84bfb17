package com.ixbelia.atspro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbelia.dataBase.StaticVars;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fleetserver.FleetServer;

/**
 * Runs the app against the fleet server's stand-in on loopback. StaticVars outlives a test, so
 * each test starts from the app's initial state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FleetTestBase {

	protected FleetServer server;

	@Before
	public void setUpServer() throws Exception {
		// Each test gets a fresh server, and useData points every address in StaticVars at it.
		useData(FleetServer.defaultData());
		// A leftover user or list would let one test see another test's login or vehicles.
		StaticVars.user = null;
		StaticVars.ListedeGroupe.clear();
		StaticVars.ListedeVehicule.clear();
		StaticVars.ListeMarker.clear();
		StaticVars.ListedeVehiculeRecherche.clear();
		StaticVars.ListedeRecherche.clear();
		StaticVars.Rechercheshow = false;
		StaticVars.Istoriqueshow = false;
		StaticVars.drowtrajet = false;
		StaticVars.choix = 0;
		StaticVars.IDvehicule = "";
		StaticVars.IDTRAJET = "";
		StaticVars.datedepart = "";
		StaticVars.datearrive = "";
		StaticVars.TypeRecherche = "";
	}

	@After
	public void stopServer() {
		// Stops whichever server useData started last.
		server.stop();
	}

	/** Serves the given data instead, at the address the app is pointed at. */
	protected void useData(String data) throws Exception {
		// Only one server runs at a time; the old one is stopped before the new one takes over the
		// addresses.
		if (server != null)
			server.stop();
		server = FleetServer.start(data);
		// All three hosts the app calls go to the same server, directions included.
		StaticVars.IDserver = server.address();
		StaticVars.IPSourceApplication = server.address();
		StaticVars.IPDirections = server.address();
	}

	/** The shipped account with its expiry date moved to today plus the given days. */
	protected static String dataExpiringIn(int days) throws Exception {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		// If the data no longer contains this expiry literal, nothing is replaced and the account
		// keeps its shipped date.
		return FleetServer.defaultData().replace("\"2025-06-30\"", "\"" + date + "\"");
	}

	/** Runs the main looper until the condition holds, as the device would while tasks finish. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 15 seconds. Each round runs the queued main-looper work, then sleeps 20
		// ms so that background tasks can post their results.
		long deadline = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	protected static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected static String latestTitle() {
		return String.valueOf(shadowOf(latestDialog()).getTitle());
	}

	protected static String latestMessage() {
		return String.valueOf(shadowOf(latestDialog()).getMessage());
	}

	protected static void waitForDialog(final String title) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// isShowing is checked too, since the latest dialog may already have been
				// dismissed.
				return latestDialog() != null && latestDialog().isShowing() && title.equals(latestTitle());
			}
		});
	}

	protected static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	protected static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling lets whatever the click posted run before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the credentials into the open "Authentification" dialog and confirms. */
	protected static void login(String log, String pass) {
		AlertDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.login)).setText(log);
		((EditText) dialog.findViewById(R.id.pass)).setText(pass);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	protected static GoogleMap map(MainActivity main) {
		return ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** The list that MainActivity last put in its drawer. */
	protected static ListView drawerList(MainActivity main) {
		// The list is the first child of the drawer menu. It is read afresh on each call, as the
		// drawer may hold a newer list.
		return (ListView) ((ViewGroup) main.findViewById(R.id.md__menu)).getChildAt(0);
	}

	/** A column of the stored User row. */
	protected static String userColumn(String column) {
		// The column name is pasted into the SQL, so pass only real column names. The value comes
		// from the first row.
		Cursor c = StaticVars.st.rawQuery("SELECT " + column + " FROM User", null);
		try {
			assertTrue("a User row", c.moveToFirst());
			return c.getString(0);
		} finally {
			c.close();
		}
	}

	/** A first run: the map screen with its login dialog. */
	protected static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Logs in with the shipped account, whose expiry check stops the start, then runs what the
	 * start runs after the check: the vehicles are loaded and drawn.
	 */
	protected static MainActivity mainWithVehicles() throws Exception {
		MainActivity main = startMain();
		login("demo", "demo 2024");
		// The expiry notice stops the start at this point, so LoadDataGroup is called by hand.
		waitForDialog("Expiration compte");
		main.LoadDataGroup();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Five markers means every vehicle of the shipped data has been drawn.
				return StaticVars.ListeMarker.size() == 5;
			}
		});
		return main;
	}
}
