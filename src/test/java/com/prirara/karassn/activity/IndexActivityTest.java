/*
 * Tests the list screen that the app launches into. It checks that the manifest's launcher intent
 * leads to this screen and that a first-run guide shows until its last page is reached. It also
 * checks that saved devices are listed and reloaded on resume, and that the back key asks before
 * exiting. Most tests go through launcher(), which marks the guide as seen; the guide test builds
 * the activity directly so that the guide appears.
 */
package com.prirara.karassn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.prirara.karassn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestBase
{
	@Test
	public void launcherStartsTheApplicationOnTheDeviceList()
	{
		assertTrue(app() instanceof TheApplication);
		assertNotNull(TheApplication.getInstance());
		// The launch intent comes from the package manager, so this checks the manifest entry and
		// not just the class.
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(IndexActivity.class.getName(), launcher.getComponent().getClassName());

		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();
		assertEquals(View.VISIBLE, index.getListView().getVisibility());
		assertEquals(str(R.string.Add), ((Button)index.findViewById(R.id.buttonAdd)).getText().toString());
	}

	@Test
	public void firstRunGuideShowsUntilItsLastPageIsReached()
	{
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		View helper = index.findViewById(R.id.helper);
		assertEquals(View.VISIBLE, helper.getVisibility());
		assertEquals(View.VISIBLE, index.findViewById(R.id.pageControl).getVisibility());

		showGuidePage(index, 1);
		assertEquals(R.drawable.page_nor, drawableOf(index, R.id.pageControl2));
		assertEquals(R.drawable.page_sel, drawableOf(index, R.id.pageControl1));
		assertEquals(View.VISIBLE, helper.getVisibility());

		showGuidePage(index, 3);
		// Reaching page 3 hides the guide and its indicator and stores "helper" as true, so the
		// activity built next starts without the guide.
		assertEquals(View.GONE, helper.getVisibility());
		assertEquals(View.GONE, index.findViewById(R.id.pageControl).getVisibility());
		assertTrue(app().getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("helper", false));

		IndexActivity next = Robolectric.buildActivity(IndexActivity.class).setup().get();
		assertEquals(View.GONE, next.findViewById(R.id.helper).getVisibility());
	}

	@Test
	public void listShowsSavedDevicesAndRefreshesOnResume()
	{
		saveDevice("5550101", "Shop");
		ActivityController<IndexActivity> controller = launcher();
		IndexActivity index = controller.get();
		assertEquals("Shop", ((Button)row(index, 0)).getText().toString());

		saveDevice("5550102", "Barn");
		// The second device is saved while the screen is running; it counts only after a pause and
		// resume reload the list.
		controller.pause().resume();
		assertEquals(2, index.getListView().getAdapter().getCount());
	}

	@Test
	public void backKeyAsksBeforeExiting()
	{
		IndexActivity index = launch();
		index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(str(R.string.Are_you_sure_to_exit), title(lastDialog()));
		// The negative button keeps the app open and the positive one exits; idle runs the click's
		// work before isFinishing is read.
		lastDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(index.isFinishing());

		index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(index.isFinishing());
	}

	private static void showGuidePage(IndexActivity index, int page)
	{
		((android.support.v4.view.ViewPager)index.findViewById(R.id.helper)).setCurrentItem(page);
		// Runs any work the page change posted to the main looper, so the screen has reacted
		// before the asserts.
		idle();
	}

	private static int drawableOf(IndexActivity index, int id)
	{
		// Robolectric records the resource id a drawable was loaded from, and that id is compared
		// with R.drawable ids.
		return shadowOf(((ImageView)index.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
