/*
 * Each test opens a settings screen by the same path a user takes: list row, remote screen page,
 * then button. It then fills the screen's fields, submits, and checks the exact text of the last
 * SMS sent to the saved device. Screens with pages send only the fields of the page shown, and
 * spinner values go out as positions. The last two tests check a length limit on zone names and
 * that every screen closes both by its back button and by the back key.
 */
package com.prirara.karassn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.karassn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screens opened from the remote screen's second and third pages, each sending one SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivitiesTest extends AppTestBase
{
	@Test
	public void phoneNumbersSendTheFieldsOfThePageShown()
	{
		PhoneNumberActivity screen = settings(1, R.id.buttonPhoneNumber);
		int[] fields = { R.id.phoneNumber1, R.id.phoneNumber2, R.id.phoneNumber3, R.id.phoneNumber4,
				R.id.phoneNumber5, R.id.phoneNumber6, R.id.phoneNumber7, R.id.phoneNumber8 };
		for (int i = 0; i < fields.length; i++)
			type(screen, fields[i], "10" + (i + 1));
		submit(screen);
		// Eight fields are filled, but only the first four go out, each numbered, because page 0
		// is the one shown.
		assertSent("TEL1:\n1.101\n2.102\n3.103\n4.104");

		showPage(screen, 1);
		assertEquals(str(R.string.Alarm_phone_number2), ((TextView)screen.findViewById(R.id.navBarTitle)).getText().toString());
		assertEquals(R.drawable.page_nor, shadowOf(((ImageView)screen.findViewById(R.id.pageControl2)).getDrawable()).getCreatedFromResId());
		submit(screen);
		assertSent("TEL2:\n5.105\n6.106\n7.107\n8.108");

		showPage(screen, 2);
		choose(screen, R.id.spinner1, 2);
		choose(screen, R.id.spinner8, 1);
		submit(screen);
		// Positions are sent for eight spinners: spinner1 at 2 comes right after the prefix, and
		// the others follow as number, dot, position, so 8.1 is spinner8.
		assertSent(str(R.string.Phonetype_test) + "2\n2.0\n3.0\n4.0\n5.0\n6.0\n7.0\n8.1");
	}

	@Test
	public void programmeAndCallNumbersAreSent()
	{
		ControlAndCallNumberActivity screen = settings(1, R.id.buttonControl);
		type(screen, R.id.phoneNumber1, "201");
		type(screen, R.id.phoneNumber2, "202");
		type(screen, R.id.phoneNumber3, "203");
		type(screen, R.id.phoneNumber4, "204");
		submit(screen);
		assertSent("Prog/Call:\n1:201\n2.202\n3.203\n4.204");
	}

	@Test
	public void informationReportSendsBothChoices()
	{
		InformationActivity screen = settings(1, R.id.buttonInformation);
		choose(screen, R.id.spinner1, 2);
		submit(screen);
		// Only the arm report is chosen; the other report's "1" is the value the screen starts
		// with.
		assertSent(str(R.string.Arm_report_test) + "2" + str(R.string.Other_report_test) + "1");
	}

	@Test
	public void zoneTypesSendThePageShown()
	{
		TypeActivity screen = settings(1, R.id.buttonType);
		choose(screen, R.id.spinner1, 3);
		submit(screen);
		assertSent(str(R.string.Zone_type1_test) + "3\n2.0\n3.0\n4.0\n5.0\n6.0\n7.0\n8.0");

		showPage(screen, 1);
		choose(screen, R.id.spinner16, 4);
		submit(screen);
		// On page 1 the first value after the prefix carries no number, and spinner16 at position
		// 4 gives 16.4.
		assertSent(str(R.string.Zone_type2_test) + "0\n10.0\n11.0\n12.0\n13.0\n14.0\n15.0\n16.4");
	}

	@Test
	public void wirelessSirenSwitchesAndSendsItsCode()
	{
		WuxianActivity screen = settings(1, R.id.buttonWuxian);
		ImageButton toggle = (ImageButton)screen.findViewById(R.id.imageButtonSwitch);
		type(screen, R.id.wuxianAddress, "4711");
		toggle.performClick();
		assertEquals(R.drawable.switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		submit(screen);
		// The test toggles once before the first submit, so the "1" sent shows that the flag
		// starts off.
		assertSent(str(R.string.Siren_switch_test) + "1" + str(R.string.Siren_code_test) + "4711");

		toggle.performClick();
		assertEquals(R.drawable.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		submit(screen);
		assertSent(str(R.string.Siren_switch_test) + "0" + str(R.string.Siren_code_test) + "4711");
	}

	@Test
	public void sirenVolumeAndOutputTimeAreSent()
	{
		VolumeAndTimeActivity screen = settings(2, R.id.buttonVolumAndTime);
		choose(screen, R.id.spinner1, 2);
		type(screen, R.id.time, "3");
		submit(screen);
		// Spinner position 2 is sent as "2".
		assertSent(str(R.string.Siren_volumn_test) + "2" + str(R.string.Output_time_test) + "3");
	}

	@Test
	public void homeArmListSendsCheckedZonesInOrder()
	{
		ListActivity screen = settings(2, R.id.buttonList);
		((CheckBox)screen.findViewById(R.id.check11)).setChecked(true);
		((CheckBox)screen.findViewById(R.id.check2)).setChecked(true);
		submit(screen);
		// check11 is set before check2, yet "02" comes first: checked zones go out in zone order,
		// two digits each.
		assertSent(str(R.string.Arm_list_test) + "0211");
	}

	@Test
	public void zoneNamesSendThePageShown()
	{
		NameActivity screen = settings(2, R.id.buttonName);
		type(screen, R.id.name1, "Door");
		type(screen, R.id.name3, "Hall");
		submit(screen);
		assertSent(str(R.string.Zone_name1_test) + "Door\n2.\n3.Hall\n4.");

		showPage(screen, 3);
		type(screen, R.id.name14, "Garage");
		submit(screen);
		// Page 3 starts with an empty name13, so the text after the prefix begins with a line
		// break.
		assertSent(str(R.string.Zone_name4_test) + "\n14.Garage\n15.\n16.");
	}

	@Test
	public void zoneNameTakesSixteenCharactersOrEightWithANonAsciiOne()
	{
		NameActivity screen = settings(2, R.id.buttonName);
		EditText ascii = (EditText)screen.findViewById(R.id.name1);
		typeKeys(ascii, "abcdefghijklmnopqrst");
		assertEquals("abcdefghijklmnop", ascii.getText().toString());

		EditText wide = (EditText)screen.findViewById(R.id.name2);
		// The first character is non-ASCII, and the field then stops at eight characters in all.
		typeKeys(wide, "\u95e8abcdefghij");
		assertEquals("\u95e8abcdefg", wide.getText().toString());
	}

	@Test
	public void everySettingsScreenClosesOnBackButtonAndBackKey()
	{
		int[][] buttons = { { 1, R.id.buttonPhoneNumber }, { 1, R.id.buttonControl }, { 1, R.id.buttonInformation },
				{ 1, R.id.buttonType }, { 1, R.id.buttonDelayTime }, { 1, R.id.buttonWuxian }, { 2, R.id.buttonVolumAndTime },
				{ 2, R.id.buttonList }, { 2, R.id.buttonFixedTime }, { 2, R.id.buttonName }, { 2, R.id.buttonCostCheck } };
		for (int[] button : buttons)
		{
			// Each screen is opened twice, because one that is already finishing cannot be used
			// for the second check.
			Activity screen = settings(button[0], button[1]);
			screen.findViewById(R.id.buttonBack).performClick();
			assertTrue(screen.getLocalClassName(), screen.isFinishing());

			screen = settings(button[0], button[1]);
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(screen.getLocalClassName(), screen.isFinishing());
		}
	}

	/** Types one key at a time, as a keyboard does, so the field's length filter sees each. */
	private static void typeKeys(EditText field, String text)
	{
		for (char c : text.toCharArray())
			field.getText().append(c);
	}
}
