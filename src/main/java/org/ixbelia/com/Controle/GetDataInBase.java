/*
 * Reads groups and vehicles from the local SQLite database held in StaticVars.st. loadgroupe
 * returns every group row. LoadMatricule returns one group's vehicles and also appends that Groupe
 * and its vehicles to the shared lists in StaticVars. Both methods return null when
 * databaseConnection is false or a query throws.
 */
package org.ixbelia.com.Controle;

import android.database.Cursor;

import com.ixbelia.Model.Groupe;
import com.ixbelia.Model.GroupeData;
import com.ixbelia.Model.Vehicule;
import com.ixbelia.dataBase.StaticVars;

import java.util.ArrayList;

public class GetDataInBase {
	public GetDataInBase() {

	}

	
	
	//Get All Matricule in Group
	public Vehicule[] LoadMatricule(String idGroupe,String namegroupe) {

		Vehicule[] dataGroupe = null;

		if ((StaticVars.databaseConnection))
			try {

				// The filter compares NameGroupe with idGroupe, while namegroupe is only copied
				// into each Vehicule and the Groupe. The loop reads columns by index 0 to 19, so
				// this column order must match it.
				String req = "SELECT IDvehicule,Name,Date,Lat,Lon,Lat1,Lon1,Vitesse,Chaufeur,lieux,NameGroupe,TYPEVE,IDCHAUFFEUR,IDBOITIER,TEMPERATURE,RPM,CONSOMATION,ETAT,CARBURANT,IDTRAJET FROM Vehicule  Where NameGroupe=? ;";
				Cursor result = StaticVars.st.rawQuery(req, new String[] { idGroupe });
				result.moveToFirst();
				result.moveToLast();
				int count = result.getCount();
				dataGroupe = new Vehicule[count];

				int i = 0;
				result.moveToFirst();
				// A group with no vehicle left is still registered, with an empty list.
				boolean exit = count == 0;
				ArrayList<Vehicule> listveh = new ArrayList<Vehicule>();

				while (!exit) 
				{
					String IDvehicule = result.getString(0);
					String name = result.getString(1);
					String date = result.getString(2);
					String NEWLAT = result.getString(3);
					String NEWLON = result.getString(4);
					String lat1 = result.getString(5);
					String lon1 = result.getString(6);
					String Vitesse = result.getString(7);
					String Chaufeur = result.getString(8);
					String lieux = result.getString(9);
					String IDGROUPE = result.getString(10);
					String TYPEVE = result.getString(11);
					String IDCHAUFFEUR = result.getString(12);
					String IDBOITIER = result.getString(13);
					String TEMPERATURE = result.getString(14);
					String RPM = result.getString(15);
					String CONSOMATION = result.getString(16);
					String ETAT = result.getString(17);
					String CARBURANT = result.getString(18);
					String IDTRAJET = result.getString(19);

					Vehicule vh = new Vehicule(IDvehicule, name, TYPEVE,IDCHAUFFEUR,IDBOITIER, date, NEWLAT,NEWLON, lat1, lon1, Vitesse, Chaufeur, lieux,TEMPERATURE,RPM,CONSOMATION,ETAT,CARBURANT,IDTRAJET,IDGROUPE,namegroupe);

					listveh.add(vh);
					
					dataGroupe[i] = vh;
					i++;
					// isLast ends the loop on the final row, so the cursor never moves past the
					// data.
					if (result.isLast()) {
						exit = true;
					} else
						result.moveToNext();
				}
				
				// Nothing here clears the shared lists, so loading the same group twice adds a
				// second Groupe and duplicates its vehicles in ListedeVehicule.
				StaticVars.ListedeGroupe.add(new Groupe(idGroupe,namegroupe,listveh));
				
				
				StaticVars.ListedeVehicule.addAll(listveh);
				result.close();
				return dataGroupe;

			} catch (Exception e) {
				// A failure such as a missing column ends here before the shared lists are
				// touched, and the method returns null.
				e.printStackTrace();
			}
		return null;
	}
	
	//Get All Group in Base
	public GroupeData[] loadgroupe() {
		GroupeData[] dataGroupe = null;

		if ((StaticVars.databaseConnection))
			try {

				String req = "SELECT IDGROUPE,NameGroup,ICON FROM Groupe ;";
				Cursor result = StaticVars.st.rawQuery(req, null);
				result.moveToFirst();
				result.moveToLast();
				int count = result.getCount();
				dataGroupe = new GroupeData[count];

				int i = 0;
				result.moveToFirst();
				// The loop runs exactly count times, so an empty Groupe table yields an empty
				// array, not null.
				for (i = 0; i < count; i++) {

					GroupeData dts = new GroupeData(result.getString(0),
							result.getString(1), result.getString(2));
					dataGroupe[i] = dts;
					result.moveToNext();
				}
				result.close();
				return dataGroupe;

			} catch (Exception e) {
				e.printStackTrace();
			}
		return null;
	}

	

}
