/*
 * Sliding-menu activity base. Subclasses pass a title resource to the constructor, and onCreate
 * applies it once the superclass has set up the window.
 */
package com.rallavo.rbmusicradio;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {

	private int mTitleRes;

	public BaseActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mTitleRes);
	}

	// The home item of the action bar opens and closes the sliding menu.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			toggle();
			// Returning true marks the item as handled.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
