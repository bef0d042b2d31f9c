package com.prirara.karassn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.prirara.karassn.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Starts the app at its launcher, follows the screens it opens and reads the SMS it sends.
 */
abstract class AppTestBase
{
	static final String NUMBER = "5550100";

	static Context app()
	{
		return RuntimeEnvironment.getApplication();
	}

	static void saveDevice(String number, String name)
	{
		app().getSharedPreferences("devicelist", Context.MODE_PRIVATE).edit().putString(number, name).commit();
	}

	/** The launcher with the first-run guide already seen. */
	static ActivityController<IndexActivity> launcher()
	{
		app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("helper", true).commit();
		return Robolectric.buildActivity(IndexActivity.class).setup();
	}

	static IndexActivity launch()
	{
		return launcher().get();
	}

	static View row(IndexActivity index, int position)
	{
		ListView list = index.getListView();
		shadowOf(list).populateItems();
		return list.getChildAt(position).findViewById(R.id.button);
	}

	/** Starts the activity that from asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		try
		{
			Class<T> type = (Class<T>)Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	/** The remote screen of a saved device, reached by tapping its row on the list. */
	static RemoteActivity remote()
	{
		saveDevice(NUMBER, "Home");
		IndexActivity index = launch();
		row(index, 0).performClick();
		return follow(index);
	}

	/** A settings screen opened by a button on the remote screen's pager page. */
	static <T extends Activity> T settings(int page, int buttonId)
	{
		RemoteActivity remote = remote();
		showPage(remote, page);
		remote.findViewById(buttonId).performClick();
		return follow(remote);
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text)
	{
		((EditText)activity.findViewById(id)).setText(text);
	}

	static void choose(Activity activity, int id, int position)
	{
		((Spinner)activity.findViewById(id)).setSelection(position);
	}

	static void submit(Activity activity)
	{
		activity.findViewById(R.id.buttonSubmit).performClick();
	}

	static void showPage(Activity activity, int page)
	{
		((ViewPager)activity.findViewById(R.id.Content)).setCurrentItem(page);
		idle();
	}

	/** Asserts the last SMS went to the chosen device with this text. */
	static void assertSent(String text)
	{
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertNotNull("no SMS sent", sms);
		assertEquals(NUMBER, sms.getDestinationAddress());
		assertEquals(text, sms.getText());
	}

	static String str(int id)
	{
		return app().getString(id);
	}

	static AlertDialog lastDialog()
	{
		return (AlertDialog)ShadowAlertDialog.getLatestDialog();
	}

	static String title(AlertDialog dialog)
	{
		return shadowOf(dialog).getTitle().toString();
	}
}
