/*
 * Stand-in for the kankan wheel library, which no registry serves: a wheel picker built on the
 * platform's NumberPicker. Scroll listeners hear a finished scroll whenever the wheel comes to
 * rest on a new item.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends NumberPicker {

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChange(NumberPicker view, int state) {
				if (scrollState == SCROLL_STATE_IDLE) {
					notifyScrollingStarted();
				}
				scrollState = state;
				if (state == SCROLL_STATE_IDLE) {
					notifyScrollingFinished();
				}
			}
		});
		setOnValueChangedListener(new OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// A tap or key moves the wheel without a drag: it starts and finishes at once.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					notifyScrollingStarted();
					notifyScrollingFinished();
				}
			}
		});
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		String[] texts = adapter.getItemTexts();
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(texts.length - 1);
		setDisplayedValues(texts);
	}

	public void setCyclic(boolean cyclic) {
		setWrapSelectorWheel(cyclic);
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	public int getCurrentItem() {
		return getValue();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	private void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}
}
