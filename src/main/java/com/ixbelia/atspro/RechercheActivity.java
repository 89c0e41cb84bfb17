/*
 * Shows a checkable list of names taken from StaticVars.ListedeGroupe: groups, vehicle plates, box
 * ids, drivers or places, chosen by the "type" intent extra. The user can narrow the list with a
 * group spinner and a prefix filter. onCreate wires the views, displayListView fills the spinner,
 * and each spinner selection runs onItemSelected, which rebuilds nameList through listeviewadd and
 * sets a fresh MyCustomAdapter. Checkbox clicks record names in Maplistselected, which survives
 * spinner and filter changes. GotoMap copies those names into StaticVars.ListedeRecherche and
 * finishes, while the back button leaves that list empty.
 */
package com.ixbelia.atspro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbelia.Model.Model_Listview;
import com.ixbelia.Model.Vehicule;
import com.ixbelia.dataBase.StaticVars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RechercheActivity extends Activity implements
		AdapterView.OnItemSelectedListener {

	private EditText inputsearch;
	private ArrayAdapter<String> groupeAdapter;
	private ArrayList<Model_Listview> nameList;
	private MyCustomAdapter dataAdapter = null;
	private ListView lv;
	/**
	 * Compared case-sensitively in listeviewadd with "Groupe", "Voiture", "Boitier", "Chauffeur"
	 * and "lieux"; any other value leaves nameList empty. It also goes into the search hint.
	 */
	private String Type = "";
	private Spinner spinner;
	private LinearLayout layoutspiner;
	 /**
	  * Set by the text filter, while dataAdapter is set by spinner selection; whichever was set
	  * last is the one lv shows.
	  */
	 private MyCustomAdapter arrayAdapter;
	/**
	 * Mirrors Maplistselected.size() after each checkbox click; nbItem displays it.
	 */
	private int  countitem=0;
	private TextView nbItem;
	/**
	 * Keyed by the checkbox text, so two rows with the same name count as one selection in the
	 * result, and are ticked or unticked together.
	 */
	private Map<String,String>Maplistselected=new HashMap<String,String>();
	/**
	 * Runs parallel to the spinner entries: index 0 holds "0" for "Tous", and index i+1 holds the
	 * id of ListedeGroupe.get(i).
	 */
	private String[] IDGroupe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 // Inflate the xml
        setContentView(R.layout.recherche_activity);
        // Intent data
        Intent intajout = getIntent();
        // Gives each launch an empty selection.
        Maplistselected=new HashMap<String,String>();
        // Type ajout
        Type = intajout.getStringExtra("type");
        lv = (ListView) findViewById(R.id.list_view);
        inputsearch = (EditText) findViewById(R.id.inputSearch);
        inputsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Soft-keyboard actions arrive with a null event, so this accepts either a
                // hardware Enter key or the Done action.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                        (actionId == EditorInfo.IME_ACTION_DONE)) {
                	GotoMap(null);
                }
                // Returning false lets the editor's default handling of the action still run.
                return false;
            }
        });
        spinner = (Spinner)findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        layoutspiner=(LinearLayout)findViewById(R.id.layoutspiner);
        nbItem=(TextView)findViewById(R.id.nbitem);
        inputsearch.setHint("Recherche dans les "+Type+" ...");
		inputsearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable et) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			/**
			 * Filters the list to the names starting with the typed text
			 */
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				   // An empty field restores the whole nameList. The match is case-sensitive: "AB"
				   // keeps "AB123" but drops "ab123".
				   if (!s.toString().equals("")) {
	                   ArrayList<Model_Listview> filteredTitles = new ArrayList<Model_Listview>();
	                   // Filters only the current spinner group's nameList, not every group.
	                   for (int i = 0; i < nameList.size(); i++) {
	                         if (nameList.get(i).getName().startsWith(s.toString()))
	                                filteredTitles.add(nameList.get(i));
	                   }
	                   // The filtered list gets fresh Model_Listview references from nameList,
	                   // so ticks made while filtered stay on the shared objects.
	                   arrayAdapter = new MyCustomAdapter(RechercheActivity.this, R.layout.list_item, filteredTitles);
	                   lv.setAdapter(arrayAdapter);
	             } else {
	            	 arrayAdapter = new MyCustomAdapter(RechercheActivity.this, R.layout.list_item, nameList);
	                   lv.setAdapter(arrayAdapter);
	            }
			}
		});
        // Starts empty so that ListedeRecherche holds nothing until GotoMap fills it.
        StaticVars.ListedeRecherche.clear();
        // Setting the spinner adapter here triggers onItemSelected for position 0, which fills
        // nameList; the text filter needs nameList filled before any typing.
        displayListView();
        // hide keyboard auto
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any keyboard opened because the search field has focus at launch.
        imm.hideSoftInputFromWindow(inputsearch.getWindowToken(), 0);
	}

	@Override
	protected void onResume(){
		
		super.onResume();
		
	}
	/**
	 * Builds the spinner labels and IDGroupe together. For example, groups "A" (id "7") and "B"
	 * (id "9") give the labels [Tous, A, B] and IDGroupe ["0","7","9"].
	 */
	private void displayListView() {
		 ArrayList<String> groupes = new ArrayList<String>(); 
		 IDGroupe=new String[StaticVars.ListedeGroupe.size()+1];
		 groupes.add("Tous");
		 IDGroupe[0]="0";
	for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
		groupes.add(StaticVars.ListedeGroupe.get(i).getNameGroupe());
		 IDGroupe[i+1]=StaticVars.ListedeGroupe.get(i).getIDgroupe();
		 } 
		
		 groupeAdapter = new ArrayAdapter<String>(this,  R.layout.my_spinner, groupes);
		 groupeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(groupeAdapter);

		// OnItemClickListener
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      @Override
		      public void onItemClick(AdapterView<?> parent, final View view,
		    		  int position, long id) {
		    	  // Marks only the model. The selection returned and the counter change only
		    	  // through the checkbox click listener in MyCustomAdapter.
		    	  Model_Listview model = (Model_Listview) parent.getItemAtPosition(position);
		    	  model.setSelected(true);
		       }
		    });
	}

	/**
	 * Rebuilds nameList for the current Type; idgroupe "0" means all groups, otherwise only the
	 * group with that id.
	 */
	private void listeviewadd(String idgroupe){
		// A new list on each call, so adapters built earlier keep the models they were given.
		nameList=new ArrayList<Model_Listview>();
		// Lists every group whatever idgroupe is, and hides the spinner; INVISIBLE keeps the space
		// it takes up.
		if (Type.equals("Groupe")){
			for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
			Model_Listview model = new Model_Listview(StaticVars.ListedeGroupe.get(i).getNameGroupe(), false);
			nameList.add(model);
			}
			layoutspiner.setVisibility(View.INVISIBLE);
		}
		else if (Type.equals("Voiture")){
			// "0" takes every vehicle of every group; otherwise only vehicles of the group whose
			// id equals idgroupe.
			if (idgroupe.equals("0")){
				for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
					ArrayList<Vehicule> list=StaticVars.ListedeGroupe.get(i).getListevehicule();
					for (int j=0;j<list.size();j++){
					// One row per vehicle, so two vehicles with the same plate give two rows that
					// share one key in Maplistselected.
					Model_Listview model = new Model_Listview(list.get(j).getMATVEHICULE(), false);
					nameList.add(model);
					}	
				}
			}
			else{
				for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
					if (StaticVars.ListedeGroupe.get(i).getIDgroupe().equals(idgroupe)){
						ArrayList<Vehicule> list=StaticVars.ListedeGroupe.get(i).getListevehicule();
				for (int j=0;j<list.size();j++){
				Model_Listview model = new Model_Listview(list.get(j).getMATVEHICULE(), false);
				nameList.add(model);
				}}
				}
			}
			layoutspiner.setVisibility(View.VISIBLE);
			}
		else if (Type.equals("Boitier")){
			if (idgroupe.equals("0")){
				for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
					ArrayList<Vehicule> list=StaticVars.ListedeGroupe.get(i).getListevehicule();
					for (int j=0;j<list.size();j++){
						Model_Listview model = new Model_Listview(list.get(j).getIDBOITIER(), false);
						nameList.add(model);
					}
				}
				}
			else{
				for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
					if (StaticVars.ListedeGroupe.get(i).getIDgroupe().equals(idgroupe)){
						ArrayList<Vehicule> list=StaticVars.ListedeGroupe.get(i).getListevehicule();
				for (int j=0;j<list.size();j++){
					Model_Listview model = new Model_Listview(list.get(j).getIDBOITIER(), false);
				nameList.add(model);
				}}
				}
			}
			layoutspiner.setVisibility(View.VISIBLE);
		}
		else if (Type.equals("Chauffeur")){
			if (idgroupe.equals("0")){
				for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
					ArrayList<Vehicule> list=StaticVars.ListedeGroupe.get(i).getListevehicule();
					for (int j=0;j<list.size();j++){
						Model_Listview model = new Model_Listview(list.get(j).getNAMECHAUFFEUR(), false);
						nameList.add(model);
					}	
				}
				}
			else{
				for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
					if (StaticVars.ListedeGroupe.get(i).getIDgroupe().equals(idgroupe)){
						ArrayList<Vehicule> list=StaticVars.ListedeGroupe.get(i).getListevehicule();
				for (int j=0;j<list.size();j++){
				Model_Listview model = new Model_Listview(list.get(j).getNAMECHAUFFEUR(), false);
				nameList.add(model);}
				}}
			}
			layoutspiner.setVisibility(View.VISIBLE);
		}
		else if (Type.equals("lieux")){
			if (idgroupe.equals("0")){
			for (int i=0;i<StaticVars.ListedeGroupe.size();i++){
				ArrayList<Vehicule> list=StaticVars.ListedeGroupe.get(i).getListevehicule();
				for (int j=0;j<list.size();j++){
					Model_Listview model = new Model_Listview(list.get(j).getLIEUX(), false);
					nameList.add(model);
				}	
			}
			}
			else{
			for (int i=0;i<StaticVars.ListedeGroupe.size();i++){	
				if (StaticVars.ListedeGroupe.get(i).getIDgroupe().equals(idgroupe)){
					ArrayList<Vehicule> list=StaticVars.ListedeGroupe.get(i).getListevehicule();
			for (int j=0;j<list.size();j++){
			Model_Listview model = new Model_Listview(list.get(j).getLIEUX(), false);
			nameList.add(model);
			}}
			}
			}
			layoutspiner.setVisibility(View.VISIBLE);
			}
		
		
	}

	/**
	 * Keeps its own copy of the given list, so later changes to the outer nameList do not reach
	 * an existing adapter.
	 */
	private class MyCustomAdapter extends ArrayAdapter<Model_Listview> {

		/**
		 * Shadows the activity's nameList; getView reads rows from this copy by position.
		 */
		private ArrayList<Model_Listview> nameList=new ArrayList<Model_Listview>();

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<Model_Listview> nameList) {
			super(context, textViewResourceId, nameList);
			// The base ArrayAdapter counts items in the list passed to super, while getView
			// indexes this copy; at creation both hold the same models in the same order.
			this.nameList.addAll(nameList);
		}

		private class ViewHolder {
			CheckBox name;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			// The click listener is attached only when a row is first inflated. Recycled rows keep
			// it and find their current model through the checkbox tag set below.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.list_item, null);

				holder = new ViewHolder();
				holder.name = (CheckBox) convertView.findViewById(R.id.checkBox1);
				convertView.setTag(holder);

				holder.name.setOnClickListener( new View.OnClickListener() {  
					public void onClick(View v) {  
			          CheckBox cb = (CheckBox) v ;  
			            Model_Listview model = (Model_Listview) cb.getTag();
			            
			           if (cb.isChecked()){
			        	   // Key and value are both the displayed text, so values() in GotoMap
			        	   // yields the names themselves.
			        	   Maplistselected.put(cb.getText().toString(), cb.getText().toString());
			           }
			           else{
			        	   Maplistselected.remove(cb.getText().toString());
			        	  }
			           // The counter counts the selected names, as the result holds them.
			           countitem = Maplistselected.size();
			           // Pads to two digits: 7 shows as "\t07", 12 as "\t12".
			           if (countitem <10)
			        	   nbItem.setText("\t0"+countitem);  
			            else 
			        	   nbItem.setText("\t"+countitem);
			            // Stores the state on the models of that name so a recycled row shows the right check.
			            for (Model_Listview row : nameList)
			            	if (row.getName().equals(model.getName()))
			            		row.setSelected(cb.isChecked());
			            // Redraws the visible rows so other rows with the same name show the new
			            // check.
			            notifyDataSetChanged();
			            }
			      });
			} 
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			Model_Listview model = nameList.get(position);
			
	
			holder.name.setText(model.getName());
			// setChecked does not fire the OnClickListener, so restoring a recycled row's state
			// leaves Maplistselected unchanged.
			holder.name.setChecked(model.isSelected());
			holder.name.setTag(model);
			  
			return convertView;

		}
		

	}

	/**
	 * Takes a View so it can act as a click handler; the editor listener passes null, and the body
	 * never reads v.
	 */
	public void GotoMap(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputsearch.getWindowToken(), 0);
		StaticVars.ListedeRecherche.clear();
		// HashMap iteration order is unspecified, so ListedeRecherche need not follow the list
		// order.
		StaticVars.ListedeRecherche.addAll(Maplistselected.values());
		RechercheActivity.this.finish();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes IDGroupe as displayListView built it, so 0 means all groups.
		listeviewadd(IDGroupe[position]);
		// The rebuilt rows show the names already selected as ticked.
		for (Model_Listview row : nameList)
			row.setSelected(Maplistselected.containsKey(row.getName()));
		dataAdapter = new MyCustomAdapter(RechercheActivity.this, R.layout.list_item, nameList);
        // Finds the same ListView again before setting the adapter.
        lv= (ListView) findViewById(R.id.list_view);
		lv.setAdapter(dataAdapter);
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	@Override
	public void onBackPressed() {
		// Clears again so the caller gets no names after back, even if GotoMap never ran.
		StaticVars.ListedeRecherche.clear();
		super.onBackPressed();
	}

	



}
