/*
 * Holds app-wide mutable state in public static fields that any class can read or reassign without
 * synchronization. It covers the server and login settings used to build request paths, the open
 * SQLite handle and its connection flag, the loaded groups, vehicles and map markers, search
 * results, and the current trip selection. Writers and readers must agree on order: st and
 * databaseConnection have to be set before any query code runs.
 */
package com.ixbelia.dataBase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;

import com.ixbelia.Model.Groupe;
import com.ixbelia.Model.PointTrajet;
import com.ixbelia.Model.User;
import com.ixbelia.Model.Vehicule;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class StaticVars {

	/**
	 * IDserver, MOBILEID and IDRANDOM are joined into the request paths that ArretMoteur and
	 * Historique build.
	 */
	static public String Login = "YOUR_LOGIN", Password = "YOUR_PASSWORD",
			MOBILEID = "00", IDRANDOM = "00", IDserver = "203.0.113.10:1500",
			IPSourceApplication = "203.0.113.10:1500",Version_App="2.1.1",
			IPDirections = "maps.googleapis.com";
	
	static public Boolean VersionExterne=false;
	
	static public User user;
	static public int choix = 0;
	static public boolean databaseConnection = false, datainsert = false,
			drowtrajet = false;

	/**
	 * Historique.Get_Detail_Trajet clears and refills this list with the points of one trip.
	 */
	static public List<PointTrajet> trajets = new ArrayList<PointTrajet>();
	
	static public SQLiteDatabase st;
	
	static public ArrayList<Groupe> ListedeGroupe = new ArrayList<Groupe>() ;
	
	static public ArrayList<Vehicule> ListedeVehicule = new ArrayList<Vehicule>() ;
	
	static public ArrayList<Marker> ListeMarker = new ArrayList<Marker>() ;
	
	static public ArrayList<Vehicule> ListedeVehiculeRecherche = new ArrayList<Vehicule>() ;
	static public ArrayList<String> ListedeRecherche = new ArrayList<String>() ;
	static public AlertDialog.Builder alertHistorique1 ;	
	static public Dialog alertHistorique;
	
	
	
	static public String IDTRAJET ="",datedepart="",datearrive="",Positiondepart="",Positionarrive="",IDvehicule="",TypeRecherche="",vehiculestart="",vehiculeend="";
	
	static public boolean Istoriqueshow =false,Rechercheshow=false,Debut=true;
	
	
}
