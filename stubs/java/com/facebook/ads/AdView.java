/*
 * Stand-in for Facebook Audience Network, an ad service that cannot be had here: no ad ever fills.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	/** No ad ever fills, so the view takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Reports no fill to the listener set when the answer is delivered. */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onError(AdView.this, AdError.NO_FILL);
				}
			}
		});
	}
}
