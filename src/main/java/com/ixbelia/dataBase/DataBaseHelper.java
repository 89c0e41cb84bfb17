package com.ixbelia.dataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local base: the logged-in user, the vehicles and groups of the last load, and the trips
 * and trip points of the last history asked for.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "atspro.db";
	/**
	 * onUpgrade is empty, so raising the version runs no migration, and a schema change made in
	 * onCreate does not reach an existing base.
	 */
	private static final int DATABASE_VERSION = 1;

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is TEXT, so numbers and dates come back as strings.
		db.execSQL("CREATE TABLE User (USERID TEXT, USERRANDOM TEXT, LOGIN TEXT, PASS TEXT, PASSMOTEUR TEXT,"
				+ " USERNAME TEXT, RESTRICTION TEXT, IDCLIENT TEXT, DATEEXPIRATION TEXT, LAT TEXT, LON TEXT,"
				+ " PAYS TEXT, VERSION TEXT, DIVISION TEXT, TIMEREFRECHE TEXT, NBRREFRECHE TEXT, DATELOGIN TEXT);");
		db.execSQL("CREATE TABLE Vehicule (IDvehicule TEXT, Name TEXT, Date TEXT, Lat TEXT, Lon TEXT,"
				+ " Lat1 TEXT, Lon1 TEXT, Vitesse TEXT, Chaufeur TEXT, lieux TEXT, NameGroupe TEXT, TYPEVE TEXT,"
				+ " IDCHAUFFEUR TEXT, IDBOITIER TEXT, TEMPERATURE TEXT, RPM TEXT, CONSOMATION TEXT, ETAT TEXT,"
				+ " CARBURANT TEXT, IDTRAJET TEXT);");
		// No table has a key or constraint, so duplicate rows are stored as given.
		db.execSQL("CREATE TABLE Groupe (IDGROUPE TEXT, NameGroup TEXT, ICON TEXT);");
		db.execSQL("CREATE TABLE Historique (IDTRAJET TEXT, idvehicule TEXT, datedepart TEXT, lieudepart TEXT,"
				+ " latdepart TEXT, londepart TEXT, datearrive TEXT, lieuarrive TEXT, latarrive TEXT,"
				+ " lonarrive TEXT, kilomtrage TEXT, vitesse TEXT, duretrajet TEXT, chauffeur TEXT,"
				+ " tempsarre TEXT, tempsarrea TEXT);");
		db.execSQL("CREATE TABLE Detail (IDTRAJET TEXT, DATETRAJET TEXT, LATITUDE TEXT, LONGITUDE TEXT,"
				+ " CARBURANT TEXT, VITESSE TEXT, RPM TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens the base, creating it on the first run, for every screen through StaticVars.st.
	 */
	public static void Openbase(Context context) {
		// This is the one shared writable handle; databaseConnection records that it has been
		// opened.
		StaticVars.st = new DataBaseHelper(context).getWritableDatabase();
		StaticVars.databaseConnection = true;
	}
}
