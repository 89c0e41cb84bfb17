/*
 * Builds the rows of a vehicle list from the shared lists in StaticVars. Each list holds a
 * Category header with a count, then one Item per vehicle with its text, a state icon and a
 * running rank. Result_Recherche keeps vehicles whose field, chosen by the search type, equals a
 * value in ListedeRecherche. Result_Recherche_Le_Plus_Proche keeps those within a radius of a
 * given vehicle. Both refill ListedeVehiculeRecherche, so an Item's rank is its index there.
 * ListeAllDataInBase reloads groups and vehicles from the local database through GetDataInBase,
 * with one header per group.
 */
package org.ixbelia.com.Controle;

import android.location.Location;

import com.ixbelia.Model.Category;
import com.ixbelia.Model.GroupeData;
import com.ixbelia.Model.Item;
import com.ixbelia.Model.Vehicule;
import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.Utile_Map_Interface;

import java.util.ArrayList;

public class Recherche {

	private int Type_Recherche;

	/**
	 * Codes for Type_Recherche; Value_String_Recherche has a case for each of them except
	 * RECHERCHE_Le_PLUS_PROCHE.
	 */
	public final static int RECHERCHE_PAR_GROUPE = 0;
	public final static int RECHERCHE_PAR_VEHICULE = 1;
	public final static int RECHERCHE_PAR_BOITIER = 2;
	public final static int RECHERCHE_PAR_CHAUFFEUR = 3;
	public final static int RECHERCHE_PAR_LIEUX = 4;
	public final static int RECHERCHE_Le_PLUS_PROCHE=5;

	public Recherche() {

	}

	public Recherche(int Type) {

		this.Type_Recherche = Type;
	}

	public ArrayList<Object> Result_Recherche() {

		Vehicule veh;
		int rang = 0;
		ArrayList<Object> items = new ArrayList<Object>();
		StaticVars.ListedeVehiculeRecherche.clear();

		String[] listegroupe = StaticVars.ListedeRecherche
				.toArray(new String[StaticVars.ListedeRecherche.size()]);
		if (listegroupe != null) {

			// The outer loop runs over search values, so results follow the value order. With
			// values [A, B] and vehicles v1 in B and v2 in A, the list is v2, v1. A value listed
			// twice adds its vehicles twice.
			for (int i = 0; i < listegroupe.length; i++) {

				for (int j = 0; j < StaticVars.ListedeVehicule.size(); j++) {

					veh = StaticVars.ListedeVehicule.get(j);
					if (Value_String_Recherche(veh).equals(listegroupe[i]))
						StaticVars.ListedeVehiculeRecherche.add(veh);
				}
			}

			String groupe = "Liste des vehicules ("
					+ StaticVars.ListedeVehiculeRecherche.size();
			// The header is singular unless the count is above one: 0 gives "(0 Véhicule)" and 3
			// gives "(3 Véhicules)".
			if (StaticVars.ListedeVehiculeRecherche.size() > 1)
				groupe += " Véhicules)";
			else
				groupe += " Véhicule)";

			items.add(new Category(groupe));

			for (int j = 0; j < StaticVars.ListedeVehiculeRecherche.size(); j++) {

				veh = StaticVars.ListedeVehiculeRecherche.get(j);
				
				String Info = "Véhicules:\t" + veh.getMATVEHICULE() + "\n"
						+ "Date:\t" + veh.getDATE() + "\n" + "Vitesse:\t"
						+ veh.getVITESSE() + "\n" + "Chaufeur:\t"
						+ veh.getNAMECHAUFFEUR() + "\n" + "Position:\t"
						+ veh.getLIEUX() + "\n" + "Groupe:\t" + veh.getGROUPE()
						+ "\n" + "Etat:\t" + veh.getETATVEHICULE();

				items.add(new Item(Info, Utile_Map_Interface
						.defineImageGroupe(veh.getETAT()), rang));
				rang++;
			}

			return items;

		} else

			return items;

	}

	/**
	 * rayon is in metres, the unit of Location.distanceTo. A NEWLAT or NEWLON string that is not a
	 * number throws NumberFormatException out of this method.
	 */
	public ArrayList<Object> Result_Recherche_Le_Plus_Proche(double rayon,
			Vehicule positioncentre) {

		Location locationdepart = new Location("");
		double lat = Double.parseDouble(positioncentre.getNEWLAT());
		double lon = Double.parseDouble(positioncentre.getNEWLON());
		locationdepart.setLatitude(lat);
		locationdepart.setLongitude(lon);

		Vehicule veh;
		int rang = 0;
		ArrayList<Object> items = new ArrayList<Object>();
		StaticVars.ListedeVehiculeRecherche.clear();

		for (int j = 0; j < StaticVars.ListedeVehicule.size(); j++) {

			veh = StaticVars.ListedeVehicule.get(j);

			Location loc = new Location("");
			loc.setLatitude(Double.parseDouble(veh.getNEWLAT()));
			loc.setLongitude(Double.parseDouble(veh.getNEWLON()));
			// The bound is inclusive, so the centre vehicle, if it is in ListedeVehicule, is kept
			// at distance 0. Order follows ListedeVehicule, not distance.
			if (locationdepart.distanceTo(loc) <= rayon)
				StaticVars.ListedeVehiculeRecherche.add(veh);
		}

		String groupe = "Liste des vehicules ("
				+ StaticVars.ListedeVehiculeRecherche.size();
		if (StaticVars.ListedeVehiculeRecherche.size() > 1)
			groupe += " Véhicules)";
		else
			groupe += " Véhicule)";

		items.add(new Category(groupe));

		for (int j = 0; j < StaticVars.ListedeVehiculeRecherche.size(); j++) {

			veh = StaticVars.ListedeVehiculeRecherche.get(j);

			String Info = "Véhicules:\t" + veh.getMATVEHICULE() + "\n"
					+ "Date:\t" + veh.getDATE() + "\n" + "Vitesse:\t"
					+ veh.getVITESSE() + "\n" + "Chaufeur:\t"
					+ veh.getNAMECHAUFFEUR() + "\n" + "Position:\t"
					+ veh.getLIEUX() + "\n" + "Groupe:\t" + veh.getGROUPE()
					+ "\n" + "Etat:\t" + veh.getETATVEHICULE();

			items.add(new Item(Info, Utile_Map_Interface.defineImageGroupe(veh
					.getETAT()), rang));
			rang++;
		}

		return items;

	}

	/**
	 * Empties ListedeGroupe and ListedeVehicule before loading and leaves ListedeVehiculeRecherche
	 * untouched.
	 */
	public ArrayList<Object> ListeAllDataInBase() {

		int rang = 0;
		ArrayList<Object> items = new ArrayList<Object>();
		GroupeData[] listegroupe;
		GetDataInBase getinfo;
		StaticVars.ListedeGroupe.clear();
		StaticVars.ListedeVehicule.clear();

		getinfo = new GetDataInBase();
		listegroupe = getinfo.loadgroupe();

		if (listegroupe != null) {

			for (int i = 0; i < listegroupe.length; i++) {

				Vehicule[] listeVehicule = new GetDataInBase().LoadMatricule(
						listegroupe[i].getIDGROUPE(),
						listegroupe[i].getNAMEGROUPE());

				// A group whose vehicle load returns null gets no header and no rows.
				if (listeVehicule != null) {

					String groupe = "Groupe :" + listegroupe[i].getNAMEGROUPE()
							+ "(" + listeVehicule.length;
					if (listeVehicule.length > 1)
						groupe += " Véhicules)";
					else
						groupe += " Véhicule)";

					items.add(new Category(groupe));
					String str;
					for (int j = 0; j < listeVehicule.length; j++) {

						// Unlike the search lists, the text has no Groupe line, since the header
						// already names the group.
						str = "Véhicules:\t" + listeVehicule[j].getMATVEHICULE()
								+ "\n" + "Date:\t" + listeVehicule[j].getDATE()
								+ "\n" + "Vitesse:\t"
								+ listeVehicule[j].getVITESSE() + "\n"
								+ "Chaufeur:\t"
								+ listeVehicule[j].getNAMECHAUFFEUR() + "\n"
								+ "Position:\t" + listeVehicule[j].getLIEUX()
								+ "\n" + "Etat:\t"
								+ listeVehicule[j].getETATVEHICULE();

						items.add(new Item(str, Utile_Map_Interface
								.defineImageGroupe(listeVehicule[j].getETAT()),
								rang));
						// rang is not reset per group, so it numbers Items across the whole list.
						rang++;

					}
				}
			}
			return items;
		} else
			return items;

	}

	private String Value_String_Recherche(Vehicule vh) {

		String str = "";

		// For RECHERCHE_Le_PLUS_PROCHE or an unknown code, no case matches and the initial value
		// is returned.
		switch (Type_Recherche) {

		case RECHERCHE_PAR_GROUPE:

			str = vh.getGROUPE();
			break;
		case RECHERCHE_PAR_BOITIER:

			str = vh.getIDBOITIER();
			break;

		case RECHERCHE_PAR_CHAUFFEUR:

			str = vh.getNAMECHAUFFEUR();
			break;

		case RECHERCHE_PAR_LIEUX:

			str = vh.getLIEUX();
			break;

		case RECHERCHE_PAR_VEHICULE:

			str = vh.getMATVEHICULE();
			break;
		}

		return str;
	}
}
