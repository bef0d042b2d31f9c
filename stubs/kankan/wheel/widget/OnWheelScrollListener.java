/*
 * Stand-in for the outside wheel picker library, which no registry serves: a small working
 * replacement written from this app's callers. Listener told when a drag on a WheelView starts and
 * when it ends.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener
{
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
