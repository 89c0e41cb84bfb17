/*
 * Sends an engine on/off command for one vehicle, chosen through two linked spinners and guarded
 * by a password. The group spinner is filled from StaticVars.ListedeGroupe. Picking a group
 * refills the vehicle spinner with the matching entries of StaticVars.ListedeVehicule and keeps
 * those Vehicule objects in listevehicule, so a vehicle spinner position indexes that list. Marche
 * and Arret check for a selected vehicle and the user's engine password, then hand the command to
 * an ArretMoteur subclass whose After_Send reports through showAlertDialog.
 */
package com.ixbelia.atspro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixbelia.Model.Vehicule;
import com.ixbelia.dataBase.StaticVars;

import java.util.ArrayList;

import org.ixbelia.com.Controle.ArretMoteur;

public class ArretMoteurActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arretmoteur);
		final EditText password = (EditText) findViewById(R.id.pass);
		CheckBox chekpasse = (CheckBox) findViewById(R.id.checkBox1);
		chekpasse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked shows the password as plain text; unchecked hides it again.
				if (chekpasse.isChecked()) {
					password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

				} else {
					password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		////////// Gestion de spinner groupe/vehicules
		final Spinner Spinnergroupe = (Spinner) findViewById(R.id.spinnergroupe);
		final Spinner Spinnervehicule = (Spinner) findViewById(R.id.spinnervehicule);

		ArrayList<String> groupes = new ArrayList<String>();
		// Parallel to groupes: index i holds the id of the group named groupes[i], so a group
		// spinner position converts straight back to an id.
		final String[] Idgroupe =new String[StaticVars.ListedeGroupe.size()];
		for (int i = 0; i < StaticVars.ListedeGroupe.size(); i++) {
			groupes.add(StaticVars.ListedeGroupe.get(i).getNameGroupe());
			Idgroupe[i]=StaticVars.ListedeGroupe.get(i).getIDgroupe();
		}
		ArrayAdapter<String> groupeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, groupes);
		// Drop down layout style - list view with radio button
		groupeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		Spinnergroupe.setAdapter(groupeAdapter);

		// Vehicles of the selected group, in the same order as the vehicle spinner's items; the
		// button handlers read the box id from here by spinner position.
		final ArrayList<Vehicule> listevehicule = new ArrayList<Vehicule>();

		Spinnergroupe
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						ArrayList<String> matricules = new ArrayList<String>();
						// Cleared before refilling so index i keeps matching the new adapter;
						// otherwise vehicles of earlier groups would stay at the front and shift
						// every lookup.
						listevehicule.clear();
						// pour récup l'id du groupe sélectionnée
						String groupe = Idgroupe[position];
						// Example: with group id "2" selected, only vehicles whose getIDGROUPE()
						// equals "2" are added, each to both lists at the same index.
						for (int i = 0; i < StaticVars.ListedeVehicule
								.size(); i++) {
							if (StaticVars.ListedeVehicule.get(i)
									.getIDGROUPE().equals(groupe)) {
								matricules.add(StaticVars.ListedeVehicule.get(i)
										.getMATVEHICULE());
								listevehicule.add(StaticVars.ListedeVehicule.get(i));
							}
						}
						ArrayAdapter<String> matriculeAdapter = new ArrayAdapter<String>(
								ArretMoteurActivity.this,
								android.R.layout.simple_spinner_item,
								matricules);
						matriculeAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// attaching data adapter to spinner
						Spinnervehicule.setAdapter(matriculeAdapter);

					}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
		Spinnervehicule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}
			public void onNothingSelected(AdapterView<?> parent) {
		}
		});
		final Button Marche = (Button) findViewById(R.id.Marche);
		Marche.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty vehicle spinner gives position -1: no vehicle to send the command to.
				if (Spinnervehicule.getSelectedItemPosition() < 0)
					Toast.makeText(ArretMoteurActivity.this, "Sélectionner une véhicule", Toast.LENGTH_LONG).show();
				else if(!password.getText().toString().equals("") && password.getText().toString().equals(StaticVars.user.getPassmoteur())){
					// The override turns its Boolean argument into the success or failure text and
					// passes exit false, so the dialog's OK button only closes the dialog.
					ArretMoteur arret=new ArretMoteur() {
						@Override
						protected void After_Send(Boolean Result) {
							String s;
							if (Result) 
								s="Votre commande est envoyée avec succès";
							else
								s="Echec de l'envoie de commande ";
							showAlertDialog(ArretMoteurActivity.this,
									"Arrêt moteur", s,
									Result, false);
						}
					};
					// Sends the typed password, the box id of the vehicle at the spinner position
					// and "1" for this button; the Arret handler is identical except that it sends
					// "0".
					arret.SEND_Arret_Moteur_To_Serveur(password.getText().toString(), listevehicule.get(Spinnervehicule.getSelectedItemPosition()).getIDBOITIER(), "1");

				}
				else{
					Toast.makeText(ArretMoteurActivity.this, "Vérifier votre mot de passe", Toast.LENGTH_LONG).show();
				}
			}
		});
		final Button Arret = (Button) findViewById(R.id.Arret);
		Arret.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty vehicle spinner gives position -1: no vehicle to send the command to.
				if (Spinnervehicule.getSelectedItemPosition() < 0)
					Toast.makeText(ArretMoteurActivity.this, "Sélectionner une véhicule", Toast.LENGTH_LONG).show();
				else if(!password.getText().toString().equals("") && password.getText().toString().equals(StaticVars.user.getPassmoteur())){
					ArretMoteur arret=new ArretMoteur() {
						@Override
						protected void After_Send(Boolean Result) {
							String s;
							if (Result) 
								s="Votre commande est envoyée avec succès";
							else
								s="Echec de l'envoie de commande ";
							showAlertDialog(ArretMoteurActivity.this,
									"Arrêt moteur", s,
									Result, false);
						}
					};
					arret.SEND_Arret_Moteur_To_Serveur(password.getText().toString(), listevehicule.get(Spinnervehicule.getSelectedItemPosition()).getIDBOITIER(), "0");

				}
				else{
					Toast.makeText(ArretMoteurActivity.this, "Vérifier votre mot de passe", Toast.LENGTH_LONG).show();
				}
			}
		});


		Button Annuler = (Button) findViewById(R.id.Annuler);
		Annuler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArretMoteurActivity.this.finish();
			}
		});
	}

	/**
	 * Builds a dialog that back or an outside touch can't dismiss, with a success or failure icon
	 * chosen by status. OK finishes the activity and ends the whole process with System.exit(0)
	 * only when status is false and exit is true; in every other case it just closes the dialog.
	 */
	public void showAlertDialog(final Context context, String title,
                                String message, Boolean status, final Boolean exit) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setIcon((status) ? R.drawable.success32
				: R.drawable.fail32);

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (!status && exit) {
					finish();
					System.runFinalizersOnExit(true);
					System.exit(0);
				}
			}
		});
		alertDialog.show();
	}
}
