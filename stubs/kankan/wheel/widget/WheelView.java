/*
 * Stand-in for the outside wheel picker library, which no registry serves: a small working
 * replacement written from this app's callers. The wheel shows its current item between its
 * neighbours; a vertical drag moves the current item by whole rows, wrapping at both ends when
 * cyclic and stopping there when not. It moves without animation.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WheelView extends View
{
	private static final int VISIBLE_ROWS = 3;

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float rowHeight;
	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private boolean scrolling = false;
	private float dragStartY;
	private int dragStartItem;

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		rowHeight = 40 * density;
		paint.setTextSize(20 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(NumericWheelAdapter adapter)
	{
		this.adapter = adapter;
		invalidate();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public void setCurrentItem(int index)
	{
		currentItem = toItem(index);
		invalidate();
	}

	public void setCyclic(boolean cyclic)
	{
		this.cyclic = cyclic;
		invalidate();
	}

	/**
	 * Rows change without animation here, so there is nothing to interpolate.
	 */
	public void setInterpolator(Interpolator interpolator)
	{
	}

	public void addScrollingListener(OnWheelScrollListener listener)
	{
		scrollingListeners.add(listener);
	}

	/**
	 * The item that an index past either end stands for: wrapped round when cyclic, else the end.
	 */
	private int toItem(int index)
	{
		int count = adapter.getItemsCount();
		if (cyclic)
			return ((index % count) + count) % count;
		return Math.max(0, Math.min(count - 1, index));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int)(rowHeight * VISIBLE_ROWS), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float centerY = getHeight() / 2f;
		for (int row = -1; row <= 1; row++)
		{
			int index = currentItem + row;
			if (!cyclic && (index < 0 || index >= adapter.getItemsCount()))
				continue;
			paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(toItem(index)), getWidth() / 2f,
					centerY + row * rowHeight - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// A scrolling parent would otherwise take the vertical drag for itself.
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
				dragStartY = event.getY();
				dragStartItem = currentItem;
				break;
			case MotionEvent.ACTION_MOVE:
				int rows = (int)((dragStartY - event.getY()) / rowHeight);
				if (!scrolling && rows != 0)
				{
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners)
						listener.onScrollingStarted(this);
				}
				if (scrolling)
					setCurrentItem(dragStartItem + rows);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (scrolling)
				{
					scrolling = false;
					for (OnWheelScrollListener listener : scrollingListeners)
						listener.onScrollingFinished(this);
				}
				break;
		}
		return true;
	}
}
