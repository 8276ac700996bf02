package com.alrelin.fragmentiiklasebachatamusic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A host that shows the fragment it is handed as its whole content, as FragmentLevi's
 * switchFragment expects.
 */
public class ResponsiveUIActivity extends FragmentActivity {

	/**
	 * Replaces whatever fills the window; nothing goes on the back stack, so Back leaves instead
	 * of returning.
	 */
	public void switchContent(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
