/*
 * Base for sliding-menu screens that differ only in how the menu behind the content is drawn. Each
 * subclass passes a title resource and a CanvasTransformer to the constructor, and onCreate
 * installs the content and menu layouts and hands the transformer to the menu.
 */
package com.alrelin.anim;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;
import com.rallavo.rbmusicradio.BaseActivity;
import com.rallavo.rbmusicradio.R;

public abstract class CustomAnimation extends BaseActivity {

	private CanvasTransformer mTransformer;

	public CustomAnimation(int titleRes, CanvasTransformer transformer) {
		super(titleRes);
		mTransformer = transformer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_frame);
		setBehindContentView(R.layout.menu_frame);

		// The menu is drawn through the transformer while it opens.
		SlidingMenu sm = getSlidingMenu();
		// Fullscreen touch mode lets a swipe started anywhere on the content, not just at its
		// edge, pull the menu open.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		sm.setBehindCanvasTransformer(mTransformer);
	}
}
