/*
 * Stand-in for the kankan wheel library, which no registry serves: the items a WheelView shows.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public String[] getItemTexts() {
		String[] texts = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			texts[i] = items[i].toString();
		}
		return texts;
	}
}
