/*
 * Puts a spinning image on a given view and hides it again, queuing each view change through a
 * Handler bound to the constructing thread's looper. show() and hide() set the visible flag at
 * once and queue the view work. Queued show work reads that flag, so a hide() called before it
 * runs leaves it only making the view visible, which hide's own queued work then undoes.
 */
package com.ixbelia.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;

import com.ixbelia.atspro.R;

public class BusyIndicator {
	private View view;
	private Handler uiHandler;
	private Drawable drawable;
	private RotateAnimation animation;
	private boolean visible = false;

	public BusyIndicator(Context ctx, View view) {
		this.view = view;
		this.view.setVisibility(View.INVISIBLE);

		uiHandler = new Handler();

		drawable = ctx.getResources().getDrawable(R.drawable.spinner_blue_76);

		animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		animation.setRepeatCount(Animation.INFINITE);
		// Step the rotation in 12 discrete positions
		animation.setInterpolator(new Interpolator() {
			public float getInterpolation(float x) {
				// x runs from 0 to 1 each cycle; x=0.5 gives 6/12, i.e. 180°, so the image jumps
				// 30° at a time and holds each step for 150 ms of the 1800 ms cycle.
				return (int) (x * 12.0f) / 12.0f;
			}
		});
		animation.setDuration(1800);
		animation.setStartTime(Animation.START_ON_FIRST_FRAME);
		animation.setStartOffset(0);
	}

	public void show() {
		visible = true;
		uiHandler.post(new Runnable() {
			public void run() {
				view.setVisibility(View.VISIBLE);

				if (visible) {
					view.setBackgroundDrawable(drawable);

					// Skips an already attached animation, so repeated show() calls don't restart
					// the rotation.
					if (view.getAnimation() == null)
						view.startAnimation(animation);
				}
			}
		});
	}

	public void hide() {
		visible = false;
		uiHandler.post(new Runnable() {
			public void run() {
				view.setVisibility(View.INVISIBLE);
				
				if (view.getAnimation() != null)
				view.clearAnimation();
			}
		});
	}
}
