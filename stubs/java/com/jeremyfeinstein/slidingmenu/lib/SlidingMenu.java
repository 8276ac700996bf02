/*
 * Stand-in for the SlidingMenu library, which no registry serves: a layout that keeps a menu
 * behind and the content above it, opened and closed by toggle() or a horizontal drag.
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

	/** The share of the width that the content moves aside when the menu is open. */
	private static final float BEHIND_WIDTH = 0.8f;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private CanvasTransformer mTransformer;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private float mPercentOpen = 0f;
	private float mPercentAtDown;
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
				mTransformer.transformCanvas(canvas, mPercentOpen);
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

	/**
	 * In this stub only TOUCHMODE_NONE changes anything, and TOUCHMODE_MARGIN acts like
	 * TOUCHMODE_FULLSCREEN, letting a drag start anywhere, unlike the library, where margin mode
	 * opens only from the edge.
	 */
	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public boolean isMenuShowing() {
		return mPercentOpen == 1f;
	}

	public void showMenu() {
		setPercentOpen(1f);
	}

	public void showContent() {
		setPercentOpen(0f);
	}

	/**
	 * In this stub the menu jumps straight to open or closed, where the library's toggle scrolls
	 * there with an animation.
	 */
	public void toggle() {
		setPercentOpen(isMenuShowing() ? 0f : 1f);
	}

	private void setPercentOpen(float percentOpen) {
		mPercentOpen = Math.max(0f, Math.min(1f, percentOpen));
		mBehind.setVisibility(mPercentOpen > 0f ? View.VISIBLE : View.GONE);
		mAbove.setTranslationX(getWidth() * BEHIND_WIDTH * mPercentOpen);
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mTouchModeAbove == TOUCHMODE_NONE) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mPercentAtDown = mPercentOpen;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return Math.abs(ev.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
		}
		return false;
	}

	/** The menu follows a horizontal drag and settles open or closed when the finger lifts. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mTouchModeAbove == TOUCHMODE_NONE || getWidth() == 0) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			setPercentOpen(mPercentAtDown + (ev.getX() - mDownX) / (getWidth() * BEHIND_WIDTH));
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			setPercentOpen(mPercentOpen > 0.5f ? 1f : 0f);
		}
		return true;
	}
}
