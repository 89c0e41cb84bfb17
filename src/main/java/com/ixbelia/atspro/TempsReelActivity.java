/*
 * Reads every vehicle row, joined with its group, from the local database in StaticVars.st and
 * lists it. Each row shows plate and box id, date, place, driver, group, fuel, temperature, speed
 * and state, with a text style and icon chosen by state. GetDataTempsReelListview fills both the
 * SimpleAdapter maps and array's Vehicule objects in cursor order. Tapping a row asks for
 * confirmation. On "Oui" the activity returns the row position as "datapos" with RESULT_OK and
 * finishes.
 */
package com.ixbelia.atspro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixbelia.Model.Vehicule;
import com.ixbelia.dataBase.StaticVars;
import com.ixbelia.googleLib.Utile_Map_Interface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity TempsReel 
 */
 public class TempsReelActivity extends Activity {
	   
		private ListView maListViewPerso;
		private Context cont;
		 /**
		  * Holds one Vehicule per cursor row in the same order as the list rows, so list position
		  * n matches array.get(n).
		  */
		 private ArrayList<Vehicule> array;
	   @Override
	   protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      cont=TempsReelActivity.this;
	      // Make activity full screen
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      // Inflate the xml
	      setContentView(R.layout.activity_tempsreelliste);
	      maListViewPerso = (ListView) findViewById(R.id.listview);
	      // Load data from the local database
	      GetDataTempsReelListview();
	      // onItemClick 
	      maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	          @Override
			public void onItemClick(AdapterView<?> parent, final View view,
	    		  final int position, long id) {
	        	  AlertDialog.Builder builder = new AlertDialog.Builder(TempsReelActivity.this);
	              builder.setTitle("Info");
	              builder.setIcon(R.drawable.tempsreel);
	               // setCancelable(false) means only the two buttons close the dialog.
	               builder.setMessage("Voir la position de véhicule sur la carte ??")
	                      .setCancelable(false)
	                      .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
	                          public void onClick(DialogInterface dialog, int id) {
	                	Intent output = new Intent();
				 		 	// The list position, which equals the cursor row index because rows
				 		 	// are added in cursor order.
				 		 	output.putExtra("datapos",position);
				 		 		setResult(RESULT_OK, output);
				 		 		TempsReelActivity.this.finish();
	                      }
	                  })
	                 .setNegativeButton("Non", new DialogInterface.OnClickListener() {
	                          public void onClick(DialogInterface dialog, int id) {
	                               dialog.cancel();
	                          }
	                  });
	       AlertDialog alertDialog = builder.create();
	       alertDialog.show();
	          // style the dialog buttons
	       Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
	       Button b1 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
	       if(b != null && b1!=null) {
	    	   b.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_button));
	    	   b.setTextAppearance(cont, R.style.ButtonText);
	           b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ok32, 0, 0, 0); 
	           b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_button));
	           b1.setTextAppearance(cont, R.style.ButtonText);
	           b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel32, 0, 0, 0); 
	       }
	    }});
	   }
	   //etat vehicule
	  private String GetEtatvehicule(int ETAT) {
			// Two codes, 1 and 4, both give "Marche"; Get_Color_Etat still styles them
			// differently. Codes outside 0–4 give an empty string.
			String etat = "";
			switch (ETAT) {
			case 0:etat = "Arrêt";break;
			case 1:etat = "Marche";break;
			case 2:etat = "Trame Non Valide";break;
			case 3:etat= "Déconnecté";break;
			case 4:etat= "Marche";break;
			}return etat;}
	  // read the vehicles from the local database into the list and into Vehicule objects
	 private void GetDataTempsReelListview(){
		 ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		 // data from sql
		 if (StaticVars.databaseConnection) {
				try {
				array=new ArrayList<Vehicule>();
				// The column indexes used below follow this SELECT order, e.g. 1 Name, 14
				// IDBOITIER, 18 ETAT. The join keeps only vehicles whose NameGroupe matches a
				// group's IDGROUPE.
				String req = "SELECT IDvehicule,Name,Date,Lat,Lon,Lat1,Lon1,Vitesse,Chaufeur,lieux,IDGROUPE,NameGroup,TYPEVE,IDCHAUFFEUR,IDBOITIER,TEMPERATURE,RPM,CONSOMATION,ETAT,CARBURANT,IDTRAJET FROM Vehicule V,Groupe G  Where v.NameGroupe=G.IDGROUPE";
				Cursor result = StaticVars.st.rawQuery(req, null);
				// On an empty result the getString calls below throw; the catch swallows it and
				// leaves listItem empty.
				result.moveToFirst();
				result.moveToLast();
				result.moveToFirst();
				boolean exit = false;
				// The row where isLast() is true is still processed before the loop ends.
				while (exit != true) {
			     HashMap<String, String> map = new HashMap<String, String>();
				 // For example, name "AB-123" and box "B9" give "AB-123(B9)".
				 map.put("matvehicule", result.getString(1)+"("+result.getString(14)+")");
			     map.put("date", result.getString(2));
				 map.put("lieu", result.getString(9));
				 map.put("chauffeur", result.getString(8));
				 map.put("groupe", result.getString(11));
				 map.put("carburant", "Carburant: "+result.getString(19));
				 map.put("temperature","Température: "+ result.getString(15));
				 map.put("vitesse", "Vitesse: "+result.getString(7));
				 map.put("etat", GetEtatvehicule(result.getInt(18)));
				 // Keeps the raw state code as text so getView can parse it back into the style
				 // and icon.
				 map.put("etatint",result.getString(18));
				 map.put("img",String.valueOf(R.drawable.tempsreel));
				 listItem.add(map);
				 // Passes columns in a different order from the SELECT, so the Vehicule
				 // constructor's parameter order decides which column fills each field.
				 Vehicule vh=new Vehicule(result.getString(0),result.getString(1),result.getString(12),result.getString(13),result.getString(14),result.getString(2),result.getString(3),result.getString(4),result.getString(5),result.getString(6),result.getString(7),
						 result.getString(8),result.getString(9),result.getString(15),result.getString(16),result.getString(17),result.getString(18),result.getString(19),result.getString(20),result.getString(10),result.getString(11));
				 array.add(vh);
				 if(result.isLast()){
				exit=true;
				}else
				result.moveToNext();
				}
				result.close();}
				catch (Exception e) {
				e.printStackTrace();}}
		 // The key array and id array pair up by index: "img" fills R.id.img, "etatint" fills
		 // R.id.etatint, and so on.
		 SimpleAdapter listAdapter = new SimpleAdapter(this.getBaseContext(), listItem, R.layout.listview_item_tempsreel,
		    	     new String[] {"img","matvehicule", "date", "lieu","chauffeur","groupe","carburant","temperature","vitesse","etat","etatint" }, new int[] {R.id.img,R.id.matvehicule, R.id.date,R.id.lieu,R.id.chauffeur,R.id.groupe,R.id.carburant,R.id.temperature,R.id.vitesse,R.id.etat,R.id.etatint }){
					@Override
					public View getView(int position, View convertView,ViewGroup parent) {
			             View view = super.getView(position, convertView, parent);
			             // The ListView returns the adapter's map at this position, which carries
			             // the "etatint" value.
			             HashMap<String, String> obj = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
			             String celltext = obj.get("etatint");
			             // Integer.parseInt throws on a null or non-numeric ETAT, which this
			             // adapter does not catch.
			             int etat=Integer.parseInt(celltext);
			             TextView tv = (TextView) view.findViewById(R.id.etat);
			             tv.setTextAppearance(TempsReelActivity.this,Get_Color_Etat(etat));
			             ImageView img = (ImageView) view.findViewById(R.id.img);
			             // Replaces the default "img" drawable with the icon
			             // Utile_Map_Interface.defineImageGroupe picks for the state code.
			             img.setImageResource(Utile_Map_Interface.defineImageGroupe(String.valueOf(etat)));
						return view;
			                        }};
	
		 maListViewPerso.setAdapter(listAdapter);
		 
	 }
	 /**
	  * Maps 1, 0, 3, 2 and 4 to the green, rouge, blue, magenta and orange styles, and any other
	  * code to boldTexthistorique. Being static, it needs no activity instance.
	  */
	 public static int Get_Color_Etat(int etat) {
		 return etat==1 ? R.style.boldTexttempsreelgreen: etat==0 ? R.style.boldTexttempsreelrouge: etat==3 ? R.style.boldTexttempsreelblue: 
			 etat==2 ? R.style.boldTexttempsreelmagenta:etat==4 ? R.style.boldTexttempsreelorange:R.style.boldTexthistorique;
		 }
}
