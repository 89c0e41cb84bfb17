/*
 * Downloads the live state of the user's vehicles and stores it as the local Vehicule and Groupe
 * tables. Get_TempsReel_In_Serveur sends MOBILEID, IDRANDOM and the restriction and id of
 * StaticVars.user, so a Login must have filled them first. ReadTask fetches the reply off the main
 * thread. ParserTask then rewrites both tables and sets StaticVars.datainsert on success.
 * After_Temps_Reel receives the outcome on the main thread.
 */
package org.ixbelia.com.Controle;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.util.Log;

import com.ixbelia.Model.GroupeData;
import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.HttpConnection;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TempsReel {

	/**
	 * The context is not kept.
	 */
	public TempsReel(Context cont) {

	}

	/**
	 * Throws NullPointerException while StaticVars.user is null; otherwise returns at once, with
	 * the outcome delivered to After_Temps_Reel.
	 */
	public void Get_TempsReel_In_Serveur() {

		String adr = "http://" + StaticVars.IDserver + "/Tempsreel&"
				+ StaticVars.MOBILEID + "&" + StaticVars.IDRANDOM + "&"
				+ StaticVars.user.getRestriction() + "&"
				+ StaticVars.user.getUserId();
		ReadTask downloadTask = new ReadTask();
		downloadTask.execute(adr);

	}

	private Boolean Traite_Result_TempsReel(String result) {

		// Without a database connection the reply is ignored and the result is false.
		if (StaticVars.databaseConnection == true) {
			// One transaction: a reply that cannot be read leaves the stored vehicles as they were.
			StaticVars.st.beginTransaction();
			try {
				HashMap<Integer, GroupeData> Groupe = new HashMap<Integer, GroupeData>();
				StaticVars.st.execSQL("delete from Groupe;");
				StaticVars.st.execSQL("delete from Vehicule;");
				JSONObject reader = new JSONObject(result);
				JSONArray vehicule = reader.getJSONArray("tempsreel");

				for (int i = 0; i < vehicule.length(); i++) {
					JSONObject sys = vehicule.getJSONObject(i);

					String MATVEHICULE = sys.getString("MATVEHICULE");
					String TYPEVE = sys.getString("TYPEVE");
					String IDVEHICULE = sys.getString("IDVEHICULE");
					String IDCHAUFFEUR = sys.getString("IDCHAUFFEUR");
					String NAMECHAUFFEUR = sys.getString("NAMECHAUFFEUR");
					String IDBOITIER = sys.getString("IDBOITIER");
					String LIEUX = sys.getString("LIEUX");
					String NEWLAT = sys.getString("NEWLAT");
					String NEWLON = sys.getString("NEWLON");
					String LASTLAT = sys.getString("LASTLAT");
					String LASTLON = sys.getString("LASTLON");
					String DATE = sys.getString("DATE");
					String TEMPERATURE = sys.getString("TEMPERATURE");
					String RPM = sys.getString("RPM");
					String CONSOMATION = sys.getString("CONSOMATION");
					String ETAT = sys.getString("ETAT");
					String VITESSE = sys.getString("VITESSE");
					String CARBURANT = sys.getString("CARBURANT");
					String IDTRAJET = sys.getString("IDTRAJET");
					int IDGROUPE = sys.getInt("IDGROUPE");
					String GROUPE = sys.getString("GROUPE");
					String ICON = sys.getString("ICON");
					// The NameGroupe column receives the numeric IDGROUPE, not the name; the name
					// goes only to the Groupe table.
					String reqvehicule = "insert into Vehicule(IDvehicule,Name,Date,Lat,Lon,"
							+ "Lat1,Lon1,Vitesse,Chaufeur,lieux,NameGroupe,TYPEVE,IDCHAUFFEUR,IDBOITIER,TEMPERATURE,"
							+ "RPM,CONSOMATION,ETAT,CARBURANT,IDTRAJET) values('"
							+ IDVEHICULE
							+ "',"
							+ DatabaseUtils.sqlEscapeString(MATVEHICULE)
							+ ",'"
							+ DATE
							+ "','"
							+ NEWLAT
							+ "','"
							+ NEWLON
							+ "','"
							+ LASTLAT
							+ "','"
							+ LASTLON
							+ "','"
							+ VITESSE
							+ "',"
							+ DatabaseUtils.sqlEscapeString(NAMECHAUFFEUR)
							+ ","
							+ DatabaseUtils.sqlEscapeString(LIEUX)
							+ ",'"
							+ IDGROUPE
							+ "',"
							+ DatabaseUtils.sqlEscapeString(TYPEVE)
							+ ",'"
							+ IDCHAUFFEUR
							+ "','"
							+ IDBOITIER
							+ "','"
							+ TEMPERATURE
							+ "','"
							+ RPM
							+ "','"
							+ CONSOMATION
							+ "'"
							+ ",'"
							+ ETAT
							+ "','"
							+ CARBURANT
							+ "','"
							+ IDTRAJET + "');";

					StaticVars.st.execSQL(reqvehicule);

					// The map adds each group once per reply, and the first vehicle seen for an id
					// decides its name and icon. Vehicles in groups 3, 3 and 7 give two Groupe
					// rows.
					if (Groupe.containsKey(IDGROUPE) == false) {

						String reqgroupe = "insert into Groupe(IDGROUPE,NameGroup,ICON) values('"
								+ IDGROUPE
								+ "',"
								+ DatabaseUtils.sqlEscapeString(GROUPE)
								+ ",'" + ICON + "');";
						StaticVars.st.execSQL(reqgroupe);

						Groupe.put(IDGROUPE, new GroupeData(IDGROUPE + "",
								GROUPE, ICON));
					}

				}
				// An empty "tempsreel" array still reaches here, so both tables end empty and the
				// result is true.
				StaticVars.st.setTransactionSuccessful();
				StaticVars.datainsert = true;
				return true;

			} catch (Exception e) {
				e.getStackTrace();
				return false;
			} finally {
				// endTransaction commits only if setTransactionSuccessful ran and rolls back
				// otherwise; it runs before either return leaves the method.
				StaticVars.st.endTransaction();
			}

		} else {

			return false;
		}

	}

	private class ReadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... url) {
			// A network failure leaves an empty string, which makes the parse fail and the result
			// false.
			String data = "";
			try {
				HttpConnection http = new HttpConnection();
				data = http.readUrl(url[0]);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Chains parsing and the database writes into a second background task.
			new ParserTask().execute(result);
		}
	}

	private class ParserTask extends AsyncTask<String, Integer, Boolean> {

		// Parsing the data in non-ui thread
		@Override
		protected Boolean doInBackground(String... jsonData) {

			return Traite_Result_TempsReel(jsonData[0]);

		}

		@Override
		protected void onPostExecute(Boolean result) {

			After_Temps_Reel(result);
		}
	}

	/**
	 * Empty hook for subclasses, run on the main thread with true only when both tables were
	 * rewritten.
	 */
	protected void After_Temps_Reel(Boolean Result) {

	}

}
