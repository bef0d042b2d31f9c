/*
 * Shows a three-page swipeable form and, on submit, sends the visible page's values as one text
 * message through the shared MessageCenter. The first two pages give four phone numbers each, and
 * the third gives the selected positions of eight spinners. The page listener set in initView
 * updates the title and page dots and stores pageNumber, which the submit handler reads to choose
 * the page. The adapter only inflates the three pages and adds no input limits to them.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

public class PhoneNumberActivity extends Activity {
	
	/**
	 * Index of the page shown, 0 to 2. The page listener sets it and the submit handler reads it.
	 */
	private Integer pageNumber = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonenumber_layout);
		initView();
		bindLinstener();
		MessageCenter.getInstance().context = this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MessageCenter.getInstance().context = this;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {   
        // Back finishes with the same slide-down exit animation as the back button, instead of the
        // default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	finish();
        	overridePendingTransition(R.anim.hold, R.anim.push_down_out);
        	return false;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	public void bindLinstener() {
		(findViewById(R.id.buttonBack)).setOnTouchListener(GlobalFun.addPressedEffect);
		(findViewById(R.id.buttonBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
	        	overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			}
		});
		
		(findViewById(R.id.buttonSubmit)).setOnTouchListener(GlobalFun.addPressedEffect);
		(findViewById(R.id.buttonSubmit)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, page 0 with only the first number "123" gives
				// "TEL1:\n1.123\n2.\n3.\n4.". Page 1 is built the same way with TEL2: and labels 5
				// to 8.
				switch (pageNumber) {
				case 0:
					String setcommond0 = "TEL1:"+
							"\n1." + ((EditText) findViewById(R.id.phoneNumber1)).getText().toString() + 
							"\n2." + ((EditText) findViewById(R.id.phoneNumber2)).getText().toString() +
							"\n3." + ((EditText) findViewById(R.id.phoneNumber3)).getText().toString() +
							"\n4." + ((EditText) findViewById(R.id.phoneNumber4)).getText().toString();
					MessageCenter.getInstance().SendMessage(setcommond0,PhoneNumberActivity.this);
					break;
				case 1:
					String setcommond1 = "TEL2:"+
							"\n5." + ((EditText) findViewById(R.id.phoneNumber5)).getText().toString() + 
							"\n6." + ((EditText) findViewById(R.id.phoneNumber6)).getText().toString() +
							"\n7." + ((EditText) findViewById(R.id.phoneNumber7)).getText().toString() +
							"\n8." + ((EditText) findViewById(R.id.phoneNumber8)).getText().toString();
					MessageCenter.getInstance().SendMessage(setcommond1,PhoneNumberActivity.this);
					break;
				case 2:
					// The first spinner's value follows the string resource directly, and the
					// other seven get labels 2 to 8. For example, positions 0, 1, 0 begin the text
					// as the resource text + "0\n2.1\n3.0".
					String setcommond2 = getResources().getString(R.string.Phonetype_test) + getSpinnerValue(R.id.spinner1) + 
										"\n2." + getSpinnerValue(R.id.spinner2) +
										"\n3." + getSpinnerValue(R.id.spinner3) +
										"\n4." + getSpinnerValue(R.id.spinner4) +
										"\n5." + getSpinnerValue(R.id.spinner5) +
										"\n6." + getSpinnerValue(R.id.spinner6) +
										"\n7." + getSpinnerValue(R.id.spinner7) +
										"\n8." + getSpinnerValue(R.id.spinner8);
					MessageCenter.getInstance().SendMessage(setcommond2,PhoneNumberActivity.this);
					break;
				}	
			}
		});
		
		
	}
	
	/**
	 * Returns the selected item's zero-based position as a decimal string, not the item's text.
	 * For example, the third item gives "2", and no selection gives "-1" (INVALID_POSITION).
	 */
	public String getSpinnerValue(int resId){
		Spinner spinner = (Spinner)findViewById(resId);
		int element = spinner.getSelectedItemPosition();
		return element+"";
	} 
	
	public void initView() {
		ViewPager Content = (ViewPager) findViewById(R.id.Content);
		Content.setAdapter(new MyAdapter());  
		Content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Resets all three dots to page_sel and then marks only the selected page's dot as
			// page_nor.
			@Override
			public void onPageSelected(int page) {
				((ImageView) findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_sel);
				switch (page) {
				case 0:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Alarm_phone_number1));
					((ImageView) findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_nor);
					pageNumber = 0;
					break;
				case 1:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Alarm_phone_number2));
					((ImageView) findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_nor);
					pageNumber = 1;
					break;
				case 2:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Alarm_phone_type));
					((ImageView) findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_nor);
					pageNumber = 2;
					break;
				
				}	
			}
			public void onPageScrolled(int a, float b, int c) {}
			public void onPageScrollStateChanged(int a) {}
		});
		Content.setCurrentItem(0);
	}
	
	 /**
	  * Holds the three inflated pages for the adapter's lifetime, so entered numbers and spinner
	  * choices survive swiping. getCount must match the array's length.
	  */
	 class MyAdapter extends PagerAdapter{
		 
		 private LayoutInflater mInflater = LayoutInflater.from(PhoneNumberActivity.this);
		 private View[] ViewList = new View[3];
		 
		 public MyAdapter() {
			super();
			ViewList[0] = mInflater.inflate(R.layout.phonenumber_page1_layout,null);
			ViewList[1] = mInflater.inflate(R.layout.phonenumber_page2_layout,null);
			ViewList[2] = mInflater.inflate(R.layout.phonenumber_page3_layout,null);
		}

        @Override
        public int getCount() {
            return 3;
        }
        @Override
        public void startUpdate(View container) {}
        /**
         * Returns the view as its own key, which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(View collection, int position) {
            ((ViewPager) collection).addView(ViewList[position], 0);
            return ViewList[position];
        }
        /**
         * Only detaches the view; it stays cached in ViewList.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView(ViewList[position]);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public void finishUpdate(View container) {}
		@Override
		public Parcelable saveState() {return null;}
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {}
         
         
	 }
}
