package com.ixbelia.atspro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.ixbelia.View.GridviewAdapter;

import java.util.ArrayList;

public class AccueilActivity extends Activity {

	private GridviewAdapter mAdapter;
	private GridView gridView;

	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accueil1);

		prepareList();

		mAdapter = new GridviewAdapter(this, listCountry, listFlag);

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(mAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Positions 0 and 1 both open the real-time screen; other tiles only show the
				// toast.
				switch (position) {
				case 0:
					intent = new Intent(AccueilActivity.this, TabTempsReelsActivity.class);
					startActivity(intent);
					break;
				// Falls through to default, which only breaks, so the behaviour matches case 0.
				case 1:
					intent = new Intent(AccueilActivity.this, TabTempsReelsActivity.class);
					startActivity(intent);

				default:
					break;
				}
				// Runs for every tile, after any activity launch above.
				Toast.makeText(AccueilActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * The two lists are paired by index and must stay the same length and order: tile i shows
	 * listCountry[i] with icon listFlag[i], and the click switch keys on that position.
	 */
	public void prepareList() {

		listCountry = new ArrayList<String>();
		listCountry.add("Temps réels");
		listCountry.add("Historique trajets");
		listCountry.add("Liste des points d'intrêts");
		listCountry.add("Configuration");
		listCountry.add("Recherche");
		listCountry.add("Marche / Arrêt moteurs");
		listCountry.add("Routage &Iténiraire");
		listCountry.add("Données des véhicules");

		listFlag = new ArrayList<Integer>();
		listFlag.add(R.drawable.tempsreelicon);
		listFlag.add(R.drawable.historiquetrajeticon);
		listFlag.add(R.drawable.pointintereticon);
		listFlag.add(R.drawable.configurationicon);
		listFlag.add(R.drawable.recherchemapicon);
		listFlag.add(R.drawable.marchearreticon);
		listFlag.add(R.drawable.routageitiniraireicon);
		listFlag.add(R.drawable.datavehiculesicon);

	}
}
