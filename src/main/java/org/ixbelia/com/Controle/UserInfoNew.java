/*
 * Logs a user in against a server and caches the returned account in a local User table, in
 * StaticVars and in SharedPreferences. Login_to_Serveur fetches a URL built from the server id,
 * device id, login and password on one background task, then hands the response text to a second
 * background task. That task parses the JSON, replaces the stored user row and, when
 * VersionExterne is set, also fetches and stores an expiration date. The boolean outcome reaches
 * After_Login on the main thread. Get_Data_Login_In_Base reloads StaticVars.user from the table
 * without any network call, and the four-argument constructor supplies the preferences and device
 * id that the login path reads.
 */
package org.ixbelia.com.Controle;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.ixbelia.InternetLib.UUIDUtils;
import com.ixbelia.Model.User;
import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.HttpConnection;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoNew {

	
	private String login;
	private String Password;
	private SharedPreferences shared;
	
	public UserInfoNew() {
		
	}
	/**
	 * Writes the device id into the global StaticVars.MOBILEID, so every later request and the
	 * saved preferences use it.
	 */
	public UserInfoNew(String log,String pas,SharedPreferences shared,Context cont) {
		this.login=log;
		this.Password=pas;
		this.shared =shared;
		StaticVars.MOBILEID = UUIDUtils.getUniqueID(cont);
	}
	
	public void Login_to_Serveur(){
		// The fields follow the path in a fixed order, separated by '&': device id, then login,
		// then password.
		String adr= "http://"+StaticVars.IDserver+"/UserInfo&"+StaticVars.MOBILEID+"&"+login+"&"+Password;
		ReadTask downloadTask = new ReadTask();
       downloadTask.execute(adr);
	}
	/**
	 * On any exception during the fetch it logs and returns the empty string, which the JSON
	 * parser then rejects, so the login reports false.
	 */
	private class ReadTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... url) {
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
			ParserTask parserTask = new ParserTask();
			// Invokes the thread for parsing the JSON data
			
			parserTask.execute(result);
		}
	}
	
	private class ParserTask extends
			AsyncTask<String, Integer, Boolean> {

		// Parsing the data in non-ui thread
		@Override
		protected Boolean doInBackground(String... jsonData) {

			boolean result=Traite_Result_Login(jsonData[0]);
			
			 if(StaticVars.VersionExterne){
			    	
			    	// Reads StaticVars.user, which Traite_Result_Login replaces when the server
			    	// accepts the credentials.
			    	LoginExterne logexterne = new LoginExterne(login,Password, StaticVars.user.getUserId(), StaticVars.user.getIdClient()+"", "0","0", StaticVars.MOBILEID, StaticVars.user.getUserrandom());
					String date=logexterne.Login_to_Serveur();
					
					String sql="UPDATE User SET DATEEXPIRATION=? where USERID=?";
					StaticVars.st.execSQL(sql, new Object[]{String.valueOf(date), String.valueOf(StaticVars.user.getUserId())});
					StaticVars.user.setDateexpiration(date);
					
					// The result stays true only if the local login succeeded and a non-null date
					// came back, so true & false gives false.
					result &=(date!=null)&&true;
			    }

			return result ;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			// Runs on the UI thread, so overrides of After_Login may touch views.
			After_Login(result);

		}
	}
	
	/**
	 * Empty hook that subclasses override to react to the login outcome.
	 */
	protected void After_Login(Boolean result){
		
	}

	/**
	 * Expects {"user":[{...}]} and reads only the first element. A userId starting with "null"
	 * means the server rejected the credentials. A missing key or malformed JSON throws, which
	 * gives false.
	 */
	private boolean Traite_Result_Login(String result) {
		boolean rep;
		try {

			JSONObject reader = new JSONObject(result);
			JSONArray login = reader.getJSONArray("user");

			JSONObject sys = login.getJSONObject(0);

			String userId = sys.getString("userId");
			if(userId.startsWith("null"))
				rep=false;
			else{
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
				int tempsRafraichissementSeconde = sys.getInt("tempsRafraichissementSeconde");
				int NbreLimitrafrech = sys.getInt("NbreLimitrafrech");
				
				
				// Clearing the table first leaves only the newly returned user row.
				StaticVars.st.execSQL("delete from User;");
				String sql="INSERT INTO User (USERID,USERRANDOM,LOGIN,PASS,PASSMOTEUR,USERNAME,RESTRICTION,IDCLIENT,DATEEXPIRATION,LAT,LON,PAYS,VERSION,DIVISION,TIMEREFRECHE,NBRREFRECHE,DATELOGIN) VALUES" +
						" (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ;";
				
				// Numeric values are bound as strings, and DATELOGIN is set to today's date.
				StaticVars.st.execSQL(sql, new Object[]{userId, userrandom, String.valueOf(this.login), String.valueOf(Password), passmoteur, userName,
						String.valueOf(restriction), String.valueOf(idClient), Dateexpiration, String.valueOf(MAPLat), String.valueOf(MAPLon), Pays, Version,
						String.valueOf(iddivision), String.valueOf(tempsRafraichissementSeconde), String.valueOf(NbreLimitrafrech), Get_Date_Jour()});
				StaticVars.Login=this.login;
				StaticVars.Password=Password;
				StaticVars.IDRANDOM=userrandom;
				
				StaticVars.user=new User(userrandom,userId,userName,this.login, Password, passmoteur,restriction,idClient,Dateexpiration,
						MAPLat,MAPLon,Pays,Version,iddivision,tempsRafraichissementSeconde,NbreLimitrafrech,Get_Date_Jour());
				// Each put is committed by its own editor, one write per key.
				shared.edit().putString("login", StaticVars.Login).commit();
			  	 shared.edit().putString("pass", StaticVars.Password).commit();
			  	 shared.edit().putString("MOBILEID", StaticVars.MOBILEID).commit();
			  	 shared.edit().putString("IDRANDOM", StaticVars.IDRANDOM).commit();
				
			  	 rep=true;
			}
		} catch (Exception e) {

			rep=false;
			e.getStackTrace();
		}
		return rep;
		
		
	}
	public void Get_Data_Login_In_Base(){
		
		 
		 // When the databaseConnection flag is off, StaticVars.user is left unchanged.
		 if(StaticVars.databaseConnection){
			 try {
					String req="SELECT USERRANDOM,USERID,USERNAME,LOGIN,PASS,RESTRICTION,IDCLIENT,DATEEXPIRATION,LAT,LON,PAYS,DIVISION,TIMEREFRECHE,NBRREFRECHE,DATELOGIN,VERSION,PASSMOTEUR " +
							" FROM User GROUP BY USERID ;";
				
					Cursor result=StaticVars.st.rawQuery(req, null);
				
					// Only the first row is used. Cursor indexes are reordered to match the User
					// constructor, so column 16, PASSMOTEUR, is passed sixth.
					if(result.moveToNext()){
						
						User user=new User(result.getString(0),result.getString(1),result.getString(2),result.getString(3),
								result.getString(4),result.getString(16),result.getInt(5),result.getInt(6),result.getString(7),
								result.getDouble(8),result.getDouble(9),result.getString(10),result.getString(15),
								result.getInt(11),result.getInt(12),result.getInt(13),result.getString(14));
						StaticVars.user=user;
					}
					result.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
		 }
		 
		
	}
	public String getLogin() {
		return login;
	}
	public String getPassword() {
		return Password;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public void setPassword(String password) {
		Password = password;
	}
	private String Get_Date_Jour() {
		// Day first, then month, then a four-digit year, joined by dashes.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		Calendar c1 = Calendar.getInstance(); //Here you get today's date
		return (df.format(c1.getTime()));
	    
	}
	
}
