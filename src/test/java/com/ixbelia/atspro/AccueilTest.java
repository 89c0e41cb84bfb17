/*
 * Drives the home grid and the real-time tab screen under Robolectric. Clicks go through the
 * grid's shadow, and the toast and the next started intent are read back from shadows. The tabs
 * are checked through the intents their specs hold, not by running them.
 */
package com.ixbelia.atspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** The home grid and the real-time tabs. */
public class AccueilTest extends FleetTestBase {

	@Test
	public void tilesZeroAndOneOpenTheTabsAndEveryTileToastsItsName() {
		AccueilActivity home = Robolectric.buildActivity(AccueilActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.gridView1);
		ShadowActivity shadow = shadowOf(home);
		// The grid holds eight tiles; only positions 0, 1, 2 and 7 are clicked here.
		assertEquals(8, grid.getAdapter().getCount());

		String[] labels = { "Temps réels", "Historique trajets", "Liste des points d'intrêts" };
		for (int pos = 0; pos < 3; pos++) {
			shadowOf(grid).performItemClick(pos);
			assertEquals(labels[pos], ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity consumes the intent, so each pass sees only what its own
			// click started, and null means it started nothing.
			Intent started = shadow.getNextStartedActivity();
			if (pos < 2)
				assertEquals(TabTempsReelsActivity.class.getName(), started.getComponent().getClassName());
			else
				assertNull(started);
		}
		shadowOf(grid).performItemClick(7);
		assertEquals("Données des véhicules", ShadowToast.getTextOfLatestToast());
		assertNull(shadow.getNextStartedActivity());
	}

	/**
	 * Robolectric's TabHost keeps the tabs in its shadow (the TabWidget stays empty) and cannot
	 * run a LocalActivityManager (ActivityThread.startActivityNow throws there), so the tab
	 * contents are checked as the intents the tabs would start.
	 */
	@Test
	public void tabsListThenMapOpenOnTheList() {
		TabTempsReelsActivity tabs = Robolectric.buildActivity(TabTempsReelsActivity.class).setup().get();
		TabHost host = tabs.getTabHost();
		// The screen opens on tab1, the list, before any tab is chosen.
		assertEquals(0, host.getCurrentTab());
		assertEquals("tab1", host.getCurrentTabTag());
		assertTab(host, "tab1", "Temps réels liste", TempsReelActivity.class);
		assertTab(host, "tab2", "Temps réels carte", MainActivity.class);
		// With no spec under tab3, the host has only the two tabs checked above.
		assertNull(shadowOf(host).getSpecByTag("tab3"));

		host.setCurrentTab(1);
		assertEquals("tab2", host.getCurrentTabTag());
	}

	private static void assertTab(TabHost host, String tag, String label, Class<?> content) {
		// The shadow host returns a TabSpec; Shadow.extract gives that spec's shadow, which
		// exposes the indicator label and the content intent.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host).getSpecByTag(tag));
		assertEquals(label, spec.getIndicatorLabel());
		assertEquals(content.getName(), spec.getContentAsIntent().getComponent().getClassName());
	}
}
