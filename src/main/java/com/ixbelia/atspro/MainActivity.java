/*
 * Shows a fleet's vehicles as markers on a Google map, with a sliding drawer that lists them,
 * after logging the user in against a server. Login data, the vehicle, group and marker lists,
 * search results, the picked vehicle and the view flags are kept in StaticVars, which this
 * activity shares with the Login, TempsReel, Recherche and Historique helpers. At start onCreate
 * sets up the map and runs Login_Serveur_Function or the login dialog, and a successful login
 * calls LoadDataGroup. A successful load schedules MyTimerTask, which calls CreateUserInterface to
 * refill the drawer and DrawAllVehiculeInMap to redraw the markers. Search, history and real-time
 * screens are started for a result, and onActivityResult redraws from what they left in
 * StaticVars. Each redraw clears the map and rebuilds markerMap and StaticVars.ListeMarker
 * together, so info windows and list clicks can find a marker's vehicle.
 */
package com.ixbelia.atspro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbelia.InternetLib.ConnectionDetector;
import com.ixbelia.InternetLib.UUIDUtils;
import com.ixbelia.Model.Category;
import com.ixbelia.Model.Item;
import com.ixbelia.Model.Vehicule;
import com.ixbelia.View.BusyIndicator;
import com.ixbelia.View.ImageAdapter;
import com.ixbelia.dataBase.DataBaseHelper;
import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.PathGoogleMap;
import com.ixbelia.googleLib.RouteGoogleMap;
import com.ixbelia.googleLib.Utile_Map_Interface;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.ixbelia.com.Controle.Historique;
import org.ixbelia.com.Controle.Login;
import org.ixbelia.com.Controle.Recherche;
import org.ixbelia.com.Controle.TempsReel;
import org.ixbelia.com.Controle.UserInfoNew;

/**
 * Listens for location provider events, which it only reports as toasts, and for info-window
 * clicks, which open the history screen for a vehicle marker.
 */
public class MainActivity extends FragmentActivity implements LocationListener, OnInfoWindowClickListener {
/**
 * MENUHISTORIQUE is matched as a menu item id in onOptionsItemSelected, next to the R.id cases.
 */
public static final int MENUHISTORIQUE = 4;
	public static final int MENUIDENTIFICATION = 1;
	public static final int MENUCOUCHEMAP = 2;
	public static final int MENUCLOSE = 3;
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on the first three, and
	 * a result for ACTIVITY_ARRETMOTEUR goes through the switch with no action.
	 */
	private final int ACTIVITY_HISTORIQUE = 10;
	private final int ACTIVITY_RECHERCHE = 20;
	private final int ACTIVITY_TEMPSREEL = 30;

	private final int ACTIVITY_ARRETMOTEUR = 40;

	/**
	 * Bundle keys under which onSaveInstanceState stores mActivePosition and mContentText;
	 * onCreate reads them back when the activity is recreated.
	 */
	private static final String STATE_ACTIVE_POSITION = "net.simonvt.menudrawer.samples.ContentSample.activePosition";
	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.ContentSample.contentText";

	/**
	 * Drawer whose menu view is replaced by a fresh ListView on every full redraw, search or
	 * nearest-vehicle search.
	 */
	private MenuDrawer mMenuDrawer;

	private MenuAdapter mAdapter;
	/**
	 * Set by setUpMapIfNeeded; the drawing methods use it directly, so they depend on that call
	 * having found the map.
	 */
	private GoogleMap mMap;

	/**
	 * Wrapper used for markers, camera moves and map type; it is built with mMap as it stands in
	 * onCreate.
	 */
	private Utile_Map_Interface Map_Interface;
	/**
	 * lm and provider are set in setUpMapIfNeeded only when the map was found; onResume and
	 * onPause use them for location updates.
	 */
	private LocationManager lm;
	private String provider;
	/**
	 * Timer of the last successful LoadDataGroup; each success cancels the old one and makes a new
	 * one, and onPause and MyTimerTask cancel it.
	 */
	private Timer timer;

	/**
	 * Rows of the current drawer list, mixing Category headers and Item rows; mItemClickListener
	 * reads the clicked position from it, so it must be the same list the current MenuAdapter
	 * shows.
	 */
	private List<Object> items;
	private ListView mList;

	private EditText Startposition;
	private EditText EndPosition;

	private BusyIndicator indicator;

	/**
	 * -1 means no row is marked active; MenuAdapter.getView passes the row whose position equals
	 * this value to setActiveView.
	 */
	private int mActivePosition = -1;
	private String mContentText;
	private SharedPreferences sharedPrefs;

	/**
	 * Maps each vehicle marker of the last redraw to its vehicle, for the info-window adapter;
	 * start and end route markers are never put here.
	 */
	Map<Marker, Vehicule> markerMap = new HashMap<Marker, Vehicule>();

	// Reloads the vehicle data when run
	final Runnable updateRunnable = new Runnable() {
		@Override
		public void run() {
			LoadDataGroup();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drag mode MENU_DRAG_WINDOW (1) attaches the drawer to the whole window, on the left. The
		// width set below sets a minimum size for the drawer view.
		mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, MenuDrawer.MENU_DRAG_WINDOW);
		mMenuDrawer.setContentView(R.layout.main);

		mMenuDrawer.setMinimumWidth(1000);

		// Must run before Utile_Map_Interface is built, because the wrapper is given mMap as it is
		// at that moment.
		setUpMapIfNeeded();
		Map_Interface = new Utile_Map_Interface(mMap, this);

		// Normal tiles, the my-location layer, compass and rotate gestures, and zoom 10 are set
		// before any data is loaded.
		Map_Interface.Changing_Map_Type(GoogleMap.MAP_TYPE_NORMAL);
		Map_Interface.Showing_Current_Location(true);

		Map_Interface.Compass_Functionality(true);
		Map_Interface.Map_Rotate_Gesture(true);
		Map_Interface.Map_Zoom_To(10);

		// Tapping the task bar opens the drawer.
		findViewById(R.id.taskbar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMenuDrawer.openMenu();
			}
		});
		// Both buttons start unclickable with their faded images; a search, route or history
		// result enables them later.
		CancelbuttonImage(false);
		HistoriquebuttonImage(false);

		View progress = findViewById(R.id.ProgressBar);
		// LoadDataGroup shows this indicator before each request and hides it in the callback.
		indicator = new BusyIndicator(MainActivity.this, progress);

		// Opened before Login_Serveur_Function runs.
		DataBaseHelper.Openbase(MainActivity.this);
		// Preferences hold the "acce" flag and the stored login, password, IDRANDOM and MOBILEID
		// that the login flow reads.
		sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);
		Login_Serveur_Function();
		// Restores the drawer's active row and content text saved by onSaveInstanceState; on a
		// first start the defaults stay.
		if (savedInstanceState != null) {
			mActivePosition = savedInstanceState.getInt(STATE_ACTIVE_POSITION);
			mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
		}
		// Starts the camera on a fixed point at zoom 10; the login callbacks may later move it to
		// the device position.
		Map_Interface.Moving_Camera_to_Location_Animation(36.702352, 10.178146,
				10);

		// Welcome toast, centred horizontally and shown 300 px below the top edge.
		Toast toast = new Toast(this);
		toast.setView(getLayoutInflater().inflate(R.layout.wellcome_toast,
				(ViewGroup) findViewById(R.id.toast)));
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 300);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
		lm.requestLocationUpdates(provider, 400, 1, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		lm.removeUpdates(this);
		if (indicator != null){
			if (timer != null){
				indicator.hide();
				timer.cancel();
				timer.purge();		
			}	
		}	
			

	}

	@Override
	public void onBackPressed() {

		final int drawerState = mMenuDrawer.getDrawerState();
		if (drawerState == MenuDrawer.STATE_OPEN
				|| drawerState == MenuDrawer.STATE_OPENING) {
			mMenuDrawer.closeMenu();
		} else 

		if (StaticVars.Rechercheshow
				) {
			CreateUserInterface();
			StaticVars.Rechercheshow = false;
			CancelbuttonImage(false);

		}
		else if (StaticVars.Istoriqueshow) {
			CreateUserInterface();
			StaticVars.Istoriqueshow = false;
			CancelbuttonImage(false);

		} else {

			MenuQuitter();
		}
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {
		String msg = String.format(
				this.getResources().getString(R.string.provider_disabled),
				provider);
		Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProviderEnabled(String provider) {
		String msg = String.format(
				this.getResources().getString(R.string.provider_enabled),
				provider);
		Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		String newStatus = "";
		switch (status) {
			case LocationProvider.OUT_OF_SERVICE :
				newStatus = "OUT_OF_SERVICE";
				break;
			case LocationProvider.TEMPORARILY_UNAVAILABLE :
				newStatus = "TEMPORARILY_UNAVAILABLE";
				break;
			case LocationProvider.AVAILABLE :
				newStatus = "AVAILABLE";
				break;
		}
		String msg = String.format(
				this.getResources().getString(R.string.provider_new_status),
				provider, newStatus);
		Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Without a network, shows an alert whose OK exits the app. Without the "acce" key, or with no
	 * stored user, shows the login dialog. With a stored user logged in on another day, logs in
	 * again through UserInfoNew and checks the account in its callback. With a login from today,
	 * checks the account at once. A usable account then ends in LoadDataGroup.
	 */
	private void Login_Serveur_Function() {
		ConnectionDetector cd = new ConnectionDetector(MainActivity.this);
		if (cd.isConnectingToInternet()) {
			if (!sharedPrefs.contains("acce")) {
				Identification_To_Serveur();
			} else {
				Login login = new Login();
				login.Get_Data_Login_In_Base();

				if (StaticVars.user == null) {
					Identification_To_Serveur();
				} else {
					String datelogin = StaticVars.user.getDateLogin();
					// A login date other than today forces a new server login; a login from today
					// reuses the stored session.
					if (!datelogin.equals(UUIDUtils.Get_Date_Jour())) {
						// The flag is set false but the key stays present, so the contains check
						// above still holds on the next start.
						sharedPrefs.edit().putBoolean("acce", false).commit();
						UserInfoNew infouser = new UserInfoNew(
								StaticVars.user.getLogin(),
								StaticVars.user.getPwd(), sharedPrefs,
								MainActivity.this) {
							@Override
							protected void After_Login(Boolean result) {
								if (result) {
									// Days left before the account expires; for example 0 or -3
									// shows the expired alert and loads nothing, 7 shows a warning
									// with "7 jours" and goes on loading, 30 loads with no
									// warning.
									int nbday = UUIDUtils
											.Get_Difference_Between_Date(StaticVars.user
													.getDateexpiration());

									// status false with exit false, so OK only closes the alert
									// and the map stays empty.
									if (nbday <= 0) {
										showAlertDialog(MainActivity.this,
												"Expiration compte",
												"Votre compte est expiré",
												false, false);
									} else {
										if (nbday < 10) {
											showAlertDialog(MainActivity.this,
													"Expiration compte",
													"Votre compte sera expiré dans "
															+ nbday + " jours",
													true, false);
										}
										// A version different from the server's only adds an
										// information alert; loading still goes on.
										if (!StaticVars.Version_App
												.equals(StaticVars.user
														.getVersion())) {
											showAlertDialog(
													MainActivity.this,
													"Nouvelle version",
													"Une nouvelle version est disponible. Merci de contacter votre administrateur pour mettre à jours.",
													true, false);
										}

										// Clears old markers and centres on the device before the
										// fresh load draws vehicles.
										mMap.clear();
										Map_Interface.Move_To_My_Position();
										LoadDataGroup();

									}
								} else {
									// A failed relogin only shows an alert; no data is loaded and
									// the login dialog is not reopened.
									showAlertDialog(
											MainActivity.this,
											"Erreur de connexion",
											"Probléme de connexion avec le serveur des données",
											false, false);
								}
							}
						};
						infouser.Login_to_Serveur();
					} else {

						// Same checks as in the relogin callback, but without clearing the map or
						// moving to the device position.
						String DateExper = StaticVars.user.getDateexpiration();
						int nbday = UUIDUtils
								.Get_Difference_Between_Date(DateExper);

						if (nbday <= 0) {
							showAlertDialog(MainActivity.this,
									"Expiration compte",
									"Votre compte est expiré", false, false);
						} else {
							if (nbday < 10) {
								showAlertDialog(MainActivity.this,
										"Expiration compte",
										"Votre compte sera expiré dans " + nbday
												+ " jours", true, false);
							}

							if (!StaticVars.Version_App
									.equals(StaticVars.user.getVersion())) {
								showAlertDialog(
										MainActivity.this,
										"Nouvelle version",
										"Une nouvelle version est disponible. Merci de contacter votre administrateur pour mettre à jours.",
										true, false);
							}

							// Copies the stored credentials and ids into StaticVars; a key that
							// was never stored gives null.
							StaticVars.Login = sharedPrefs.getString("login",
									null);
							StaticVars.Password = sharedPrefs.getString("pass",
									null);
							StaticVars.IDRANDOM = sharedPrefs.getString(
									"IDRANDOM", null);
							StaticVars.MOBILEID = sharedPrefs.getString(
									"MOBILEID", null);
							LoadDataGroup();
						}
					}
				}
			}
		} else {
			// status false with exit true, so OK finishes the activity and ends the process.
			showAlertDialog(
					MainActivity.this,
					"Pas de connexion Internet",
					"Vous n'avez pas de connexion Internet.",
					false, true);
		}
	}

	/**
	 * Does its work only while mMap is null; a call that finds the map hooks up info windows,
	 * checks location providers and sets lm and provider, and later calls return at once.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			mMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap == null) {
				Toast.makeText(
						getApplicationContext(),
						"Sorry! unable to create maps",
						Toast.LENGTH_SHORT).show();

			} else {
				mMap.setOnInfoWindowClickListener(this);
				// getInfoWindow returns null so the default window frame is kept and
				// getInfoContents fills its body.
				mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
					@Override
					public View getInfoWindow(Marker marker) {
						return null;
					}

					@Override
					public View getInfoContents(Marker marker) {

						View v = LayoutInflater.from(MainActivity.this)
								.inflate(R.layout.custom_info_contents, null);

						TextView tvTitle = (TextView) v.findViewById(R.id.title);

						TextView tvSnippet = (TextView) v
								.findViewById(R.id.snippet);

						ImageView image = (ImageView) v
								.findViewById(R.id.imageinfo);

						// Titles -1 and -2 are the ids given to the start and end markers by
						// Go_To_Position and drowTrajethistorique; they get the DEPART or ARRIVE
						// icon, their own snippet and a hidden history hint.
						if (marker.getTitle().equalsIgnoreCase("-1")
								|| marker.getTitle().equalsIgnoreCase("-2")) {

							TextView texthisto = (TextView) v
									.findViewById(R.id.xSettingsTxt);
							ImageView texthistoimage = (ImageView) v
									.findViewById(R.id.xIcon);
							String id = marker.getTitle();
							texthisto.setVisibility(View.INVISIBLE);
							texthistoimage.setVisibility(View.INVISIBLE);

							if (id.equalsIgnoreCase("-1")) {
								image.setImageResource(Utile_Map_Interface
										.defineImageGroupe("DEPART"));
								tvSnippet.setText(marker.getSnippet());
								tvTitle.setText("Départ");
							} else {
								image.setImageResource(Utile_Map_Interface
										.defineImageGroupe("ARRIVE"));
								tvSnippet.setText(marker.getSnippet());
								tvTitle.setText("Arrivée");
							}
						} else {

							// A vehicle marker gets its icon from the vehicle's ETAT and a text
							// block of date, speed, driver and place; a marker missing from
							// markerMap shows the bare layout.
							if (markerMap.containsKey(marker)) {
								Log.e("error",markerMap.size() +"_"+ markerMap.get(marker).getETAT()+"_"+  markerMap.get(marker).getIDVEHICULE());
								
							

								image.setImageResource(Utile_Map_Interface
									.defineImageGroupe(markerMap.get(marker).getETAT()));
							// Building the window records this vehicle as StaticVars.IDvehicule,
							// which HistoriqueOption and onInfoWindowClick then use.
							StaticVars.IDvehicule = markerMap.get(marker).getIDVEHICULE();

							String text = "Date:\t" + markerMap.get(marker).getDATE()
									+ "\nVitesse:\t"
									+ markerMap.get(marker).getVITESSE()
									+ "\nChaufeur:\t"
									+ markerMap.get(marker).getNAMECHAUFFEUR()
									+ "\nPosition:\t"
									+ markerMap.get(marker).getLIEUX();

							tvSnippet.setText(text);
							tvTitle.setText(markerMap.get(marker).getMATVEHICULE());
								}
						}

						return v;
					}

				});

				// Either provider being off is enough to show the warning; both must be on to skip
				// it.
				final LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
				boolean enabledGPS = service
						.isProviderEnabled(LocationManager.GPS_PROVIDER);
				boolean enabledWiFi = service
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				if (!enabledGPS || !enabledWiFi) {
					Toast.makeText(MainActivity.this, "GPS signal not found",
							Toast.LENGTH_LONG).show();
				}

				lm = (LocationManager) this
						.getSystemService(Context.LOCATION_SERVICE);
				Criteria criteria = new Criteria();
				// With empty Criteria and enabledOnly false, any provider can be chosen, including
				// a disabled one; onResume asks that provider for updates.
				provider = lm.getBestProvider(criteria, false);
				// The last known fix may be null, in which case no toast is shown and
				// onLocationChanged is not called.
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					Toast.makeText(MainActivity.this,
							"Selected Provider " + provider, Toast.LENGTH_SHORT)
							.show();
					onLocationChanged(location);
				}

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case ACTIVITY_HISTORIQUE :

				// History returns a trip when both dates are set; spaces become %20, so "A B" is
				// passed as "A%20B", and drowTrajethistorique turns them back for the marker text.
				// Without dates only the return-to-history button is enabled.
				if (StaticVars.datedepart != null
						&& StaticVars.datearrive != null) {
					CancelbuttonImage(true);
					String dep = StaticVars.datedepart.replaceAll(" ", "%20");
					String arr = StaticVars.datearrive.replaceAll(" ", "%20");
					drowTrajethistorique(dep, arr);
					StaticVars.Istoriqueshow = true;
				} else {
					HistoriquebuttonImage(true);
				}

				break;
			case ACTIVITY_RECHERCHE :

				// An empty result list rebuilds the full list and map instead of showing a search.
				if (!StaticVars.ListedeRecherche.isEmpty()) {
					CancelbuttonImage(true);

					// TypeRecherche was stored by Rechercheoption before the search started; each
					// string picks its Recherche constant.
					if (StaticVars.TypeRecherche.equals("Groupe")) {
						Recherche(Recherche.RECHERCHE_PAR_GROUPE);
					} else if (StaticVars.TypeRecherche.equals("Voiture")) {
						Recherche(Recherche.RECHERCHE_PAR_VEHICULE);
					} else if (StaticVars.TypeRecherche.equals("Boitier")) {
						Recherche(Recherche.RECHERCHE_PAR_BOITIER);
					} else if (StaticVars.TypeRecherche.equals("Chauffeur")) {
						Recherche(Recherche.RECHERCHE_PAR_CHAUFFEUR);
					} else if (StaticVars.TypeRecherche.equals("lieux")) {
						Recherche(Recherche.RECHERCHE_PAR_LIEUX);
					}
					// Recherche(int) builds mList without listeners, so the click listener and a
					// scroll listener that redraws the drawer are added here.
					mList.setOnItemClickListener(mItemClickListener);
					mList.setOnScrollListener(new OnScrollListener() {
						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {
						}

						@Override
						public void onScroll(
								final AbsListView view, final int firstVisibleItem,
								final int visibleItemCount, final int totalItemCount) {

							mMenuDrawer.invalidate();

						}
					});

					// Makes the next back press leave the search view.
					StaticVars.Rechercheshow = true;
				} else {
					CreateUserInterface();
				}

				break;
			case ACTIVITY_TEMPSREEL :

				// Only an OK result that carries data moves the camera to zoom 20 and opens the
				// vehicle's info window.
				if (resultCode == RESULT_OK) {
					if (data != null) {
						int position = data.getIntExtra("datapos", 0);

						// datapos indexes both ListedeVehicule and ListeMarker. After a search or a
						// nearest search ListeMarker holds only the shown results, so the full map
						// and drawer are restored first. If no datapos is sent, index 0 is used.
						Vehicule vh = StaticVars.ListedeVehicule.get(position);
						if (StaticVars.ListeMarker.size() <= position
								|| markerMap.get(StaticVars.ListeMarker.get(position)) != vh) {
							Canceloption(null);
							vh = StaticVars.ListedeVehicule.get(position);
						}

						double lat = Double.parseDouble(vh.getNEWLAT());
						double lon = Double.parseDouble(vh.getNEWLON());

						// Read after the possible restore above, so this index matches the marker
						// list of the full map.
						Marker marker = StaticVars.ListeMarker.get(position);
						Map_Interface.Moving_Camera_to_Location_Animation(lat,
								lon, 20);
						marker.showInfoWindow();
					}
				}
				break;

		}
	}

	/**
	 * Rebuilds the drawer and map for a search: Recherche(Type).Result_Recherche supplies the
	 * drawer rows, and the markers come from StaticVars.ListedeVehiculeRecherche, read after that
	 * call. The device position is added first.
	 */
	public void Recherche(int Type) {

		items = new ArrayList<Object>();
		Recherche Search = new Recherche(Type);

		items.addAll(Search.Result_Recherche());

		mList = new ListView(this);
		mAdapter = new MenuAdapter(items);
		mList.setAdapter(mAdapter);

		mMenuDrawer.setMenuView(mList);

		// Clearing the map removes every earlier marker, so markerMap and ListeMarker are emptied
		// too and all three stay in step.
		mMap.clear();
		Map_Interface.Add_My_Position_In_Map();

		ArrayList<Marker> list = new ArrayList<Marker>();
		markerMap.clear();
		StaticVars.ListeMarker.clear();
		// Markers are added in result order, so ListeMarker index i is result i.
		for (int i = 0; i < StaticVars.ListedeVehiculeRecherche.size(); i++) {
			Vehicule veh = StaticVars.ListedeVehiculeRecherche.get(i);

			String Info = "Véhicules:\t" + veh.getMATVEHICULE() + "\nDate:\t"
					+ veh.getDATE() + "\nVitesse:\t" + veh.getVITESSE()
					+ "\nChaufeur:\t" + veh.getNAMECHAUFFEUR() + "\nPosition:\t"
					+ veh.getLIEUX() + "\nGroupe:\t" + veh.getGROUPE() + "\nEtat:\t"
					+ veh.getETATVEHICULE();
			double lat = Double.parseDouble(veh.getNEWLAT());
			double lon = Double.parseDouble(veh.getNEWLON());

			Marker marker = Map_Interface.Add_Marker_In_Map(lat, lon,
					Info, veh.getETAT(),veh.getIDVEHICULE());
			list.add(marker);
			markerMap.put(marker, veh);
			StaticVars.ListeMarker.add(marker);

		}

		// Two or more markers fit the camera around all of them, one marker moves the camera to
		// it, and none leaves the camera where it was.
		if (list.size() > 1) {
			Map_Interface.Centre_In_All_Markers(list);
		} else if (list.size() > 0) {
			Map_Interface.Moving_To_Position(list.get(0).getPosition().latitude, list.get(0).getPosition().longitude);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean re = true;

		switch (item.getItemId()) {

			case R.id.Menu_Identification :
				Identification_To_Serveur();
				break;
			case R.id.Menu_Disconnect :
				MenuDisconnecte();
				break;
			case R.id.Menu_couchemap :
				MenuCouche();
				break;
			case R.id.Menu_MyPosition :
				Map_Interface.Move_To_My_Position();
				break;
			case R.id.Menu_Close :
				MenuQuitter();
				break;
			case MENUHISTORIQUE :
				Intent interdn = new Intent(MainActivity.this, HistoriqueActivity.class);
				interdn.putExtra("Idvehicule", "203925");
				startActivityForResult(interdn, ACTIVITY_HISTORIQUE);
				break;
			case R.id.Menu_tempsreel :
				Intent tempsreel = new Intent(MainActivity.this, TempsReelActivity.class);
				startActivityForResult(tempsreel, ACTIVITY_TEMPSREEL);
				break;
			// This request code has no case in onActivityResult, so the screen's result is not
			// used.
			case R.id.Arretmoteur :
				Intent interarret = new Intent(MainActivity.this, ArretMoteurActivity.class);
				startActivityForResult(interarret, ACTIVITY_ARRETMOTEUR);
				break;
			default :
				re = false;
		}
		return re;
	}

	/**
	 * The cancel button is clickable only while it shows the solid image; the transparent image
	 * stands for the disabled state.
	 */
	public void CancelbuttonImage(boolean etat) {
		findViewById(R.id.cancelfind).setClickable(etat);

		if (etat)
			((ImageView) findViewById(R.id.cancelfind))
					.setImageResource(R.drawable.cancel);
		else
			((ImageView) findViewById(R.id.cancelfind))
					.setImageResource(R.drawable.canceltransparent);
	}

	/**
	 * Same pattern as CancelbuttonImage, with the two return-to-history images.
	 */
	public void HistoriquebuttonImage(boolean etat) {
		findViewById(R.id.Historiquebutton).setClickable(etat);

		if (etat)
			((ImageView) findViewById(R.id.Historiquebutton))
					.setImageResource(R.drawable.returnhistorique);
		else
			((ImageView) findViewById(R.id.Historiquebutton))
					.setImageResource(R.drawable.returnhistorique1);
	}

	private void MenuCouche() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		// Labels are shown as written, and their order must match the switch cases and the index
		// kept in StaticVars.choix.
		final String mapTypes[] = {"MAP_TYPE_NORMAL","MAP_TYPE_HYBRID","MAP_TYPE_SATELLITE","MAP_TYPE_TERRAIN","MAP_TYPE_NONE"} ;
		builder.setTitle("Choix Map");
		builder.setIcon(R.drawable.mapicon);
		// The checked row is StaticVars.choix. Rows 0 to 4 follow the mapTypes order, and each row
		// saves its index so the dialog opens on the current type next time.
		builder.setSingleChoiceItems(mapTypes, StaticVars.choix,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						switch (whichButton) {
							case 0 :
								Map_Interface.Changing_Map_Type(GoogleMap.MAP_TYPE_NORMAL);
								StaticVars.choix = 0;
								break;
							case 1:
								Map_Interface.Changing_Map_Type(GoogleMap.MAP_TYPE_HYBRID);
								StaticVars.choix = 1;
								break;
							case 2:
								Map_Interface.Changing_Map_Type(GoogleMap.MAP_TYPE_SATELLITE);
								StaticVars.choix = 2;
								break;
							case 3 :
								Map_Interface.Changing_Map_Type(GoogleMap.MAP_TYPE_TERRAIN);
								StaticVars.choix = 3;
								break;
							case 4 :
								Map_Interface.Changing_Map_Type(GoogleMap.MAP_TYPE_NONE);
								StaticVars.choix = 4;
								break;
						}
						// Closes the dialog as soon as a row is picked, so no confirm button is
						// needed.
						dialog.cancel();
					}
				});

		AlertDialog alert1 = builder.create();
		alert1.show();

	}

	/**
	 * Yes finishes the activity and ends the process with exit code 0; No only closes the dialog.
	 * Not cancelable, so one of the two must be pressed.
	 */
	private void MenuQuitter() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle("Quitter");
		builder.setIcon(R.drawable.closeapp);
		builder.setMessage("Etes-vous sûr de quitter ?")
				.setCancelable(false)
				.setPositiveButton("Oui",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								MainActivity.this.finish();
								System.runFinalizersOnExit(true);
								System.exit(0);
							}
						})
				.setNegativeButton("Non",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
		// Dialog buttons exist only after show(), so styling comes after it; if either is missing,
		// neither is styled.
		Button b = alert.getButton(DialogInterface.BUTTON_POSITIVE);
		Button b1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (b != null && b1 != null) {
			b.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ok32, 0, 0, 0);

			b1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b1.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel32, 0,
					0, 0);
		}

	}

	/**
	 * Yes removes the "acce" key, so the next start shows the login dialog, greys out both
	 * buttons, clears the map and opens the login dialog at once.
	 */
	private void MenuDisconnecte() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle("Déconnexion");
		builder.setIcon(R.drawable.disconnect);
		builder.setMessage("Voulez-vous se déconnecté de votre compte ??")
				.setCancelable(false)
				.setPositiveButton("Oui",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

								// Removing the key, rather than setting it false, sends the next
								// start straight to the login dialog.
								sharedPrefs.edit().remove("acce").commit();
								CancelbuttonImage(false);
								HistoriquebuttonImage(false);
								mMap.clear();
								Identification_To_Serveur();

							}
						})
				.setNegativeButton("Non",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
		Button b = alert.getButton(DialogInterface.BUTTON_POSITIVE);
		Button b1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (b != null && b1 != null) {
			b.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ok32, 0, 0, 0);

			b1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b1.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel32, 0,
					0, 0);

		}

	}

	/**
	 * Grid positions 0 to 4 start RechercheActivity with a type string, also stored in
	 * StaticVars.TypeRecherche for onActivityResult; 5 opens the route dialog and 6 the
	 * nearest-vehicle dialog. The label order must match these cases.
	 */
	public void Rechercheoption(View v) {

		String[] MENU_LABEL = new String[]{"Recherche\nPar Groupe", "Recherche\nPar Véhicule",
				"Recherche\nPar Boîtier", "Recherche\nPar chauffeur","Recherche\nPar lieu","Aller\nvers","Le plus \nproche"};

		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setCancelable(true);
		alert.setTitle("Recherche");

		alert.setIcon(R.drawable.recherche);

		View	textEntryView = LayoutInflater.from(this).inflate(R.layout.gridviewbutton, null);
		GridView gridView = (GridView) textEntryView.findViewById(R.id.gridView1);

		alert.setView(textEntryView);
		// Created before the click listener is set so that the listener can dismiss it after any
		// choice.
		final AlertDialog alertdialogue = alert.create();
		gridView.setAdapter(new ImageAdapter(this, MENU_LABEL));

		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				Intent interdn = new Intent(MainActivity.this, RechercheActivity.class);

				switch (position) {
					case 0 :
						interdn.putExtra("type", "Groupe");
						StaticVars.TypeRecherche = "Groupe";
						startActivityForResult(interdn, ACTIVITY_RECHERCHE);

						break;
					case 1 :
						interdn.putExtra("type", "Voiture");
						StaticVars.TypeRecherche = "Voiture";
						startActivityForResult(interdn, ACTIVITY_RECHERCHE);
						break;
					case 2 :
						interdn.putExtra("type", "Boitier");
						StaticVars.TypeRecherche = "Boitier";
						startActivityForResult(interdn, ACTIVITY_RECHERCHE);
						break;
					case 3 :
						interdn.putExtra("type", "Chauffeur");
						StaticVars.TypeRecherche = "Chauffeur";
						startActivityForResult(interdn, ACTIVITY_RECHERCHE);
						break;
					case 4 :
						interdn.putExtra("type", "lieux");
						StaticVars.TypeRecherche = "lieux";
						startActivityForResult(interdn, ACTIVITY_RECHERCHE);
						break;
					case 5 :
						Go_To_Position();
						break;
					case 6 :
						Go_To_Plus_Proche();
						break;
					default :
						break;
				}

				alertdialogue.dismiss();
			}
		});

		alertdialogue.show();

	}

	/**
	 * Reloads from the server; on success the timer task redraws the list and the map.
	 */
	public void RefrecheOption(View v) {

		LoadDataGroup();

	}

	/**
	 * Same rebuild as CreateUserInterface, plus greying out the cancel button; onActivityResult
	 * also calls it with a null view to restore the full map before using a real-time position.
	 */
	public void Canceloption(View v) {

		CancelbuttonImage(false);

		items = new ArrayList<Object>();
		Recherche Search = new Recherche();

		items.addAll(Search.ListeAllDataInBase());

		mList = new ListView(this);
		mAdapter = new MenuAdapter(items);
		mList.setAdapter(mAdapter);

		mList.setOnItemClickListener(mItemClickListener);
		mList.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(
					final AbsListView view, final int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {

				mMenuDrawer.invalidate();

			}
		});

		mMenuDrawer.setMenuView(mList);

		DrawAllVehiculeInMap();

	}

	/**
	 * getseveur is passed as false here, while the list button and info-window clicks pass true.
	 */
	public void HistoriqueOption(View v) {

		// IDvehicule is set when a vehicle's info window is built. An empty value means no vehicle
		// has been picked yet.
		if (!StaticVars.IDvehicule.equals("")) {
			Intent intehisto = new Intent(MainActivity.this,
					HistoriqueActivity.class);
			intehisto.putExtra("Idvehicule", StaticVars.IDvehicule);
			intehisto.putExtra("getseveur", false);
			startActivityForResult(intehisto, ACTIVITY_HISTORIQUE);
		} else {
			Toast.makeText(MainActivity.this, "Sélectionner une véhicule",
					Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * Opens history with getseveur true and whatever StaticVars.IDvehicule holds, even when no
	 * vehicle has been picked.
	 */
	public void ViewListeHistoriqueButton(View v) {
		Intent interdn = new Intent(MainActivity.this, HistoriqueActivity.class);
		interdn.putExtra("Idvehicule", StaticVars.IDvehicule);
		interdn.putExtra("getseveur", true);
		startActivityForResult(interdn, ACTIVITY_HISTORIQUE);
	}

	/**
	 * Asks for a start and an end, each either "Ma Position" or a vehicle plate, and draws a road
	 * route between them. Both fields must be filled; "Ma Position" needs the my-location layer on
	 * and a fix; a plate is looked up in StaticVars.ListedeVehicule. If either end stays
	 * unresolved a toast shows and nothing is drawn.
	 */
	public void Go_To_Position() {

		View	textEntryView = LayoutInflater.from(this).inflate(
				R.layout.gotolocation, null);
		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setCancelable(false);
		alert.setTitle("Aller à");
		alert.setIcon(R.drawable.maposition);
		alert.setView(textEntryView);

		// Kept in fields so SelectGroup_Vehicule can write the chosen plate into them for the
		// buttonstart and buttonend views.
		Startposition = (EditText) textEntryView.findViewById(R.id.startposition);
		EndPosition = (EditText) textEntryView.findViewById(R.id.endposition);

		alert.setPositiveButton("Ok", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				LatLng pointstart = null;
				LatLng pointend = null;

				// For example, start "Ma Position" with a fix and end equal to a listed plate
				// gives two points; an end text that matches no plate leaves pointend null.
				if (!Startposition.getText().toString().equals("") && !EndPosition.getText().toString().equals("")) {

					if (Startposition.getText().toString().equals("Ma Position") && mMap.isMyLocationEnabled()
							&& mMap.getMyLocation() != null) {

						Location loc = mMap.getMyLocation();

						pointstart = new LatLng(loc.getLatitude(), loc.getLongitude());
					}
					if (EndPosition.getText().toString().equals("Ma Position") && mMap.isMyLocationEnabled()
							&& mMap.getMyLocation() != null) {

						Location loc = mMap.getMyLocation();

						pointend = new LatLng(loc.getLatitude(), loc.getLongitude());

					}

					// When several vehicles share a plate, the last match in the list sets the
					// point; a matching plate also replaces a point found for "Ma Position".
					for (int i = 0; i < StaticVars.ListedeVehicule.size(); i++) {

						if (StaticVars.ListedeVehicule.get(i).getMATVEHICULE().equals(Startposition.getText().toString())) {

							double dest_lat = Double.parseDouble(StaticVars.ListedeVehicule.get(i).getNEWLAT());
							double dest_lon = Double.parseDouble(StaticVars.ListedeVehicule.get(i).getNEWLON());
							pointstart = new LatLng(dest_lat, dest_lon);

						}

						if (StaticVars.ListedeVehicule.get(i).getMATVEHICULE().equals(EndPosition.getText().toString())) {
							double dest_lat = Double.parseDouble(StaticVars.ListedeVehicule.get(i).getNEWLAT());
							double dest_lon = Double.parseDouble(StaticVars.ListedeVehicule.get(i).getNEWLON());

							pointend = new LatLng(dest_lat, dest_lon);
						}
					}

					if (pointstart != null && pointend != null) {

						// The map is not cleared, so these markers join the existing ones; ids -1
						// and -2 select the start and end info window and are kept out of
						// markerMap and ListeMarker.
						Map_Interface.Add_Marker_In_Map(pointstart.latitude, pointstart.longitude,"Position De Depart\n du Traget",  "DEPART", "-1" );
						Map_Interface.Add_Marker_In_Map(pointend.latitude, pointend.longitude, "Position d'arrivée\ndu Traget", "ARRIVE", "-2");
						
						// After_Route_Draw runs once the route is on the map; the cancel button is
						// enabled only then.
						PathGoogleMap Map_Path = new PathGoogleMap(mMap, pointstart, pointend) {
							@Override
							protected void After_Route_Draw() {
								super.After_Route_Draw();
								CancelbuttonImage(true);
							}

						};
						Map_Path.Draw_Path_Google();

					} else {
						Toast.makeText(MainActivity.this, "Route non calculer !!", Toast.LENGTH_LONG).show();
					}
				} else {
					// Either field empty reopens a fresh dialog, so the text already typed is
					// lost.
					Go_To_Position();
				}

			}

		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert1 = alert.create();
		alert1.show();

		Button b = alert1.getButton(DialogInterface.BUTTON_POSITIVE);
		Button b1 = alert1.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (b != null && b1 != null) {
			b.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ok32, 0, 0, 0);

			b1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b1.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel32, 0,
					0, 0);

		}
	}


	/**
	 * The vehicle spinner shows "Ma Position" and then only the chosen group's plates, and the
	 * vehicule list holds a sentinel and then the same vehicles, so a spinner position indexes it.
	 */
	public void Go_To_Plus_Proche() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(
				R.layout.plus_proche_view, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setCancelable(false);
		alert.setTitle("Trouver le plus proche");
		alert.setIcon(R.drawable.distancecourte);
		alert.setView(textEntryView);

		final EditText textRayon = (EditText) textEntryView
				.findViewById(R.id.textrayon);
		final Spinner SpinnerUnite = (Spinner) textEntryView
				.findViewById(R.id.spinnerunite);
		// The unit label is later compared as an exact string, so "Kilométre" must match this
		// spelling.
		ArrayList<String> Unite = new ArrayList<String>();
		Unite.add("Métre");
		Unite.add("Kilométre");

		ArrayAdapter<String> UniteAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Unite);

		UniteAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SpinnerUnite.setAdapter(UniteAdapter);

		final Spinner Spinnergroupe = (Spinner) textEntryView
				.findViewById(R.id.spinnergroupe);
		final Spinner Spinnervehicule = (Spinner) textEntryView
				.findViewById(R.id.spinnervehicule);

		ArrayList<String> groupes = new ArrayList<String>();
		final ArrayList<Vehicule> vehicule = new ArrayList<Vehicule>();
		// Idgroupe is parallel to groupes, so group spinner position i gives the id of
		// StaticVars.ListedeGroupe item i.
		final String Idgroupe[] = new String[StaticVars.ListedeGroupe.size()];
		for (int i = 0; i < StaticVars.ListedeGroupe.size(); i++) {
			groupes.add(StaticVars.ListedeGroupe.get(i).getNameGroupe());
			Idgroupe[i] = StaticVars.ListedeGroupe.get(i).getIDgroupe();

		}

		ArrayAdapter<String> groupeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, groupes);
		// Drop down layout style - list view with radio button
		groupeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Spinnergroupe.setAdapter(groupeAdapter);
		// Picking a group rebuilds both the plate labels and the vehicule list together, so a
		// vehicle spinner position indexes vehicule; Spinner reports the first group once its
		// adapter is laid out, which fills the vehicle spinner.
		Spinnergroupe.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ArrayList<String> matricules = new ArrayList<String>();
				String groupe = Idgroupe[position];
				matricules.add("Ma Position");
				vehicule.clear();
				// The sentinel at index 0 stands for "Ma Position", the first label.
				vehicule.add(new Vehicule("-1", "-1"));
				for (int i = 0; i < StaticVars.ListedeVehicule.size(); i++) {

					if (StaticVars.ListedeVehicule.get(i).getIDGROUPE()
							.equals(groupe)) {
						matricules.add(StaticVars.ListedeVehicule.get(i)
								.getMATVEHICULE());
						vehicule.add(StaticVars.ListedeVehicule.get(i));
					}
				}
				ArrayAdapter<String> matriculeAdapter = new ArrayAdapter<String>(
						textEntryView.getContext(),
						android.R.layout.simple_spinner_item, matricules);
				// Drop down layout style - list view with radio button
				matriculeAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				Spinnervehicule.setAdapter(matriculeAdapter);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				int Unite;
				// An empty radius only shows a toast and keeps no search.
				if (!textRayon.getText().toString().equals("")) {

					// Position 0 is the sentinel; any other position is the chosen group's
					// vehicle.
					Vehicule positioncentre = vehicule.get(Spinnervehicule
							.getSelectedItemPosition());

					double lat = Double.parseDouble(positioncentre.getNEWLAT());
					double lon = Double.parseDouble(positioncentre.getNEWLON());

					if (SpinnerUnite.getSelectedItem().toString()
							.equals("Kilométre")) {
						Unite = 1000;
					} else {
						Unite = 1;
					}
					// Radius in metres: 2 with Kilométre gives 2000, 500 with Métre gives 500.
					double rayon = Double.parseDouble(textRayon.getText()
							.toString())
							* Unite;

					// The sentinel with a device fix has its coordinates overwritten with that fix
					// and becomes the centre; a vehicle with both coordinates other than -1 is
					// used as is; any other case shows a toast.
					if (lat == -1 && lon == -1 && mMap.isMyLocationEnabled()
							&& mMap.getMyLocation() != null) {

						positioncentre.setNEWLAT(mMap.getMyLocation()
								.getLatitude() + "");
						positioncentre.setNEWLON(mMap.getMyLocation()
								.getLongitude() + "");

						Result_Recherche_Plus_Proche(rayon, positioncentre);
					} else if (lat != -1 && lon != -1) {
						Result_Recherche_Plus_Proche(rayon, positioncentre);
					} else {
						Toast.makeText(MainActivity.this,
								"Votre Position non déterminer!!",
								Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(MainActivity.this,
							"Sélectionnez un rayon !!!", Toast.LENGTH_LONG)
							.show();
				}

			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert1 = alert.create();
		alert1.show();

		Button b = alert1.getButton(DialogInterface.BUTTON_POSITIVE);
		Button b1 = alert1.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (b != null && b1 != null) {
			b.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ok32, 0, 0, 0);

			b1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b1.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel32, 0,
					0, 0);

		}

	}

	/**
	 * Same rebuild as Recherche(int), but rows come from Result_Recherche_Le_Plus_Proche with the
	 * radius in metres and the chosen centre. The list gets no scroll listener, and the camera
	 * goes through Centre_In_All_Markers whatever the number of markers.
	 */
	public void Result_Recherche_Plus_Proche(double rayon, Vehicule positioncentre) {
		// The cancel button is enabled before results are built, so even an empty result can be
		// cancelled back to the full map.
		CancelbuttonImage(true);

		items = new ArrayList<Object>();
		Recherche Search = new Recherche(6);
		items.addAll(Search.Result_Recherche_Le_Plus_Proche(rayon,positioncentre));

		mList = new ListView(this);
		mAdapter = new MenuAdapter(items);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(mItemClickListener);

		mMenuDrawer.setMenuView(mList);
		mMap.clear();
		Map_Interface.Add_My_Position_In_Map();
		ArrayList<Marker> list = new ArrayList<Marker>();
		markerMap.clear();
		StaticVars.ListeMarker.clear();
		for (int i = 0; i < StaticVars.ListedeVehiculeRecherche.size(); i++) {
			Vehicule veh = StaticVars.ListedeVehiculeRecherche.get(i);

			String Info = "Véhicules:\t" + veh.getMATVEHICULE() + "\nDate:\t"
					+ veh.getDATE() + "\nVitesse:\t" + veh.getVITESSE()
					+ "\nChaufeur:\t" + veh.getNAMECHAUFFEUR() + "\nPosition:\t"
					+ veh.getLIEUX() + "\nGroupe:\t" + veh.getGROUPE() + "\nEtat:\t"
					+ veh.getETATVEHICULE();
			double lat = Double.parseDouble(veh.getNEWLAT());
			double lon = Double.parseDouble(veh.getNEWLON());

			Marker marker = Map_Interface.Add_Marker_In_Map(lat, lon,
					Info, veh.getETAT(),veh.getIDVEHICULE());
			list.add(marker);
			markerMap.put(marker, veh);
			StaticVars.ListeMarker.add(marker);

		}

		Map_Interface.Centre_In_All_Markers(list);

	}

	/**
	 * v is the button that opened this dialog, buttonstart or buttonend. Picking a vehicle stores
	 * its label in StaticVars.vehiculestart or vehiculeend, and Ok copies that into the matching
	 * field of the Go_To_Position dialog, so Go_To_Position must have set Startposition and
	 * EndPosition first.
	 */
	public void SelectGroup_Vehicule(final View v) {

		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(
				R.layout.selectgroup_vehicule, null);
		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setCancelable(false);
		alert.setTitle("Select Vehicule :");
		alert.setIcon(R.drawable.maposition);
		alert.setView(textEntryView);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (v.getId() == R.id.buttonstart) {

					// Writes the last label picked for this button, which may be "Ma Position"
					// since it heads every plate list.
					Startposition.setText(StaticVars.vehiculestart);
				}
				if (v.getId() == R.id.buttonend) {

					EndPosition.setText(StaticVars.vehiculeend);
				}

			}

		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		final Spinner Spinnergroupe = (Spinner) textEntryView
				.findViewById(R.id.spinnergroupe);
		final Spinner Spinnervehicule = (Spinner) textEntryView
				.findViewById(R.id.spinnervehicule);

		ArrayList<String> groupes = new ArrayList<String>();
		final String Idgroupe[] = new String[StaticVars.ListedeGroupe.size()];
		for (int i = 0; i < StaticVars.ListedeGroupe.size(); i++) {
			groupes.add(StaticVars.ListedeGroupe.get(i).getNameGroupe());
			Idgroupe[i] = StaticVars.ListedeGroupe.get(i).getIDgroupe();

		}

		ArrayAdapter<String> groupeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, groupes);
		// Drop down layout style - list view with radio button
		groupeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		Spinnergroupe.setAdapter(groupeAdapter);
		Spinnergroupe.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ArrayList<String> matricules = new ArrayList<String>();
				String groupe = Idgroupe[position];
				// "Ma Position" comes first so it can be chosen here and then matched as text by
				// Go_To_Position.
				matricules.add("Ma Position");
				for (int i = 0; i < StaticVars.ListedeVehicule.size(); i++) {
					if (StaticVars.ListedeVehicule.get(i).getIDGROUPE()
							.equals(groupe)) {
						matricules.add(StaticVars.ListedeVehicule.get(i)
								.getMATVEHICULE());
					}
				}
				ArrayAdapter<String> matriculeAdapter = new ArrayAdapter<String>(
						textEntryView.getContext(),
						android.R.layout.simple_spinner_item, matricules);
				// Drop down layout style - list view with radio button
				matriculeAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				Spinnervehicule.setAdapter(matriculeAdapter);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Runs for every pick, including the first item shown when the plate list is set, so a
		// stored label exists once the list appears.
		Spinnervehicule.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (v.getId() == R.id.buttonstart) {

					StaticVars.vehiculestart = parent.getItemAtPosition(position)
							.toString();
				}
				if (v.getId() == R.id.buttonend) {

					StaticVars.vehiculeend = parent.getItemAtPosition(position)
							.toString();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		AlertDialog alert1 = alert.create();
		alert1.show();

		Button b = alert1.getButton(DialogInterface.BUTTON_POSITIVE);
		Button b1 = alert1.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (b != null && b1 != null) {
			b.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ok32, 0, 0, 0);

			b1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b1.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel32, 0,
					0, 0);

		}

	}

	/**
	 * Login dialog; Confirmer passes both fields to Action_Identification. It is cancelable, so
	 * dismissing it skips the login and loads nothing.
	 */
	private void Identification_To_Serveur() {
		View	textEntryView = LayoutInflater.from(this).inflate(
				R.layout.activity_login, null);
		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setCancelable(true);
		alert.setTitle("Authentification");
		alert.setIcon(R.drawable.identity);
		alert.setView(textEntryView);

		final EditText login = (EditText) textEntryView.findViewById(R.id.login);
		final EditText password = (EditText) textEntryView
				.findViewById(R.id.pass);

		final CheckBox chekpasse = (CheckBox) textEntryView
				.findViewById(R.id.checkBox1);
		// Each click switches the password field's input type according to the box state.
		chekpasse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chekpasse.isChecked()) {
					password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					password.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		alert.setPositiveButton("Confirmer",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String log = login.getText().toString();
						String pass = password.getText().toString();

						Action_Identification(log, pass);

					}
				});

		AlertDialog alert1 = alert.create();
		alert1.show();
		// Only a positive button exists here, so only it is styled.
		Button b = alert1.getButton(DialogInterface.BUTTON_POSITIVE);
		if (b != null) {
			b.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
			b.setTextAppearance(MainActivity.this, R.style.ButtonText);
			b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ok32, 0, 0, 0);

		}
	}

	/**
	 * Empty login or password gives a toast and a reopened dialog without a server call. Otherwise
	 * Login sends the credentials and After_Login gets the outcome: failure toasts and reopens the
	 * dialog, and success runs the same expiry and version checks as on start before reloading.
	 */
	private void Action_Identification(String log, String pass) {

		if (!log.equals("") && !pass.equals("")) {
			Login login = new Login(log, pass, sharedPrefs, MainActivity.this) {
				@Override
				protected void After_Login(Boolean result) {
					if (result) {
						int nbday = UUIDUtils.Get_Difference_Between_Date(StaticVars.user.getDateexpiration());

						if (nbday <= 0) {
							showAlertDialog(MainActivity.this,"Expiration compte","Votre compte est expiré",false, false);
						} else {
							if (nbday < 10) {
								showAlertDialog(MainActivity.this,"Expiration compte","Votre compte sera expiré dans "
												+ nbday + " jours",true, false);
							}

							if (!StaticVars.Version_App.equals(StaticVars.user.getVersion())) {
								showAlertDialog(MainActivity.this,"Nouvelle version","Une nouvelle version est disponible. Merci de contacter votre administrateur pour mettre à jours.",true, false);
							}
							// Only a login whose account is not expired stores "acce" as true,
							// which the next start's contains check sees.
							sharedPrefs.edit().putBoolean("acce", true).commit();
							mMap.clear();
							Map_Interface.Move_To_My_Position();
							LoadDataGroup();
						}
					}
					else {
						Toast.makeText(MainActivity.this,"Login ou Mot de passe incorrecte",Toast.LENGTH_LONG).show();
						Identification_To_Serveur();
					}
				}
			};
			login.Login_to_Serveur();
		} else {
			Toast.makeText(MainActivity.this, "Vérifier votre login et mot de passe", Toast.LENGTH_LONG).show();
			Identification_To_Serveur();
		}
	}

	/**
	 * On success, cancels the previous timer and creates a fresh daemon Timer, so that onPause can
	 * cancel whatever timer is current, and the list and markers are redrawn at delay 0 through
	 * MyTimerTask. A failed load creates no timer.
	 */
	public void LoadDataGroup() {

		// Shown before the request; the callback hides it on either outcome.
		indicator.show();

		TempsReel tempsreel = new TempsReel(MainActivity.this) {
			@Override
			protected void After_Temps_Reel(Boolean Result) {
				super.After_Temps_Reel(Result);
				indicator.hide();
				if (Result) {

					Toast.makeText(MainActivity.this, "Chargement Avec succées",Toast.LENGTH_LONG).show();
					if (timer != null)
						timer.cancel();
					// Daemon timer, so it does not keep the process alive; the first run is at
					// delay 0 with a 30000 ms period.
					timer = new Timer(true);
					timer.schedule(new MyTimerTask(), 0, 30000);
				}
				else {
					Toast.makeText(MainActivity.this,"Echec de Chargement", Toast.LENGTH_LONG).show();
					
				}
			}
		};
		tempsreel.Get_TempsReel_In_Serveur();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Rebuilds the drawer from all stored data and redraws every vehicle; called by the timer
	 * task, by back from search or history views, and by an empty search result.
	 */
	public void CreateUserInterface() {
		items = new ArrayList<Object>();
		Recherche Search = new Recherche();
		items.addAll(Search.ListeAllDataInBase());

		mList = new ListView(this);
		mAdapter = new MenuAdapter(items);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(mItemClickListener);
		mList.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(
					final AbsListView view, final int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {

				mMenuDrawer.invalidate();

			}
		});
		mMenuDrawer.setMenuView(mList);

		DrawAllVehiculeInMap();

	}

	/**
	 * status picks the success or fail icon. The dialog cannot be cancelled, so OK is the only way
	 * out; it ends the process only when status is false and exit is true. For example (false,
	 * true) for no connection exits, while (false, false) for an expired account only closes.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status, Boolean exit) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCancelable(false);
		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting alert dialog icon
		alertDialog.setIcon(status ? R.drawable.success32 : R.drawable.fail32);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (status == false && exit) {
					MainActivity.this.finish();
					System.runFinalizersOnExit(true);
					System.exit(0);

				}
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * The item's rank indexes StaticVars.ListeMarker, which the last redraw built in the order of
	 * the listed vehicles (all of them, or the search results), so the camera goes to that marker.
	 */
	private OnItemClickListener mItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mMenuDrawer.closeMenu();
			// MenuAdapter enables only Item rows, so a clicked position always holds an Item and
			// the cast holds.
			Item item = (Item) items.get(position);
			Marker marker = StaticVars.ListeMarker.get(item.getRang());

			Map_Interface.Moving_To_Position(marker.getPosition().latitude, marker.getPosition().longitude);
			marker.showInfoWindow();
		}

	};

	/**
	 * Loads trip StaticVars.IDTRAJET through Historique, waits for StaticVars.drowtrajet, and
	 * resets it for the next trip. Then it clears the map, adds the device position, puts start
	 * and end markers on the first and last trip points, draws a line through all points, and
	 * redraws every vehicle so markers stay clickable.
	 */
	public void drowTrajethistorique(String datedepart, String datearrive) {

		Historique hist = new Historique(this);
		hist.Get_Detail_Trajet(StaticVars.IDTRAJET);
		// Wait until the route details have been loaded
		while (!StaticVars.drowtrajet) {
		}

		StaticVars.drowtrajet = false;

		mMap.clear();
		Map_Interface.Add_My_Position_In_Map();
		// One LatLng per trip point, in order; with a single point both the start and end markers
		// land on it, and with none no markers are added.
		LatLng tableau[] = new LatLng[StaticVars.trajets.size()];
		for (int i = 0; i < StaticVars.trajets.size(); i++) {
			double latitude = Double.parseDouble(StaticVars.trajets.get(i)
					.getLat());
			double longetude = Double.parseDouble(StaticVars.trajets.get(i)
					.getLon());
			tableau[i] = new LatLng(latitude, longetude);

			if (i == 0) {
				Map_Interface.Add_Marker_In_Map(latitude, longetude,
						"Position De Depart\n Date: "
								+ datedepart.replace("%20", " ") + "\nLieu: "
								+ StaticVars.Positiondepart, "DEPART", "-1");
			}

			if (i == StaticVars.trajets.size() - 1) {

				Map_Interface.Add_Marker_In_Map(latitude, longetude,
						"Position d'arrivée\nDate: "
								+ datearrive.replace("%20", " ") + "\nLieu: "
								+ StaticVars.Positionarrive, "ARRIVE", "-2");

			}

		}

		RouteGoogleMap RouteMap = new RouteGoogleMap(mMap, tableau);
		RouteMap.Draw_Google_Line();

		// Vehicle markers are rebuilt after the route in StaticVars.ListedeVehicule order; unlike
		// DrawAllVehiculeInMap, no camera fit follows.
		markerMap.clear();
		StaticVars.ListeMarker.clear();
		for (int i = 0; i < StaticVars.ListedeVehicule.size(); i++) {
			Vehicule vh = StaticVars.ListedeVehicule.get(i);

			double lat = Double.parseDouble(vh.getNEWLAT());
			double lon = Double.parseDouble(vh.getNEWLON());

			String str = "Véhicules:\t" + vh.getMATVEHICULE() + "\nDate:\t"
					+ vh.getDATE() + "\nVitesse:\t" + vh.getVITESSE()
					+ "\nChaufeur:\t" + vh.getNAMECHAUFFEUR() + "\nPosition:\t"
					+ vh.getLIEUX() + "\nGroupe:\t" + vh.getGROUPE() + "\nEtat:\t"
					+ vh.getETATVEHICULE();

			Marker marker = Map_Interface.Add_Marker_In_Map(lat, lon,
					str, vh.getETAT(),vh.getIDVEHICULE());

			markerMap.put(marker, vh);
			StaticVars.ListeMarker.add(marker);

		}

	}

	/**
	 * Clears the map and both marker indexes and adds one marker per vehicle in
	 * StaticVars.ListedeVehicule order, so ListeMarker index i is vehicle i, the match the
	 * real-time branch of onActivityResult checks. Unlike the search redraws it does not add the
	 * device position. The camera is then fitted to all markers.
	 */
	public void DrawAllVehiculeInMap() {
		mMap.clear();

		ArrayList<Marker> list = new ArrayList<Marker>();
		markerMap.clear();
		StaticVars.ListeMarker.clear();
		for (int i = 0; i < StaticVars.ListedeVehicule.size(); i++) {

			Vehicule vh = StaticVars.ListedeVehicule.get(i);
			double lat = Double.parseDouble(vh.getNEWLAT());
			double lon = Double.parseDouble(vh.getNEWLON());
			String str = "Véhicules:\t" + vh.getMATVEHICULE() + "\nDate:\t"
					+ vh.getDATE() + "\nVitesse:\t" + vh.getVITESSE()
					+ "\nChaufeur:\t" + vh.getNAMECHAUFFEUR() + "\nPosition:\t"
					+ vh.getLIEUX() + "\nGroupe:\t" + vh.getGROUPE() + "\nEtat:\t"
					+ vh.getETATVEHICULE();
			Marker marker = Map_Interface.Add_Marker_In_Map(lat, lon,
					str, vh.getETAT(),vh.getIDVEHICULE());
			list.add(marker);
			markerMap.put(marker, vh);
			StaticVars.ListeMarker.add(marker);

		}

		Map_Interface.Centre_In_All_Markers(list);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_ACTIVE_POSITION, mActivePosition);
		outState.putString(STATE_CONTENT_TEXT, mContentText);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Two row kinds: Item rows are view type 0 and clickable, and every other object is type 1 and
	 * disabled. Separate view types stop a header view from being reused for an item row or the
	 * other way round.
	 */
	private class MenuAdapter extends BaseAdapter {
		private List<Object> mItems;

		MenuAdapter(List<Object> items) {
			// Keeps the caller's list, the same object as the activity's items field.
			mItems = items;
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			Object item = getItem(position);
			if (item instanceof Item) {
				return 0;
			}
			return 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		/**
		 * Headers cannot be clicked, which is why mItemClickListener only sees Item rows.
		 */
		@Override
		public boolean isEnabled(int position) {
			return getItem(position) instanceof Item;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			Object item = getItem(position);
			// A Category becomes a header row with its title; anything else is cast to Item and
			// shown with its title and left icon.
			if (item instanceof Category) {
				if (v == null) {
					v = getLayoutInflater().inflate(R.layout.menu_row_category,
							parent, false);
				}
				((TextView) v).setText(((Category) item).getmTitle());
			} else {
				if (v == null) {
					v = getLayoutInflater().inflate(R.layout.menu_row_item,
							parent, false);
				}

				TextView tv = ((TextView) v);
				tv.setText(((Item) item).getmTitle());
				tv.setCompoundDrawablesWithIntrinsicBounds(
						((Item) item).getmIconRes(), 0, 0, 0);
			}

			// Each row is tagged with its position under the drawer's mdActiveViewPosition id, and
			// the row at mActivePosition is passed to setActiveView.
			v.setTag(R.id.mdActiveViewPosition, position);

			if (position == mActivePosition) {
				mMenuDrawer.setActiveView(v, position);
			}
			return v;
		}
	}

	/**
	 * Runs on the timer thread, so the redraw is posted to the UI thread. After
	 * CreateUserInterface it cancels and purges the timer, so each successful load gives one
	 * redraw.
	 */
	class MyTimerTask extends TimerTask {
		public void run() {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Log.i("Timer", "msg");
					CreateUserInterface();
					timer.cancel();
					timer.purge();
				}
			});
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		if (!marker.getTitle().equalsIgnoreCase("-1") && !marker.getTitle().equalsIgnoreCase("-2")){
		
			Intent interdn = new Intent(
					MainActivity.this, HistoriqueActivity.class);
			interdn.putExtra("Idvehicule", StaticVars.IDvehicule);
			interdn.putExtra("getseveur", true);
			HistoriquebuttonImage(true);
			startActivityForResult(interdn, ACTIVITY_HISTORIQUE);
		}
		
	}
}
