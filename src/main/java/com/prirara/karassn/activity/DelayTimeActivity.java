/*
 * Shows three numbers, each picked on its own cyclic wheel and mirrored into a read-only text
 * field: two delays from 0 to 255 and a count from 0 to 15. Submit sends them, placed between
 * three string-resource labels, through the shared MessageCenter singleton. onCreate first runs
 * initView, which sets the wheel ranges and starting positions and seeds the fields. It then runs
 * bindLinstener, which wires the back button, the scroll listeners for each wheel, and submit. The
 * submit text reads the fields, not the wheels, so the fields must follow every wheel change.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class DelayTimeActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.delaytime_layout);
		initView();
		bindLinstener();
		// Points the shared singleton at this activity; onResume repeats this because other
		// screens write the same field.
		MessageCenter.getInstance().context = this;
	}

	@Override  
    protected void onResume() {  
        super.onResume();    
        MessageCenter.getInstance().context = this;
    }  
	
	private void initView() {
		initWheel(R.id.delayTime,new NumericWheelAdapter(DelayTimeActivity.this, 0, 255),0);
		initWheel(R.id.enterDelayTime,new NumericWheelAdapter(DelayTimeActivity.this, 0, 255),0);
		// Each adapter starts at 0, so the default index equals the value shown: 0, 0 and 5.
		initWheel(R.id.callNumber,new NumericWheelAdapter(DelayTimeActivity.this, 0, 15),5);
		((EditText)this.findViewById(R.id.delayTimeInput)).setInputType(InputType.TYPE_NULL);
		((EditText)this.findViewById(R.id.enterDelayTimeInput)).setInputType(InputType.TYPE_NULL);
		((EditText)this.findViewById(R.id.callNumberInput)).setInputType(InputType.TYPE_NULL);
		// The fields start on the values the wheels show, so a submit before any scroll sends those.
		((EditText)this.findViewById(R.id.delayTimeInput)).setText(String.valueOf(((WheelView)this.findViewById(R.id.delayTime)).getCurrentItem()));
		((EditText)this.findViewById(R.id.enterDelayTimeInput)).setText(String.valueOf(((WheelView)this.findViewById(R.id.enterDelayTime)).getCurrentItem()));
		((EditText)this.findViewById(R.id.callNumberInput)).setText(String.valueOf(((WheelView)this.findViewById(R.id.callNumber)).getCurrentItem()));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			overridePendingTransition(R.anim.hold, R.anim.push_down_out); // 渐出效果
			// The activity finishes with the slide-down transition, and super is skipped for back
			// so the default handling does not also run.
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
				DelayTimeActivity.this.finish();
				DelayTimeActivity.this.overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			}
        });
		((WheelView)this.findViewById(R.id.delayTime)).addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			// The field is updated only when scrolling ends, so it gets the settled value rather
			// than passing ones.
			@Override
			public void onScrollingFinished(WheelView wheel) {
				((EditText)DelayTimeActivity.this.findViewById(R.id.delayTimeInput)).setText(
						String.valueOf(wheel.getCurrentItem()));}
        });
		((WheelView)this.findViewById(R.id.enterDelayTime)).addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				((EditText)DelayTimeActivity.this.findViewById(R.id.enterDelayTimeInput)).setText(
						String.valueOf(wheel.getCurrentItem()));}
        });
		((WheelView)this.findViewById(R.id.callNumber)).addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				((EditText)DelayTimeActivity.this.findViewById(R.id.callNumberInput)).setText(
						String.valueOf(wheel.getCurrentItem()));}
        });
		this.findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { 
				// No separators are added between labels and values; for example, 30, 10 and 5
				// give the Arm_delay_time_test text, "30", the Entry_time_test text, "10", the
				// Dial_time_test text and "5".
				MessageCenter.getInstance().SendMessage(
						new StringBuilder(getResources().getString(R.string.Arm_delay_time_test))
								.append(((EditText)DelayTimeActivity.this.findViewById(R.id.delayTimeInput)).getText().toString())
						.append(getResources().getString(R.string.Entry_time_test))
								.append(((EditText)DelayTimeActivity.this.findViewById(R.id.enterDelayTimeInput)).getText().toString())
						.append(getResources().getString(R.string.Dial_time_test))
								.append(((EditText)DelayTimeActivity.this.findViewById(R.id.callNumberInput)).getText().toString())
						.toString(),
						DelayTimeActivity.this);
			}
		});
	}
	
	@SuppressWarnings("deprecation")
	private void initWheel(int resID, NumericWheelAdapter numericWheelAdapter,int defValue) {
		// The wheel is looked up on the activity directly, since this layout holds the wheels
		// itself.
		WheelView wV = (WheelView) this.findViewById(resID);
		wV.setViewAdapter(numericWheelAdapter);
		wV.setCurrentItem(defValue);
		// The wheel is cyclic, so the delay wheels wrap from 255 to 0 and the count wheel wraps
		// from 15 to 0.
		wV.setCyclic(true);
		// Scrolling settles with a slight pull-back and overshoot.
		wV.setInterpolator(new AnticipateOvershootInterpolator());
	}
}
