/*
 * Stand-in for the outside wheel picker library, which no registry serves: a small working
 * replacement written from this app's callers. Items are the whole numbers min..max, each shown
 * through an optional String.format pattern.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter
{
	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue)
	{
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount()
	{
		return maxValue - minValue + 1;
	}

	public String getItemText(int index)
	{
		int value = minValue + index;
		return format == null ? Integer.toString(value) : String.format(format, value);
	}
}
