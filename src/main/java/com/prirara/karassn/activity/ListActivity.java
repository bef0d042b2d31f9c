/*
 * A checklist screen: sixteen checkboxes, check1 to check16, are turned into one message that is
 * passed to MessageCenter.SendMessage with this activity. Back and buttonBack both close it with a
 * slide-down animation. The screen sets itself as MessageCenter's context on create and on resume,
 * so that the shared helper refers to the screen in front.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

public class ListActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		bindLinstener();
		MessageCenter.getInstance().context = this;
	}

	protected void onResume()
	{
		super.onResume();
		// This is set again on each resume because other screens overwrite the shared context in
		// their own onCreate and onResume.
		MessageCenter.getInstance().context = this;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The screen finishes here and returns false so the default back handling does not also
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Attaches the shared press-darkening touch listener and a click handler to each of buttonBack
	 * and buttonSubmit.
	 */
	public void bindLinstener()
	{
		findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ListActivity.this.finish();
				ListActivity.this.overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			}
		});
		findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Each checked box appends its two-digit number, in ascending box order and with
				// no separator. For example, with check2 and check10 checked, the Arm_list_test
				// text is followed by "0210". With none checked, only that prefix is sent.
				String contentString = ListActivity.this.getResources().getString(R.string.Arm_list_test);
				if (((CheckBox)ListActivity.this.findViewById(R.id.check1)).isChecked())
					contentString = contentString + "01";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check2)).isChecked())
					contentString = contentString + "02";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check3)).isChecked())
					contentString = contentString + "03";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check4)).isChecked())
					contentString = contentString + "04";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check5)).isChecked())
					contentString = contentString + "05";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check6)).isChecked())
					contentString = contentString + "06";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check7)).isChecked())
					contentString = contentString + "07";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check8)).isChecked())
					contentString = contentString + "08";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check9)).isChecked())
					contentString = contentString + "09";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check10)).isChecked())
					contentString = contentString + "10";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check11)).isChecked())
					contentString = contentString + "11";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check12)).isChecked())
					contentString = contentString + "12";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check13)).isChecked())
					contentString = contentString + "13";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check14)).isChecked())
					contentString = contentString + "14";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check15)).isChecked())
					contentString = contentString + "15";
				if (((CheckBox)ListActivity.this.findViewById(R.id.check16)).isChecked())
					contentString = contentString + "16";
				MessageCenter.getInstance().SendMessage(contentString,
           ListActivity.this);
			}
		});
	}
}
