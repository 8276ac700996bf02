/*
 * Builds a slide animation whose canvas transformer pushes the menu canvas down by its full height
 * and eases it back up as the menu opens.
 */
package com.alrelin.anim;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

import com.rallavo.rbmusicradio.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class CustomSlideAnimation extends CustomAnimation {

	private static Interpolator interp = new Interpolator() {

		public float getInterpolation(float t) {
			// (t - 1)^3 + 1
			t -= 1.0f;
			return t * t * t + 1.0f;
		}
	};

	public CustomSlideAnimation() {
		super(	R.string.anim_slide, 
				new SlidingMenu.CanvasTransformer() {			
			public void transformCanvas(Canvas canvas, float percentOpen) {
				// At percentOpen 0.5 the curve gives 0.875, so the canvas sits 12.5% of its height
				// below its resting place.
				canvas.translate(0, canvas.getHeight()*(1-interp.getInterpolation(percentOpen)));
			}
		});
	}
	
}
