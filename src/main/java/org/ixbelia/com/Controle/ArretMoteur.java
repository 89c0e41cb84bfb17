/*
 * Sends a command for one device to the server and reports whether the server accepted it.
 * ReadTask downloads the reply in the background. Its onPostExecute then starts ParserTask, which
 * parses the JSON in the background and passes the boolean to After_Send on the UI thread.
 * After_Send is empty here, so subclasses override it to react to the result.
 */
package org.ixbelia.com.Controle;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.HttpConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ArretMoteur {

	public ArretMoteur() {

	}

	public void SEND_Arret_Moteur_To_Serveur(String passarretmoteur,
			String idboitier, String typecommande) {
		// The fields are joined with '&' after the path, and only the password is URI-encoded. The
		// other values must not contain '&' or characters that are invalid in a URL.
		// StaticVars.user must be set before this call.
		String adr = "http://" + StaticVars.IDserver + "/Arretmoteur&"
				+ StaticVars.MOBILEID + "&" + StaticVars.IDRANDOM + "&"
				+ StaticVars.user.getUserId() + "&" + Uri.encode(passarretmoteur) + "&"
				+ idboitier + "&" + typecommande;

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
				// On failure, data stays "", which the parser rejects, so the result is false.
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

	/** Parses the server's JSON response */
	private class ParserTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(String... jsonData) {
			return Traite_Result(jsonData[0]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			After_Send(result);
		}

	}

	private Boolean Traite_Result(String result) {
		Boolean b = false;

		try {

			JSONObject reader = new JSONObject(result);
			JSONObject sys = reader.getJSONObject("arret");

			// The reply must look like {"arret":{"ok":...}}. A value of "0", compared
			// case-insensitively, means refused and any other value means accepted. A missing key
			// or invalid JSON gives false.
			String text = sys.getString("ok");

			if (text.equalsIgnoreCase("0")) {
				b = false;

			} else {
				b = true;
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
			b = false;
		}

		return b;
	}

	protected void After_Send(Boolean Result) {

	}

}
