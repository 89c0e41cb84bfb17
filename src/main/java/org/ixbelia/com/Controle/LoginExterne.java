/*
 * Asks the external server in StaticVars.IPSourceApplication for an account date and returns it as
 * a string. Login_to_Serveur blocks on the HTTP call, so callers must run it off the main thread,
 * as Login's ParserTask does. It never returns null: an unreadable reply, or a date starting with
 * "null", gives a fixed fallback date string.
 */
package org.ixbelia.com.Controle;

import android.util.Log;

import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.HttpConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginExterne {

	private String login;

	private String Password;

	private String iduser;


	private String idclient;
	private String port;
	private String Basename;
	private String Mobileid;
	private String idrandom;

	public LoginExterne() {
	}

	/**
	 * Values go into the URL as given, so login and password must already be URL-encoded, as Login
	 * passes them.
	 */
	public LoginExterne(String login, String password, String iduser,
			String idclient, String port, String basename, String mobileid,
			String idrandom) {
		super();

		this.login = login;
		this.Password = password;
		this.iduser = iduser;
		this.idclient = idclient;
		this.port = port;
		this.Basename = basename;

		this.Mobileid = mobileid;
		this.idrandom = idrandom;
	}

	public String Login_to_Serveur() {

		String adr = "http://" + StaticVars.IPSourceApplication + "/ExtLogin&"
				+ StaticVars.IDserver + "&" + Mobileid + "&" + idrandom + "&"
				+ login + "&" + Password + "&" + iduser + "&" + idclient + "&"
				+ port + "&" + Basename;

		String data = "";
		try {
			HttpConnection http = new HttpConnection();
			data = http.readUrl(adr);
		} catch (Exception e) {
			Log.d("Background Task", e.toString());
		}

		return Traite_Result_Login(data);
	}

	private String Traite_Result_Login(String result) {

		try {

			JSONObject reader = new JSONObject(result);
			JSONArray user = reader.getJSONArray("user");

			JSONObject sys = user.getJSONObject(0);

			String date= sys.getString("date") ;
			if (date.startsWith("null")) {
				date="2000-01-01";
			}
			return date;

		} catch (Exception e) {
			e.getStackTrace();
			return "2000-01-01";
		}

	}

}
