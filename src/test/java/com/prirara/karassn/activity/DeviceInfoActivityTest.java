/*
 * Tests adding, editing and deleting saved alarm systems through the list screen and the device
 * screen it opens. Devices are read back from the "devicelist" preferences, where each phone
 * number is a key and the name is its value. Dialogs are checked by their title or button text.
 * editFirstDevice reaches the edit screen by a long press on the first row, and idle() runs the
 * main looper so that dialog button handlers take effect before the asserts.
 */
package com.prirara.karassn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prirara.karassn.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest extends AppTestBase
{
	@Test
	public void addedDeviceIsSavedAndListedAfterEmptyFieldsAreRefused()
	{
		ActivityController<IndexActivity> controller = launcher();
		controller.get().findViewById(R.id.buttonAdd).performClick();
		DeviceInfoActivity info = follow(controller.get());
		assertEquals(View.GONE, info.findViewById(R.id.buttonDelete).getVisibility());

		// Submit is tried with both fields empty, then with only the name filled in; each time a
		// dialog names the missing field and the screen stays open.
		submit(info);
		assertEquals(str(R.string.Name_stystem_test), title(lastDialog()));
		type(info, R.id.nameEditText, "Home");
		submit(info);
		assertEquals(str(R.string.Card_number_test), title(lastDialog()));
		assertFalse(info.isFinishing());

		type(info, R.id.numberEditText, NUMBER);
		submit(info);
		assertTrue(info.isFinishing());
		assertEquals("Home", devices().getString(NUMBER, null));
		// The list is checked only after a pause and resume, the point at which the index tests
		// expect it to reload.
		controller.pause().resume();
		assertEquals("Home", ((Button)row(controller.get(), 0)).getText().toString());
	}

	@Test
	public void twentyDevicesAreTheMost()
	{
		// Each number must differ, because a repeated key would overwrite an entry rather than add
		// one: i = 0 gives "5550110" and i = 19 gives "5550129".
		for (int i = 0; i < 20; i++)
			saveDevice("55501" + (10 + i), "Site " + i);
		IndexActivity index = launch();
		index.findViewById(R.id.buttonAdd).performClick();
		assertEquals(str(R.string.Max20_test), title(lastDialog()));
		assertNull(shadowOf(index).getNextStartedActivity());
	}

	@Test
	public void longPressEditsTheDeviceAndANewNumberReplacesTheOld()
	{
		DeviceInfoActivity info = editFirstDevice();
		assertEquals("Home", ((EditText)info.findViewById(R.id.nameEditText)).getText().toString());
		assertEquals(NUMBER, ((EditText)info.findViewById(R.id.numberEditText)).getText().toString());
		assertEquals(str(R.string.OK_test), ((Button)info.findViewById(R.id.buttonSubmit)).getText().toString());
		assertEquals(View.VISIBLE, info.findViewById(R.id.buttonDelete).getVisibility());

		type(info, R.id.numberEditText, "5550199");
		submit(info);
		// A single entry under the new number means the old key was removed, not kept beside the
		// new one.
		assertEquals(1, devices().getAll().size());
		assertEquals("Home", devices().getString("5550199", null));
	}

	@Test
	public void deleteAsksFirstAndCancelKeepsTheDevice()
	{
		DeviceInfoActivity info = editFirstDevice();
		info.findViewById(R.id.buttonDelete).performClick();
		assertEquals(str(R.string.Delete_system_test), title(lastDialog()));
		assertEquals(str(R.string.Cancel_test), lastDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		lastDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("Home", devices().getString(NUMBER, null));

		info.findViewById(R.id.buttonDelete).performClick();
		assertEquals(str(R.string.Delete_test), lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(devices().getAll().isEmpty());
		assertTrue(info.isFinishing());
	}

	private static DeviceInfoActivity editFirstDevice()
	{
		saveDevice(NUMBER, "Home");
		IndexActivity index = launch();
		// The down event waits two seconds of looper time before the up, long enough for a
		// long-press callback posted with a delay to run.
		long now = SystemClock.uptimeMillis();
		View row = row(index, 0);
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
		DeviceInfoActivity info = follow(index);
		// follow has already taken the edit screen's intent, so any further started activity would
		// be one that the release started.
		assertNull("releasing the long press also opened the remote screen", shadowOf(index).getNextStartedActivity());
		return info;
	}

	private static SharedPreferences devices()
	{
		return app().getSharedPreferences("devicelist", Context.MODE_PRIVATE);
	}
}
