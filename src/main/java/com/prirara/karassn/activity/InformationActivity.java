/*
 * A report screen. On submit, the selected positions of two spinners are joined with two string
 * resources into one text and passed to MessageCenter.SendMessage together with this activity.
 * Back and buttonBack both close it with the slide-down animation. The screen sets itself as
 * MessageCenter's context on create and on resume.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

public class InformationActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_layout);
		bindListener();
		// After this, spinner2 starts preselected at position 1 rather than 0.
		MessageCenter.getInstance().context = this;
		((Spinner)findViewById(R.id.spinner2)).setSelection(1);
	}

	protected void onResume()
	{
		super.onResume();
		MessageCenter.getInstance().context = this;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes this screen with the same slide-down as buttonBack.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void bindListener()
	{
		findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InformationActivity.this.finish();
				InformationActivity.this.overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			}
		});
		findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Message layout is the Arm_report_test text, the spinner1 index, the
				// Other_report_test text, then the spinner2 index. For example, positions 2 and 1
				// append "2" after the first string and "1" after the second.
				MessageCenter.getInstance().SendMessage(
           InformationActivity.this.getResources().
           getString(R.string.Arm_report_test) + 
					 InformationActivity.this.getSpinnerValue(R.id.spinner1) + 
					 InformationActivity.this.
           getResources().
           getString(R.string.Other_report_test) + 
					 InformationActivity.this.getSpinnerValue(R.id.spinner2)
					 ,InformationActivity.this);
			}
		});
	}

	public String getSpinnerValue(int id)
	{
		// This sends the zero-based selected position, not the item's label; with nothing
		// selected, Spinner reports -1.
		return String.valueOf(((Spinner)findViewById(id)).getSelectedItemPosition());
	}
}
