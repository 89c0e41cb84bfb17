/*
 * Home screen that fills a grid with eight tiles, each a label and an icon taken from two
 * index-paired lists, and reacts to taps by position. prepareList runs before the adapter is
 * built, since the adapter is handed both lists. A tap on position 0 or 1 opens
 * TabTempsReelsActivity; any other position opens nothing.
 */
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

	private ArrayList<String> listLabel;
	private ArrayList<Integer> listIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accueil1);

		prepareList();

		mAdapter = new GridviewAdapter(this, listLabel, listIcon);

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(mAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Position is the tile index in the lists: 0 is "Temps réels" and 1 is "Historique
				// trajets". Both open the same activity, and the other six fall to default.
				switch (position) {
				case 0:
					intent = new Intent(AccueilActivity.this, TabTempsReelsActivity.class);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(AccueilActivity.this, TabTempsReelsActivity.class);
					startActivity(intent);

				default:
					break;
				}
				// Runs after the switch for every tap, so a toast with the adapter's item for that
				// position appears whether or not an activity was started.
				Toast.makeText(AccueilActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * The two lists are paired by index and must stay the same length and order: tile i shows
	 * listLabel[i] with icon listIcon[i], and the click switch keys on that position.
	 */
	public void prepareList() {

		listLabel = new ArrayList<String>();
		listLabel.add("Temps réels");
		listLabel.add("Historique trajets");
		listLabel.add("Liste des points d'intrêts");
		listLabel.add("Configuration");
		listLabel.add("Recherche");
		listLabel.add("Marche / Arrêt moteurs");
		listLabel.add("Routage &Iténiraire");
		listLabel.add("Données des véhicules");

		// Eight icons in the same order as the eight labels above, so index 3 pairs
		// "Configuration" with configurationicon.
		listIcon = new ArrayList<Integer>();
		listIcon.add(R.drawable.tempsreelicon);
		listIcon.add(R.drawable.historiquetrajeticon);
		listIcon.add(R.drawable.pointintereticon);
		listIcon.add(R.drawable.configurationicon);
		listIcon.add(R.drawable.recherchemapicon);
		listIcon.add(R.drawable.marchearreticon);
		listIcon.add(R.drawable.routageitiniraireicon);
		listIcon.add(R.drawable.datavehiculesicon);

	}
}
