/*
 * Fetches one vehicle's trip history for a date range from the server, stores it in the local
 * Historique and Detail tables, and later loads one trip's points for drawing.
 * Get_Historique_In_Serveur starts ReadTask, whose reply feeds ParserTask. ParserTask writes the
 * tables in the background, then passes success to After_Historique, which subclasses can
 * override. Get_Detail_Trajet reads the Detail rows of one trip into StaticVars.trajets and then
 * raises drowtrajet and datainsert.
 */
package org.ixbelia.com.Controle;

import android.content.Context;
import android.database.Cursor;

import android.os.AsyncTask;
import android.util.Log;

import com.ixbelia.Model.PointTrajet;
import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.HttpConnection;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONObject;

public class Historique {
	private URI url;
	private Context cont;
	private String idvehicule, Datedebut, Datefin;

	/**
	 * This constructor leaves idvehicule and both dates null. Set them with the setters before
	 * Get_Historique_In_Serveur, or each appears as "null" in the path.
	 */
	public Historique(Context cont) {
		super();
		this.cont = cont;

	}

	public Historique(Context cont, String idvehicule, String datedebut,
			String datefin) {
		super();
		this.cont = cont;
		this.idvehicule = idvehicule;
		Datedebut = datedebut;
		Datefin = datefin;
	}

	public void Get_Historique_In_Serveur() {
		// The vehicle ID and dates are appended without encoding, so they must already be valid
		// inside a URL path.
		String adr = "http://" + StaticVars.IDserver + "/Historique&"
				+ StaticVars.MOBILEID + "&" + StaticVars.IDRANDOM + "&"
				+ idvehicule + "&" + Datedebut + "&" + Datefin;

		ReadTask downloadTask = new ReadTask();
		downloadTask.execute(adr);
	}

	/** Downloads the server response for the given URL */
	private class ReadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... url) {
			String data = "";
			try {
				HttpConnection http = new HttpConnection();
				data = http.readUrl(url[0]);
			} catch (Exception e) {
				// A failed download returns "", which fails JSON parsing, so After_Historique
				// receives false.
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			new ParserTask().execute(result);
		}
	}// end download async

	
	
	private class ParserTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... jsonData) {

			return Traite_Result_Historique(jsonData[0]);

		}

		@Override
		protected void onPostExecute(Boolean result) {

			After_Historique(result);

		}
	}

	private Boolean Traite_Result_Historique(String result) {
		Boolean b = false;
		String reqdetail;
		if (StaticVars.databaseConnection) {
			// One transaction: a reply that cannot be read leaves the stored trips as they were.
			StaticVars.st.beginTransaction();
			try {
				// Both tables are emptied first so that only the latest reply is kept.
				StaticVars.st.execSQL("delete from Detail;");

				StaticVars.st.execSQL("delete from Historique;");
				JSONObject reader = new JSONObject(result);

				JSONArray Trajet = reader.getJSONArray("historique");
				for (int i = 0; i < Trajet.length(); i++) {
					JSONObject sys = Trajet.getJSONObject(i);

					String LATDEBUT = sys.getString("LATDEBUT");
					String LONDEBUT = sys.getString("LONDEBUT");
					String LATFIN = sys.getString("LATFIN");
					String LONFIN = sys.getString("LONFIN");
					String IDTRAJET = sys.getString("IDTRAJET");
					String IDVEHICULE = sys.getString("IDVEHICULE");
					String NAMECHAUFFEUR = sys.getString("NAMECHAUFFEUR");
					String DATEDEBUT = sys.getString("DATEDEBUT");
					String LIEUDEBUT = sys.getString("LIEUDEBUT");
					String DATEFIN = sys.getString("DATEFIN");
					String LIEUFIN = sys.getString("LIEUFIN");
					String VITESSEMAX = sys.getString("VITESSEMAX");
					String DISTANCEPARCOURU = sys
							.getString("DISTANCEPARCOURU");
					String DUREE = sys.getString("DUREE");
					String DUREEPAUSE = sys.getString("DUREEPAUSE");
					String DUREESANSPAUSE = sys.getString("DUREESANSPAUSE");

					// The 16 columns are bound by position to the 16 values below. That sends
					// DISTANCEPARCOURU to kilomtrage, VITESSEMAX to vitesse, DUREE to duretrajet,
					// DUREEPAUSE to tempsarre and DUREESANSPAUSE to tempsarrea. Reordering either
					// list silently swaps the stored data.
					String reqtrajet = "insert into Historique(IDTRAJET,idvehicule"
							+ ", datedepart"
							+ ",lieudepart"
							+ ",latdepart"
							+ ",londepart"
							+ ",datearrive"
							+ ",lieuarrive"
							+ ",latarrive"
							+ ",lonarrive"
							+ ",kilomtrage"
							+ ", vitesse"
							+ ",duretrajet"
							+ ",chauffeur,tempsarre,tempsarrea"

							+ ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

					StaticVars.st.execSQL(reqtrajet, new Object[] { IDTRAJET,
							IDVEHICULE, DATEDEBUT, LIEUDEBUT, LATDEBUT,
							LONDEBUT, DATEFIN, LIEUFIN, LATFIN, LONFIN,
							DISTANCEPARCOURU, VITESSEMAX, DUREE,
							NAMECHAUFFEUR, DUREEPAUSE, DUREESANSPAUSE });

					// DETAIL holds a JSON string that is parsed a second time and must contain a
					// "detailtrajet" array. Each point carries its own IDTRAJET, which is the key
					// Get_Detail_Trajet filters on.
					String DETAIL = sys.getString("DETAIL");
					JSONObject readerdetail = new JSONObject(DETAIL);
					JSONArray trajetdetail = readerdetail
							.getJSONArray("detailtrajet");

					for (int j = 0; j < trajetdetail.length(); j++) {

						JSONObject detail = trajetdetail.getJSONObject(j);
						String IDTRAJETDETAIL = detail.getString("IDTRAJET");
						String DATETRAJET = detail.getString("DATETRAJET");
						String LATITUDE = detail.getString("LATITUDE");
						String LONGITUDE = detail.getString("LONGITUDE");
						String CARBURANT = detail.getString("CARBURANT");
						String VITESSE = detail.getString("VITESSE");
						String RPM = detail.getString("RPM");

						reqdetail = "insert into Detail(IDTRAJET,DATETRAJET,LATITUDE, LONGITUDE, CARBURANT,"
								+ " VITESSE, RPM"

								+ ") values(?,?,?,?,?,?,?);";
						StaticVars.st.execSQL(reqdetail, new Object[] {
								IDTRAJETDETAIL, DATETRAJET, LATITUDE,
								LONGITUDE, CARBURANT, VITESSE, RPM });
					}
				}
				// Reached only after every trip and point has been written. Any exception skips
				// it, so endTransaction rolls back both deletes and all inserts, and b stays
				// false.
				StaticVars.st.setTransactionSuccessful();
				b = true;

			} catch (Exception e) {
				e.getStackTrace();
			} finally {
				StaticVars.st.endTransaction();
			}
		} else {
			b = false;
		}

		return b;
	}

	// Load data From Detail
	public void Get_Detail_Trajet(String idtrajet) {

		if ((StaticVars.databaseConnection))
			try {

				// Clearing first means a failed or empty query leaves trajets empty instead of
				// holding the previous trip.
				StaticVars.trajets.clear();
				String req = "SELECT IDTRAJET,DATETRAJET,LATITUDE, LONGITUDE, CARBURANT, VITESSE, RPM  FROM Detail WHERE IDTRAJET=?;";
				Cursor result = StaticVars.st.rawQuery(req, new String[] { idtrajet });
				result.moveToFirst();
				result.moveToLast();// last from all data in table
				result.moveToFirst();// to first
				// A trip with no points still sets drowtrajet, which the map screen waits for.
				boolean exit = result.getCount() == 0;
				while (!exit) {
					// PointTrajet receives latitude, longitude, speed and date, in that order;
					// CARBURANT and RPM are selected but not passed.
					StaticVars.trajets.add(new PointTrajet(result.getString(2),
							result.getString(3), result.getString(5), result
									.getString(1)));
					if (result.isLast()) {
						exit = true;
					} else
						result.moveToNext();
				}
				result.close();

				// Both flags are set only after the whole cursor has been read; an exception skips
				// them.
				StaticVars.drowtrajet = true;
				StaticVars.datainsert = true;

			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public URI getUrl() {
		return url;
	}

	public void setUrl(URI url) {
		this.url = url;
	}

	public Context getCont() {
		return cont;
	}

	public void setCont(Context cont) {
		this.cont = cont;
	}

	public String getIdvehicule() {
		return idvehicule;
	}

	public void setIdvehicule(String idvehicule) {
		this.idvehicule = idvehicule;
	}

	public String getDatedebut() {
		return Datedebut;
	}

	public void setDatedebut(String datedebut) {
		Datedebut = datedebut;
	}

	public String getDatefin() {
		return Datefin;
	}

	public void setDatefin(String datefin) {
		Datefin = datefin;
	}

	protected void After_Historique(Boolean Result) {

	}

}
