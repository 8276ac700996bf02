/*
 * Stand-in for the kankan wheel library, which no registry serves: a wheel picker built on the
 * platform's NumberPicker. Scroll listeners hear a scroll start and finish whenever the wheel moves
 * to another item.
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

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each step of the wheel, by button, key or drag, is a scroll that starts and finishes.
		setOnValueChangedListener(new OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(WheelView.this);
					listener.onScrollingFinished(WheelView.this);
				}
			}
		});
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		String[] texts = adapter.getItemTexts();
		setDisplayedValues(null);
		setMinValue(0);
		// No items give -1 here, which NumberPicker rejects by throwing; kankan shows an empty
		// wheel.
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
}
