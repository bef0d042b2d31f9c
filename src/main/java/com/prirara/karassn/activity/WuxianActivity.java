/*
 * Sends a wireless siren's on/off state and code to the chosen alarm system as one SMS. The switch
 * button only flips a local flag and its image. Submit reads that flag as "1" or "0" together with
 * the code field's text, joins them between two string resources and hands the result to the
 * MessageCenter singleton. The screen registers itself as the singleton's context on create and
 * resume, and the back button and back key both close it with a slide-down animation.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

/**
 * Wireless siren: turns the siren on or off and sets its code, sent as one message.
 */
public class WuxianActivity extends Activity
{
	/**
	 * Starts off, as the layout shows it; each tap on imageButtonSwitch flips it.
	 */
	private boolean switchOn = false;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wuxian_layout);
		bindListener();
		MessageCenter.getInstance().context = this;
	}

	protected void onResume()
	{
		super.onResume();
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
				WuxianActivity.this.finish();
				WuxianActivity.this.overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			}
		});
		findViewById(R.id.imageButtonSwitch).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The flag is flipped first so that the image chosen next matches the new state;
				// tapping on, then off, sends "1" and then "0".
				WuxianActivity.this.switchOn = !WuxianActivity.this.switchOn;
				((ImageButton)v).setImageResource(WuxianActivity.this.switchOn ? R.drawable.switch_on : R.drawable.switch_off);
			}
		});
		findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Example: switch on and code "4711" give Siren_switch_test + "1" +
				// Siren_code_test + "4711"; the code goes out as typed.
				MessageCenter.getInstance().SendMessage(
					WuxianActivity.this.getResources().getString(R.string.Siren_switch_test) +
					(WuxianActivity.this.switchOn ? "1" : "0") +
					WuxianActivity.this.getResources().getString(R.string.Siren_code_test) +
					((EditText)WuxianActivity.this.findViewById(R.id.wuxianAddress)).getText().toString(),
					WuxianActivity.this);
			}
		});
	}
}
