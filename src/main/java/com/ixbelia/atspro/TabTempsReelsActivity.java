package com.ixbelia.atspro;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Activity TabTempsReels 
 */
public class TabTempsReelsActivity extends TabActivity {
	 
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout_tempsreels);
    	Resources res = getResources(); // Resource object to get Drawables
    	// Tab 0 shows the list of vehicles and tab 1 shows them on the map.
    	TabHost tabHost = getTabHost();  // The activity TabHost
		TabHost.TabSpec spec;  // Resusable TabSpec for each tab
		Intent intent;  // Reusable Intent for each tab
        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, TempsReelActivity.class);
        // Initialize a TabSpec for each tab and add it to the TabHost
        spec = tabHost.newTabSpec("tab1").setIndicator("Temps réels liste",res.getDrawable(R.drawable.actualiser)).setContent(intent);
        tabHost.addTab(spec);
        intent = new Intent().setClass(this, MainActivity.class);
        spec = tabHost.newTabSpec("tab2").setIndicator("Temps réels carte",res.getDrawable(R.drawable.alerticon)).setContent(intent);
        tabHost.addTab(spec);
        // Opens on the list tab.
        tabHost.setCurrentTab(0);

    }
 
    
}
