/*
 * Signs a user in against the server in StaticVars.IDserver and keeps the session in shared state.
 * Login_to_Serveur sends the device id, login and password as &-separated path parts. ReadTask
 * fetches the reply off the main thread, then ParserTask parses it, replaces the single User row,
 * fills StaticVars and the SharedPreferences, optionally asks LoginExterne for an expiry date, and
 * calls the After_Login hook on the main thread. Get_Data_Login_In_Base instead rebuilds
 * StaticVars.user from the stored row without any network call.
 */
package org.ixbelia.com.Controle;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.ixbelia.InternetLib.UUIDUtils;
import com.ixbelia.Model.User;
import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.HttpConnection;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login {

	private String login;

	private String Password;

	private SharedPreferences shared;

	boolean returnresult = false;

	boolean resultlogin = false;

	/**
	 * Leaves login, Password and shared null, so only the four-argument constructor prepares an
	 * instance for Login_to_Serveur.
	 */
	public Login() {

		super();
	}

	/**
	 * The encoded forms of the credentials are what later go into the URL, the User table,
	 * StaticVars and the preferences. It also overwrites the global StaticVars.MOBILEID, with
	 * spaces turned into %20 so the id fits in a URL path.
	 */
	public Login(String log, String pas, SharedPreferences shared, Context cont) {

		login = Uri.encode(log);
		this.Password = Uri.encode(pas);
		this.shared = shared;
		StaticVars.MOBILEID = UUIDUtils.getUniqueID(cont).replace(" ", "%20");
	}

	/**
	 * Returns at once, and the outcome reaches the caller only through After_Login;
	 * AsyncTask.execute is meant to be called from the main thread.
	 */
	public void Login_to_Serveur() {

		String adr = "http://" + StaticVars.IDserver + "/Login&"
				+ StaticVars.MOBILEID + "&" + login + "&" + Password;
		ReadTask downloadTask = new ReadTask();
		downloadTask.execute(adr);

	}

	/**
	 * Expects a reply shaped like {"user":[{...}]} and reads only the first element. An empty
	 * reply after a network error, a missing key, or an exception while storing the user all give
	 * false.
	 */
	private boolean Traite_Result_Login(String result) {

		try {

			JSONObject reader = new JSONObject(result);
			JSONArray user = reader.getJSONArray("user");

			JSONObject sys = user.getJSONObject(0);

			// A userId beginning with "null" counts as a refused login, and nothing is stored.
			if (sys.getString("userId").startsWith("null")) {
				return false;
			}
			if (!Insert_User_In_Data_Base(sys)) {
				return false;
			}

		} catch (Exception e) {
			e.getStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Every field is read before the delete, so a missing key throws JSONException while the old
	 * User row is still intact.
	 */
	private boolean Insert_User_In_Data_Base(JSONObject sys) {

		try {
			String userId = sys.getString("userId");
			String userrandom = sys.getString("userrandom");
			String userName = sys.getString("userName");
			int restriction = sys.getInt("restriction");
			int idClient = sys.getInt("idClient");
			String Dateexpiration = sys.getString("Dateexpiration");
			double MAPLat = sys.getDouble("MAPLat");
			double MAPLon = sys.getDouble("MAPLon");
			String Pays = sys.getString("Pays");
			String Version = sys.getString("Version");
			String passmoteur = sys.getString("passmoteur");
			int iddivision = sys.getInt("iddivision");
			int tempsRafraichissementSeconde = sys
					.getInt("tempsRafraichissementSeconde");
			int NbreLimitrafrech = sys.getInt("NbreLimitrafrech");
			StaticVars.st.execSQL("delete from User;");

			String sql = "INSERT INTO User (USERID,USERRANDOM,LOGIN,PASS,PASSMOTEUR,USERNAME,RESTRICTION,IDCLIENT,DATEEXPIRATION,"
					+ "LAT,LON,PAYS,VERSION,DIVISION,TIMEREFRECHE,NBRREFRECHE,DATELOGIN) VALUES ('"
					+ userId
					+ "','"
					+ userrandom
					+ "',"
					+ DatabaseUtils.sqlEscapeString(login)
					+ ","
					+ DatabaseUtils.sqlEscapeString(Password)
					+ ","
					+ DatabaseUtils.sqlEscapeString(passmoteur)
					+ ","
					+ DatabaseUtils.sqlEscapeString(userName)
					+ ",'"
					+ restriction
					+ "',"
					+ "'"
					+ idClient
					+ "','"
					+ Dateexpiration
					+ "','"
					+ MAPLat
					+ "','"
					+ MAPLon
					+ "',"
					+ DatabaseUtils.sqlEscapeString(Pays)
					+ ",'"
					+ Version
					+ "','"
					+ iddivision
					+ "','"
					+ tempsRafraichissementSeconde
					+ "','"
					+ NbreLimitrafrech
					+ "','" + Get_Date_Jour() + "') ;";

			// Exceptions other than JSONException, such as an SQLite error or a null shared, pass
			// on to Traite_Result_Login, which returns false; steps already done here stay done.
			StaticVars.st.execSQL(sql);
			StaticVars.Login = login;
			StaticVars.Password = Password;
			StaticVars.IDRANDOM = userrandom;
			User user = new User(userrandom, userId, userName, login, Password,
					passmoteur, restriction, idClient, Dateexpiration, MAPLat,
					MAPLon, Pays, Version, iddivision,
					tempsRafraichissementSeconde, NbreLimitrafrech,
					Get_Date_Jour());

			StaticVars.user = user;

			shared.edit().putString("login", StaticVars.Login).commit();
			shared.edit().putString("pass", StaticVars.Password).commit();
			shared.edit().putString("MOBILEID", StaticVars.MOBILEID).commit();
			shared.edit().putString("IDRANDOM", StaticVars.IDRANDOM).commit();

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Runs only when StaticVars.databaseConnection is true; with an empty table StaticVars.user
	 * keeps its previous value, and errors are only printed.
	 */
	public void Get_Data_Login_In_Base() {
		if (StaticVars.databaseConnection == true) {
			
			try {

				String req = "SELECT USERRANDOM,USERID,USERNAME,LOGIN,PASS,RESTRICTION,IDCLIENT,DATEEXPIRATION,"
						+ "LAT,LON,PAYS,DIVISION,TIMEREFRECHE,NBRREFRECHE,DATELOGIN,VERSION,PASSMOTEUR  FROM User GROUP BY USERID ;";

				Cursor result = StaticVars.st.rawQuery(req, null);
				result.moveToFirst();
				result.moveToLast();
				if (result.getCount() > 0) {

					result.moveToFirst();

					// Indices follow the SELECT list but are passed in the User constructor's
					// order: 16 (PASSMOTEUR) is the sixth argument and 15 (VERSION) the
					// thirteenth.
					User user = new User(result.getString(0),
							result.getString(1), result.getString(2),
							result.getString(3), result.getString(4),
							result.getString(16), result.getInt(5),
							result.getInt(6), result.getString(7),
							result.getDouble(8), result.getDouble(9),
							result.getString(10), result.getString(15),
							result.getInt(11), result.getInt(12),
							result.getInt(13), result.getString(14));

					StaticVars.user = user;

				} else {

					Log.d("test", "0000000000");

				}
				result.close();

			} catch (Exception e) {

				e.printStackTrace();

			}

		}

	}
	
	private class ReadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... url) {
			// A network error leaves an empty string, which the parser cannot read, so the login
			// ends as false.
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
			new ParserTask().execute(result);
		}
	}

	private class ParserTask extends
			AsyncTask<String, Integer, Boolean> {

		// Parsing the data in non-ui thread
		@Override
		protected Boolean doInBackground(String... jsonData) {

			boolean result = Traite_Result_Login(jsonData[0]);

			// The second, blocking HTTP call is allowed here because doInBackground runs off the
			// main thread. Its date replaces the expiry just stored, in the table and in
			// StaticVars.user. Because != binds tighter than &, result stays true only when the
			// date is non-null.
			if (StaticVars.VersionExterne && result) {
				LoginExterne logexterne = new LoginExterne(login, Password,
						StaticVars.user.getUserId(), StaticVars.user
								.getIdClient() + "", "0", "0",
						StaticVars.MOBILEID, StaticVars.user.getUserrandom());
				String date = logexterne.Login_to_Serveur();

				String sql = "UPDATE User SET DATEEXPIRATION=? where USERID=?";
				StaticVars.st.execSQL(sql, new Object[] { date,
						StaticVars.user.getUserId() });
				StaticVars.user.setDateexpiration(date);
				result = result & date != null;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			After_Login(result);
		}
	}

	/**
	 * Empty hook for subclasses, called on the main thread with true only when the user was
	 * stored.
	 */
	protected void After_Login(Boolean result) {

	}

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return Password;
	}

	/**
	 * Unlike the constructor, these setters store the value without URL-encoding.
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	public void setPassword(String password) {
		this.Password = password;
	}

	/**
	 * Formats day-month-year with two-digit day and month, in the default time zone and locale.
	 */
	private String Get_Date_Jour() {

		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		Calendar c1 = Calendar.getInstance();
		return df.format(c1.getTime());
	}
}
