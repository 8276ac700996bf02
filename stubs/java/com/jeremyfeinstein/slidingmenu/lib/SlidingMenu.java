/*
 * Stand-in for the SlidingMenu library, which no registry serves: a layout that keeps a menu
 * behind and the content above it, opened and closed by toggle() or a horizontal swipe.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private CanvasTransformer mTransformer;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private boolean mMenuShowing = false;
	private float mDownX;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context) {
			@Override
			protected void dispatchDraw(Canvas canvas) {
				if (mTransformer == null) {
					super.dispatchDraw(canvas);
					return;
				}
				canvas.save();
				mTransformer.transformCanvas(canvas, mMenuShowing ? 1f : 0f);
				super.dispatchDraw(canvas);
				canvas.restore();
			}
		};
		mAbove = new FrameLayout(context);
		mBehind.setVisibility(View.GONE);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View content) {
		mAbove.removeAllViews();
		mAbove.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		mBehind.removeAllViews();
		mBehind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		mTransformer = transformer;
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(View.VISIBLE);
		mAbove.setTranslationX(getWidth() * 0.8f);
		invalidate();
	}

	public void showContent() {
		mMenuShowing = false;
		mBehind.setVisibility(View.GONE);
		mAbove.setTranslationX(0);
		invalidate();
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mTouchModeAbove == TOUCHMODE_NONE) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return Math.abs(ev.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mTouchModeAbove == TOUCHMODE_NONE) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - mDownX;
			if (dx > 0 && !mMenuShowing) {
				showMenu();
			} else if (dx < 0 && mMenuShowing) {
				showContent();
			}
		}
		return true;
	}
}
