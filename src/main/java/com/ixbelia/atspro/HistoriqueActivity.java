/*
 * Fills its list from the local Historique table and, on request, asks Historique to fetch the
 * chosen period from the server, whose callback always reloads the table. The trajets list backs
 * the adapter, so a tapped row's position picks its trip directly. The chosen trip is passed back
 * by writing its fields into StaticVars before finishing with RESULT_OK, while pressing back
 * clears the two dates.
 */
package com.ixbelia.atspro;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbelia.Model.HistoriqueData;
import com.ixbelia.dataBase.StaticVars;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.ixbelia.com.Controle.Historique;

/**
 * Lists the trips of the vehicle given as "Idvehicule": those kept in the local Historique table,
 * and with the button (or at once when "getseveur" is true) those of the period asked from the
 * server. A tapped trip is handed back to MainActivity through StaticVars.
 */
public class HistoriqueActivity extends Activity {

	private String idvehicule;
	private EditText datedebut, datefin;
	private ListView listhistorique;
	private ArrayList<HistoriqueData> trajets = new ArrayList<HistoriqueData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historique);
		idvehicule = getIntent().getStringExtra("Idvehicule");
		datedebut = (EditText) findViewById(R.id.datedebut);
		datefin = (EditText) findViewById(R.id.datefin);
		listhistorique = (ListView) findViewById(R.id.listhistorique);

		// The period starts as today, from midnight to now.
		Calendar now = Calendar.getInstance();
		// Both fields use yyyy-MM-dd HH:mm:ss; at 14:05:09, for example, the range runs from
		// today's date at 00:00:00 to today's date at 14:05:09.
		datedebut.setText(new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()) + " 00:00:00");
		datefin.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime()));

		findViewById(R.id.buttonhistorique).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Get_Historique_Serveur();
			}
		});
		listhistorique.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes trajets directly because the adapter below is built over
				// that same list.
				HistoriqueData trajet = trajets.get(position);
				StaticVars.IDTRAJET = trajet.getIdtrajet();
				StaticVars.datedepart = trajet.getDatedepart();
				StaticVars.datearrive = trajet.getDatearrive();
				StaticVars.Positiondepart = trajet.getLieudepart();
				StaticVars.Positionarrive = trajet.getLieuarrive();
				// The StaticVars fields are filled before finish, so the caller can read the
				// chosen trip as soon as it gets RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}
		});

		// Local rows show at once; with "getseveur" set, the server fetch refreshes the list again
		// when it completes.
		Load_Historique_In_Base();
		if (getIntent().getBooleanExtra("getseveur", false))
			Get_Historique_Serveur();
	}

	@Override
	public void onBackPressed() {
		// No trip chosen: MainActivity then shows its return-to-history button.
		StaticVars.datedepart = null;
		StaticVars.datearrive = null;
		super.onBackPressed();
	}

	private void Get_Historique_Serveur() {
		// Spaces in the date fields become %20, so yyyy-MM-dd HH:mm:ss travels as
		// yyyy-MM-dd%20HH:mm:ss; other characters are sent unchanged.
		Historique historique = new Historique(this, idvehicule,
				datedebut.getText().toString().replaceAll(" ", "%20"),
				datefin.getText().toString().replaceAll(" ", "%20")) {
			@Override
			protected void After_Historique(Boolean Result) {
				// A failure shows a toast but still reloads, so the list then shows whatever the
				// table holds.
				if (!Result)
					Toast.makeText(HistoriqueActivity.this, "Echec de Chargement", Toast.LENGTH_LONG).show();
				Load_Historique_In_Base();
			}
		};
		historique.Get_Historique_In_Serveur();
	}

	private void Load_Historique_In_Base() {
		// Clearing first keeps a reload from listing each row twice.
		trajets.clear();
		String req = "SELECT IDTRAJET,idvehicule,datedepart,lieudepart,latdepart,londepart,datearrive,lieuarrive,"
				+ "latarrive,lonarrive,kilomtrage,vitesse,duretrajet,chauffeur,tempsarre,tempsarrea FROM Historique WHERE idvehicule=?;";
		// The vehicle id is bound as an argument; no matching rows leave trajets empty and the
		// list blank.
		Cursor result = StaticVars.st.rawQuery(req, new String[] { idvehicule });
		while (result.moveToNext()) {
			// Columns are read by index 0 to 15, so the SELECT order must match the HistoriqueData
			// constructor's argument order.
			trajets.add(new HistoriqueData(result.getString(0), result.getString(1), result.getString(2),
					result.getString(3), result.getString(4), result.getString(5), result.getString(6),
					result.getString(7), result.getString(8), result.getString(9), result.getString(10),
					result.getString(11), result.getString(12), result.getString(13), result.getString(14),
					result.getString(15)));
		}
		result.close();

		listhistorique.setAdapter(new ArrayAdapter<HistoriqueData>(this,
				android.R.layout.simple_list_item_1, trajets) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView inflates or recycles the simple_list_item_1 TextView, whose text
				// is then replaced by a multi-line summary of the trip.
				TextView tv = (TextView) super.getView(position, convertView, parent);
				HistoriqueData trajet = getItem(position);
				tv.setText("Départ:\t" + trajet.getDatedepart() + "\n" + trajet.getLieudepart()
						+ "\nArrivée:\t" + trajet.getDatearrive() + "\n" + trajet.getLieuarrive()
						+ "\nDistance:\t" + trajet.getKilomtrage() + "\nVitesse max:\t" + trajet.getVitesse()
						+ "\nDurée:\t" + trajet.getDuretrajet() + "\nChauffeur:\t" + trajet.getChauffeur());
				return tv;
			}
		});
	}
}
