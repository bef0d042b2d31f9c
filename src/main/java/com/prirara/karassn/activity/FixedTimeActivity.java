/*
 * Lets the user pick a start and an end time on four cyclic number wheels and choose days with
 * seven check boxes, then builds one text string from them and hands it to
 * MessageCenter.SendMessage. initView sets up the wheels and seeds two keyboard-less text fields
 * with "HH:MM" strings. The scroll listeners bound in bindLinstener rewrite those fields each time
 * a wheel stops, and submit reads the fields, not the wheels. MessageCenter's shared context is
 * set to this activity on create and on resume, and the back exits use the hold/push-down
 * transition.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class FixedTimeActivity extends Activity
{     
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fixedtime_layout); 
        
    	initView();
    	bindLinstener();
    	
    	MessageCenter.getInstance().context = this;
    }
    
    protected void onResume() 
	{
    	super.onResume();
    	
    	// Resetting the singleton's context on resume points it back here after another activity
    	// has taken it over.
    	MessageCenter.getInstance().context = this;
    }
    
    private void initView()
	{
    	// Hours run 0–23 and minutes 0–59, both starting at index 0, so a wheel's current item
    	// index equals its value; the format pads it to two digits, so 7 shows as "07".
    	initWheel(R.id.startTimeHour, new NumericWheelAdapter(this, 0, 23, "%1$,02d"), 0);
    	initWheel(R.id.startTimeMinute, new NumericWheelAdapter(this, 0, 59, "%1$,02d"), 0);
    	initWheel(R.id.endTimeHour, new NumericWheelAdapter(this, 0, 23, "%1$,02d"), 0);
    	initWheel(R.id.endTimeMinute, new NumericWheelAdapter(this, 0, 59, "%1$,02d"), 0);
    	
    	((EditText)findViewById(R.id.startInput)).setInputType(InputType.TYPE_NULL);
    	((EditText)findViewById(R.id.endInput)).setInputType(InputType.TYPE_NULL);
    	// The fields start on the times the wheels show, so a submit before any scroll sends those.
    	((EditText)findViewById(R.id.startInput)).setText(String.format("%1$,02d", ((WheelView)findViewById(R.id.startTimeHour)).getCurrentItem()) + ":" + String.format("%1$,02d", ((WheelView)findViewById(R.id.startTimeMinute)).getCurrentItem()));
    	((EditText)findViewById(R.id.endInput)).setText(String.format("%1$,02d", ((WheelView)findViewById(R.id.endTimeHour)).getCurrentItem()) + ":" + String.format("%1$,02d", ((WheelView)findViewById(R.id.endTimeMinute)).getCurrentItem()));
	}
    
    public boolean onKeyDown(int iKeyCode, KeyEvent event) 
	{
	    boolean bReturnValue = true;
	    switch (iKeyCode)
	    {			  
		    // Back key behaves like the on-screen back button, finishing with the same transition.
		    case KeyEvent.KEYCODE_BACK:
		    	finish();
		    	overridePendingTransition(R.anim.hold, R.anim.push_down_out);
		    	
		    	bReturnValue = false;
		    	break;
		    default:		 		  
		    	bReturnValue =  super.onKeyDown(iKeyCode, event);
		    	break;
	    }
	    
	    return bReturnValue ;
	}
    
    public void bindLinstener()
	{
    	findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
    	findViewById(R.id.buttonBack).setOnClickListener(
    		new OnClickListener(){  
					public void onClick(View v) {
						finish();
						overridePendingTransition(R.anim.hold, R.anim.push_down_out);
					}			
		});
    	
    	((WheelView)findViewById(R.id.startTimeHour)).addScrollingListener(
    		new OnWheelScrollListener(){
				// Each of the four listeners rebuilds the whole "HH:MM" string from both wheels of
				// its pair, so stopping either the hour or the minute wheel refreshes the field;
				// hour 9 with minute 5 gives "09:05".
				public void onScrollingFinished(WheelView wheel) {
					((EditText)findViewById(R.id.startInput)).setText(new StringBuilder().append(String.format("%1$,02d", ((WheelView)findViewById(R.id.startTimeHour)).getCurrentItem())).append(":").
																			   		append(String.format("%1$,02d", ((WheelView)findViewById(R.id.startTimeMinute)).getCurrentItem())).toString());
				}
				// Only the finished event updates the field; nothing changes while a wheel is
				// still moving.
				public void onScrollingStarted(WheelView wheel) {}
    	});
    	
    	((WheelView)findViewById(R.id.startTimeMinute)).addScrollingListener(
        	new OnWheelScrollListener(){
    			public void onScrollingFinished(WheelView wheel) {
    				((EditText)findViewById(R.id.startInput)).setText(new StringBuilder().append(String.format("%1$,02d", ((WheelView)findViewById(R.id.startTimeHour)).getCurrentItem())).append(":").
		   																		append(String.format("%1$,02d", ((WheelView)findViewById(R.id.startTimeMinute)).getCurrentItem())).toString());
    			}
    			public void onScrollingStarted(WheelView wheel) {}
    	});
    	
    	((WheelView)findViewById(R.id.endTimeHour)).addScrollingListener(
    		new OnWheelScrollListener(){
				// Same rebuild for the end-time field, reading the end hour and end minute wheels.
				public void onScrollingFinished(WheelView wheel) {
					((EditText)findViewById(R.id.endInput)).setText(new StringBuilder().append(String.format("%1$,02d", ((WheelView)findViewById(R.id.endTimeHour)).getCurrentItem())).append(":").
																			   		append(String.format("%1$,02d", ((WheelView)findViewById(R.id.endTimeMinute)).getCurrentItem())).toString());
				}
				public void onScrollingStarted(WheelView wheel) {}
    	});
    	
    	((WheelView)findViewById(R.id.endTimeMinute)).addScrollingListener(
        	new OnWheelScrollListener(){
    			public void onScrollingFinished(WheelView wheel) {
    				((EditText)findViewById(R.id.endInput)).setText(new StringBuilder().append(String.format("%1$,02d", ((WheelView)findViewById(R.id.endTimeHour)).getCurrentItem())).append(":").
		   																		append(String.format("%1$,02d", ((WheelView)findViewById(R.id.endTimeMinute)).getCurrentItem())).toString());
    			}
    			public void onScrollingStarted(WheelView wheel) {}
    	});
    	
    	findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
    	findViewById(R.id.buttonSubmit).setOnClickListener(
    		new OnClickListener(){  
					public void onClick(View v) {
						// Day digits are appended in box order, so checking the second and fifth
						// boxes gives "25"; with no box checked the string stays empty and is sent
						// as it is.
						String tempString = "";
						if(((CheckBox)findViewById(R.id.check1)).isChecked())
				    		tempString += "1";
						if(((CheckBox)findViewById(R.id.check2)).isChecked())
				    		tempString += "2";
						if(((CheckBox)findViewById(R.id.check3)).isChecked())
				    		tempString += "3";
						if(((CheckBox)findViewById(R.id.check4)).isChecked())
				    		tempString += "4";
						if(((CheckBox)findViewById(R.id.check5)).isChecked())
				    		tempString += "5";
						if(((CheckBox)findViewById(R.id.check6)).isChecked())
				    		tempString += "6";
						if(((CheckBox)findViewById(R.id.check7)).isChecked())
				    		tempString += "7";
						
						// The message is three resource strings, each followed by its value in
						// turn: start time, end time, then day digits; the activity is passed to
						// MessageCenter along with it.
						MessageCenter.getInstance().SendMessage(new StringBuilder().append(getResources().getString(R.string.Arm_timer_test)).append(((EditText)findViewById(R.id.startInput)).getText().toString()).
																			  append(getResources().getString(R.string.Disarm_timer_test)).append(((EditText)findViewById(R.id.endInput)).getText().toString()).
																			  append(getResources().getString(R.string.Week_list_test)).append(tempString).toString(), FixedTimeActivity.this);
					}			
		});
	}

	/**
	 * Gives the wheel its number adapter and starting item, makes it cyclic so it wraps from its
	 * last value back to its first, and sets an anticipate-overshoot interpolator on it.
	 */
	private void initWheel(int id, NumericWheelAdapter numericWheelAdapter, int currentItem) {
    	WheelView wheel = (WheelView)findViewById(id);
    
        wheel.setViewAdapter(numericWheelAdapter);
        wheel.setCurrentItem(currentItem);   
        wheel.setCyclic(true);
      
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }
}
