/*
 * Context wrapper whose getResources builds and caches a Resources subclass over the same assets,
 * metrics and configuration. Its getDrawable tints the system overscroll edge and glow drawables
 * with mColor and passes every other drawable through unchanged.
 */
package uk.co.belrevan.edgeeffectoverride;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Wraps a view's context so that the platform's overscroll edge and glow drawables come out
 * tinted with the chosen colour.
 */
public class ContextWrapperEdgeEffect extends ContextWrapper {

	/**
	 * Looked up once, by name, in the system resources. getIdentifier gives 0 when the platform
	 * has no such drawable.
	 */
	private static final int OVERSCROLL_EDGE_ID = Resources.getSystem().getIdentifier("overscroll_edge", "drawable", "android");
	private static final int OVERSCROLL_GLOW_ID = Resources.getSystem().getIdentifier("overscroll_glow", "drawable", "android");

	private ResourcesEdgeEffect mResourcesEdgeEffect;
	private int mColor;

	public ContextWrapperEdgeEffect(Context context) {
		super(context);
	}

	public void setEdgeEffectColor(int color) {
		mColor = color;
	}

	@Override
	public Resources getResources() {
		if (mResourcesEdgeEffect == null) {
			Resources res = super.getResources();
			mResourcesEdgeEffect = new ResourcesEdgeEffect(res);
		}
		return mResourcesEdgeEffect;
	}

	private class ResourcesEdgeEffect extends Resources {

		@SuppressWarnings("deprecation")
		ResourcesEdgeEffect(Resources res) {
			super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
		}

		@Override
		public Drawable getDrawable(int resId, Theme theme) throws NotFoundException {
			Drawable drawable = super.getDrawable(resId, theme);
			if (resId == OVERSCROLL_EDGE_ID || resId == OVERSCROLL_GLOW_ID) {
				// mutate gives this drawable its own state, so the colour filter does not spread
				// to other users of the same drawable.
				drawable = drawable.mutate();
				drawable.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
			}
			return drawable;
		}
	}
}
