/*
 * Sends the siren volume and output time to the chosen alarm system as one SMS. On submit it joins
 * two string resources with the volume spinner's position and the time field's text, then hands
 * the result to the MessageCenter singleton. The screen registers itself as that singleton's
 * context on create and on resume. Its back button and the back key both close it with the same
 * slide-down animation.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

/**
 * Siren volume and output duration, sent as one message.
 */
public class VolumeAndTimeActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.volumeandtime_layout);
		// Listeners are bound only after setContentView, since findViewById finds nothing before
		// the layout is inflated.
		bindListener();
		MessageCenter.getInstance().context = this;
	}

	protected void onResume()
	{
		super.onResume();
		// Set again on resume because another screen may have taken the shared context while this
		// one was behind it.
		MessageCenter.getInstance().context = this;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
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
				VolumeAndTimeActivity.this.finish();
				VolumeAndTimeActivity.this.overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			}
		});
		findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener()
		{
			// With spinner position 2 and time "3", the text is Siren_volumn_test + "2" +
			// Output_time_test + "3"; the time goes out as typed, with no check.
			public void onClick(View v)
			{
				// The volume is sent as the spinner's position, as the other settings screens do.
				MessageCenter.getInstance().SendMessage(
					VolumeAndTimeActivity.this.getResources().getString(R.string.Siren_volumn_test) +
					((Spinner)VolumeAndTimeActivity.this.findViewById(R.id.spinner1)).getSelectedItemPosition() +
					VolumeAndTimeActivity.this.getResources().getString(R.string.Output_time_test) +
					((EditText)VolumeAndTimeActivity.this.findViewById(R.id.time)).getText().toString(),
					VolumeAndTimeActivity.this);
			}
		});
	}
}
