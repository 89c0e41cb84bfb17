/*
 * Builds the Activity named by the "activity" system property (MainActivity by default), then
 * pumps the main looper so the app's background work can post its results. It prints the server
 * address, the toast count and last toast, and the title and message of every open AlertDialog. It
 * saves the activity's window as a PNG, plus the latest dialog when one is open. NATIVE graphics
 * mode is needed for drawing to produce real pixels.
 */
package com.ixbelia.atspro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app in its host against the fleet server's stand-in, prints what
 * the screen shows and writes target/screen.png (and target/dialog.png for the open dialog).
 * mvn -q test -Dtest=Start [-Dactivity=AccueilActivity]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends FleetTestBase {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "MainActivity");
		// Class.forName fails on a missing class, and asSubclass throws ClassCastException when
		// the class is not an Activity.
		Class<? extends Activity> type = Class.forName("com.ixbelia.atspro." + name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		// 50 rounds of idling and 20 ms sleeps, about one second, give the network threads time to
		// post their results to the looper.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		System.out.println("Fleet server stand-in: " + server.address());
		System.out.println("Screen: " + name);
		System.out.println("Toasts shown: " + ShadowToast.shownToastCount() + ", the last: " + ShadowToast.getTextOfLatestToast());
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && dialog.isShowing())
				System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " | "
						+ shadowOf((AlertDialog) dialog).getMessage());
		png(activity.getWindow().getDecorView(), "target/screen.png");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a dialog that is still showing is captured.
		if (dialog != null && dialog.isShowing())
			png(dialog.getWindow().getDecorView(), "target/dialog.png");
	}

	private static void png(View view, String path) throws Exception {
		// Each side is at least 1, because createBitmap rejects a zero width or height from a view
		// that has not been measured.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + path);
	}
}
