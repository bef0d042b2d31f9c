/*
 * Opens the delay time, timer and phone fare screens and drags their wheels as a finger would. It
 * checks both the text fields the wheels fill and the SMS sent on submit. Each test first submits
 * with nothing changed, to pin the starting values, and then drags. drag turns a row count into a
 * touch down, one move and an up on the wheel's view.
 */
package com.prirara.karassn.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prirara.karassn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens whose values are picked on wheels, driven by drags as a finger makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelScreensTest extends AppTestBase
{
	@Test
	public void delayTimesComeFromTheWheels()
	{
		DelayTimeActivity screen = settings(1, R.id.buttonDelayTime);
		submit(screen);
		assertSent(str(R.string.Arm_delay_time_test) + "0" + str(R.string.Entry_time_test) + "0"
				+ str(R.string.Dial_time_test) + "5");
		drag(screen, R.id.delayTime, 3);
		assertEquals("3", text(screen, R.id.delayTimeInput));
		// Two rows back from the starting 0 shows 254, so this wheel wraps instead of stopping at
		// its first item.
		drag(screen, R.id.enterDelayTime, -2);
		assertEquals("254", text(screen, R.id.enterDelayTimeInput));
		drag(screen, R.id.callNumber, 1);
		assertEquals("6", text(screen, R.id.callNumberInput));
		submit(screen);
		assertSent(str(R.string.Arm_delay_time_test) + "3" + str(R.string.Entry_time_test) + "254"
				+ str(R.string.Dial_time_test) + "6");
	}

	@Test
	public void armAndDisarmTimerSendsTimesAndDays()
	{
		FixedTimeActivity screen = settings(2, R.id.buttonFixedTime);
		submit(screen);
		assertSent(str(R.string.Arm_timer_test) + "00:00" + str(R.string.Disarm_timer_test) + "00:00"
				+ str(R.string.Week_list_test));
		drag(screen, R.id.startTimeHour, 7);
		assertEquals("07:00", text(screen, R.id.startInput));
		drag(screen, R.id.startTimeMinute, 5);
		assertEquals("07:05", text(screen, R.id.startInput));
		drag(screen, R.id.endTimeHour, -1);
		// In the same way, one row back from hour 00 wraps the hour to 23.
		assertEquals("23:00", text(screen, R.id.endInput));
		((CheckBox)screen.findViewById(R.id.check1)).setChecked(true);
		((CheckBox)screen.findViewById(R.id.check3)).setChecked(true);
		submit(screen);
		assertSent(str(R.string.Arm_timer_test) + "07:05" + str(R.string.Disarm_timer_test) + "23:00"
				+ str(R.string.Week_list_test) + "13");
	}

	@Test
	public void phoneFareCheckSendsThePageShown()
	{
		CostCheckActivity screen = settings(2, R.id.buttonCostCheck);
		type(screen, R.id.messageContent, "YE");
		type(screen, R.id.phoneNumber1, "10086");
		submit(screen);
		assertSent("余额定时查询1：\n短信内容:\nYE\n运营商号码:\n10086");

		showPage(screen, 1);
		assertEquals("01/00：00", text(screen, R.id.timeInput));
		drag(screen, R.id.timeDay, 4);
		drag(screen, R.id.timeHour, 8);
		drag(screen, R.id.timeMinute, -30);
		// Day goes from 01 forward 4 rows to 05, hour from 00 forward 8 to 08, and minute from 00
		// back 30 rows to 30.
		assertEquals("05/08：30", text(screen, R.id.timeInput));
		type(screen, R.id.phoneNumber2, "5550123");
		submit(screen);
		assertSent("余额定时查询2：\n报告时间（日/时：分）：\n05/08：30\n报告号码：\n5550123");
	}

	/** Drags the wheel by whole rows: up for a positive count, down for a negative one. */
	private static void drag(Activity screen, int wheelId, int rows)
	{
		View wheel = screen.findViewById(wheelId);
		// This must match the 40-density-pixel rows the wheel itself uses, or the row counts
		// drift.
		float row = 40 * wheel.getResources().getDisplayMetrics().density;   // the wheel's row height
		float start = 1000;
		// The extra half row keeps the drag distance off a row boundary, so truncating to whole
		// rows yields exactly the requested count despite float rounding. With density 1 and 3
		// rows, end is 1000 − 120 − 20 = 860: a 140-pixel drag, or 3.5 rows, read as 3. With −2
		// rows, end is 1100, giving −2.5 rows, read as −2.
		float end = start - rows * row - Math.signum(rows) * row / 2;
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, start, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, end, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, end, 0));
	}

	private static String text(Activity screen, int id)
	{
		return ((EditText)screen.findViewById(id)).getText().toString();
	}
}
