/*
 * Shows a screen where up to four phone numbers are typed and then sent together as one text
 * through the shared MessageCenter singleton. The singleton's context field is pointed at this
 * activity whenever the activity is created or resumed. The back key and the back button both
 * close the screen with the same slide-down transition.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

public class ControlAndCallNumberActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.control_layout);
		bindLinstener();
		MessageCenter.getInstance().context = this;
	}

	@Override  
    protected void onResume() {  
        super.onResume();    
        // This is reassigned on every resume because other screens write the same singleton field,
        // so after returning here it would otherwise still point at whichever screen set it last.
        MessageCenter.getInstance().context = this;
    }  
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			overridePendingTransition(R.anim.hold, R.anim.push_down_out); // 渐出效果
			// Back is handled here with finish and the custom transition, and super.onKeyDown is
			// skipped so the default back handling does not also run.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	public void bindLinstener() {
		this.findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ControlAndCallNumberActivity.this.finish();
				// The transition only applies when overridePendingTransition is called right after
				// finish.
				ControlAndCallNumberActivity.this.overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			}
        });
		this.findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Empty fields still get their label; for example, 111 and 222 in the first two
				// fields give "Prog/Call:\n1:111\n2.222\n3.\n4.".
				MessageCenter.getInstance().SendMessage(
						  "Prog/Call:\n1:" + ((EditText)ControlAndCallNumberActivity.this.findViewById(R.id.phoneNumber1)).getText().toString()
						+ "\n2." + ((EditText)ControlAndCallNumberActivity.this.findViewById(R.id.phoneNumber2)).getText().toString()
						+ "\n3." + ((EditText)ControlAndCallNumberActivity.this.findViewById(R.id.phoneNumber3)).getText().toString()
						+ "\n4." + ((EditText)ControlAndCallNumberActivity.this.findViewById(R.id.phoneNumber4)).getText().toString(),
						ControlAndCallNumberActivity.this);
			}
        });
	}
 
}
