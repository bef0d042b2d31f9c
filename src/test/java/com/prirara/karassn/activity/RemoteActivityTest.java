/*
 * Tests the remote screen of a saved device. It covers the codes sent by its nine command buttons,
 * the arming state they leave behind, and the title shown for each pager page.
 */
package com.prirara.karassn.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prirara.karassn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest extends AppTestBase
{
	@Test
	public void commandButtonsSendTheirCodesAndArmingIsRemembered()
	{
		RemoteActivity remote = remote();
		int[] buttons = { R.id.buttonLock, R.id.buttonHomeLock, R.id.buttonUnlock, R.id.buttonListener, R.id.buttonOpenSound,
				R.id.buttonCloseSound, R.id.buttonSyncTime, R.id.buttonCheckStatus, R.id.buttonCheckSignal };
		for (int i = 0; i < buttons.length; i++)
		{
			remote.findViewById(buttons[i]).performClick();
			// Button i sends its index as two digits, so the fourth button, buttonListener, sends
			// "03".
			assertSent("0" + i);
		}
		TextView status = (TextView)remote.findViewById(R.id.deviceStatus);
		assertEquals(str(R.string.arm_status) + str(R.string.Disarm), status.getText().toString());
		remote.findViewById(R.id.buttonHomeLock).performClick();

		// A fresh launch still shows Home arm, so the last arming command outlives the screen it
		// was sent from.
		RemoteActivity again = remote();
		assertEquals(str(R.string.arm_status) + str(R.string.Home_arm),
				((TextView)again.findViewById(R.id.deviceStatus)).getText().toString());
	}

	@Test
	public void pagerPagesChangeTheTitle()
	{
		RemoteActivity remote = remote();
		TextView title = (TextView)remote.findViewById(R.id.navBarTitle);
		int[] titles = { R.string.Program_table_1, R.string.Program_table_2, R.string.Remote_operation };
		// Page 0 comes last so that its title is shown to return after the screen leaves it, not
		// merely to be there at the start.
		int[] pages = { 1, 2, 0 };
		for (int i = 0; i < pages.length; i++)
		{
			showPage(remote, pages[i]);
			assertEquals(str(titles[i]), title.getText().toString());
		}
	}
}
