/*
 * Shows a three-page swipeable remote-control screen. Page one's buttons pass short two-digit
 * codes to the shared MessageCenter, and the first three of them also save a status text per phone
 * number in the "devicestatus" preferences and show it in a label. Buttons on pages two and three
 * open other activities that slide up from below. The pager listener rewrites the title bar and
 * the three page dots whenever the page changes. The back button and the back key both finish with
 * a right-slide animation, and MessageCenter's context field is pointed at this activity on create
 * and again on every resume.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

public class RemoteActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before initView and bindLinstener, because both look up views such as
		// R.id.Content, the nav bar title, the page dots and buttonBack in this layout.
		setContentView(R.layout.remote_layout);
		initView();
		bindLinstener();
		// Shared singleton field that every activity here overwrites, so it holds whichever screen
		// set it last.
		MessageCenter.getInstance().context = this;
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Set again on resume because a pushed screen, such as TypeActivity, overwrites the same
		// field while it is in front.
		MessageCenter.getInstance().context = this;
	}
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{
		// The back key closes the screen here so the hold/push_right_in animation pair can be
		// applied; super.onKeyDown is not called for this key.
		if(keyCode == KeyEvent.KEYCODE_BACK) 
		{
			finish(); 
			this.overridePendingTransition(R.anim.hold,R.anim.push_right_in);	
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Wires only the nav bar back button; page buttons get their listeners in MyAdapter's
	 * constructor. GlobalFun.addPressedEffect is attached as the touch listener next to every
	 * click listener in this file.
	 */
	public void bindLinstener() 
	{
		this.findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonBack).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish(); 
				// overridePendingTransition takes effect only when called right after finish, so
				// this order must stay.
				RemoteActivity.this.overridePendingTransition(R.anim.hold,R.anim.push_right_in);	
			} 
		});
	}
	/**
	 * Starts the given activity with FLAG_ACTIVITY_NEW_TASK and slides it in upward while this
	 * screen holds still; TypeActivity reverses this with push_down_out when it closes.
	 */
	public void pushUpActivity(Class<?> activity)
	{
		Intent intent = new Intent();
		intent.setClass(this, activity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent); 
		this.overridePendingTransition(R.anim.push_up_in,R.anim.hold); 
	}
	public void initView() 
	{ 
		ViewPager Content =	(ViewPager)findViewById(R.id.Content);
		Content.setAdapter(new MyAdapter());
		Content.setOnPageChangeListener(new OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
			{ 				
			}
			// Resets all three dots to page_sel, then switches only the new page's dot to page_nor
			// and sets the title. Example: swiping to position 2 shows Program_table_2 and gives
			// pageControl3 page_nor, the other two page_sel.
			@Override
			public void onPageSelected(int position) 
			{
				((ImageView)findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_sel);
				((ImageView)findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_sel);
				((ImageView)findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_sel);
				switch (position) 
				{  
					case 0:
						((TextView)findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Remote_operation));
						((ImageView)findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_nor);
						break;
					case 1:
						((TextView)findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Program_table_1));
						((ImageView)findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_nor);
						break;
					case 2:
						((TextView)findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Program_table_2));
						((ImageView)findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_nor);
						break;
				}  
			}
			@Override
			public void onPageScrollStateChanged(int state) 
			{				
			}			
		});
		Content.setCurrentItem(0);
	}
	/**
	 * Page-one status label, assigned in MyAdapter's constructor and rewritten by the first three
	 * button handlers; it stays null until initView builds the adapter.
	 */
	private TextView deviceStatus;
	/**
	 * Builds all three pages once in its constructor and hands the same view objects to the pager
	 * every time, so listeners and the status text survive a page being removed and added back.
	 */
	private class MyAdapter extends PagerAdapter   
	{	
		private LayoutInflater mInflater = LayoutInflater.from(RemoteActivity.this);
		/**
		 * Size must match getCount, since instantiateItem and destroyItem index this array by
		 * position.
		 */
		private ViewGroup[] ViewList = new ViewGroup[3];
		public MyAdapter()
		{
			ViewList[0] = (ViewGroup)mInflater.inflate(R.layout.remote_page1_layout, null);
			deviceStatus =(TextView) ViewList[0].findViewById(R.id.deviceStatus);
			SharedPreferences sharedPre = getSharedPreferences("devicestatus",MODE_APPEND);
			// The key is MessageCenter's current phone number followed by "devicestatus", so each
			// number keeps its own status; for example number 123 reads "123devicestatus". A
			// number with nothing stored shows the empty default.
			deviceStatus.setText(sharedPre.getString(MessageCenter.getInstance().getPhoneNumber() + "devicestatus", ""));
			ViewList[0].findViewById(R.id.buttonLock).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonLock).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// Sends the code first, then stores arm_status + Away_arm under the same
					// per-number key that the constructor reads, so a later visit shows the last
					// choice.
					MessageCenter.getInstance().SendMessage("00", RemoteActivity.this);
					SharedPreferences sharedPre = getSharedPreferences("devicestatus",MODE_APPEND);
					Editor editor = sharedPre.edit();
					editor.putString(MessageCenter.getInstance().getPhoneNumber() + "devicestatus", getResources().getString(R.string.arm_status) + getResources().getString(R.string.Away_arm));
					// commit writes synchronously, so the value is on disk before the label
					// changes.
					editor.commit();
					deviceStatus.setText(getResources().getString(R.string.arm_status) + getResources().getString(R.string.Away_arm));
				} 
			});
			ViewList[0].findViewById(R.id.buttonHomeLock).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonHomeLock).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					// Same pattern as buttonLock, with code "01" and the Home_arm text.
					MessageCenter.getInstance().SendMessage("01", RemoteActivity.this);
					SharedPreferences sharedPre = getSharedPreferences("devicestatus",MODE_APPEND);
					Editor editor = sharedPre.edit();
					editor.putString(MessageCenter.getInstance().getPhoneNumber() + "devicestatus", getResources().getString(R.string.arm_status) + getResources().getString(R.string.Home_arm));
					editor.commit();
					deviceStatus.setText(getResources().getString(R.string.arm_status) + getResources().getString(R.string.Home_arm));
				} 
			});
			ViewList[0].findViewById(R.id.buttonUnlock).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonUnlock).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// Same pattern again, with code "02" and the Disarm text.
					MessageCenter.getInstance().SendMessage("02", RemoteActivity.this);
					SharedPreferences sharedPre = getSharedPreferences("devicestatus",MODE_APPEND);
					Editor editor = sharedPre.edit();
					editor.putString(MessageCenter.getInstance().getPhoneNumber() + "devicestatus", getResources().getString(R.string.arm_status) + getResources().getString(R.string.Disarm));
					editor.commit();
					deviceStatus.setText(getResources().getString(R.string.arm_status) + getResources().getString(R.string.Disarm));
				} 
			});
			// From here on, page-one buttons only send their code, "03" through "08", and leave
			// the saved status and the label unchanged.
			ViewList[0].findViewById(R.id.buttonListener).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonListener).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					MessageCenter.getInstance().SendMessage("03", RemoteActivity.this); 
				} 
			});
			ViewList[0].findViewById(R.id.buttonOpenSound).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonOpenSound).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					MessageCenter.getInstance().SendMessage("04", RemoteActivity.this);
				} 
			});
			ViewList[0].findViewById(R.id.buttonCloseSound).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonCloseSound).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					MessageCenter.getInstance().SendMessage("05", RemoteActivity.this);
				} 
			});
			ViewList[0].findViewById(R.id.buttonSyncTime).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonSyncTime).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					MessageCenter.getInstance().SendMessage("06", RemoteActivity.this);
				} 
			});
			ViewList[0].findViewById(R.id.buttonCheckStatus).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonCheckStatus).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					MessageCenter.getInstance().SendMessage("07", RemoteActivity.this);
				} 
			});
			ViewList[0].findViewById(R.id.buttonCheckSignal).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[0].findViewById(R.id.buttonCheckSignal).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					MessageCenter.getInstance().SendMessage("08", RemoteActivity.this);
				} 
			});

			// Each page-two button only opens one activity through pushUpActivity.
			ViewList[1] = (ViewGroup)mInflater.inflate(R.layout.remote_page2_layout, null);
			ViewList[1].findViewById(R.id.buttonPhoneNumber).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[1].findViewById(R.id.buttonPhoneNumber).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					pushUpActivity(PhoneNumberActivity.class);	
				} 
			});
			ViewList[1].findViewById(R.id.buttonControl).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[1].findViewById(R.id.buttonControl).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					pushUpActivity(ControlAndCallNumberActivity.class);	
				} 
			});
			ViewList[1].findViewById(R.id.buttonInformation).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[1].findViewById(R.id.buttonInformation).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					pushUpActivity(InformationActivity.class);	
				} 
			});
			ViewList[1].findViewById(R.id.buttonType).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[1].findViewById(R.id.buttonType).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					pushUpActivity(TypeActivity.class);	
				} 
			});
			ViewList[1].findViewById(R.id.buttonDelayTime).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[1].findViewById(R.id.buttonDelayTime).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					pushUpActivity(DelayTimeActivity.class);	
				} 
			});
			ViewList[1].findViewById(R.id.buttonWuxian).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[1].findViewById(R.id.buttonWuxian).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					pushUpActivity(WuxianActivity.class);	
				} 
			});

			// Page-three buttons follow the same pattern as page two.
			ViewList[2] = (ViewGroup)mInflater.inflate(R.layout.remote_page3_layout, null);
			ViewList[2].findViewById(R.id.buttonVolumAndTime).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[2].findViewById(R.id.buttonVolumAndTime).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					pushUpActivity(VolumeAndTimeActivity.class);	
				} 
			});
			ViewList[2].findViewById(R.id.buttonList).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[2].findViewById(R.id.buttonList).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					pushUpActivity(ListActivity.class);	
				} 
			});
			ViewList[2].findViewById(R.id.buttonFixedTime).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[2].findViewById(R.id.buttonFixedTime).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					pushUpActivity(FixedTimeActivity.class);	
				} 
			});
			ViewList[2].findViewById(R.id.buttonName).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[2].findViewById(R.id.buttonName).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					pushUpActivity(NameActivity.class);	
				} 
			});
			ViewList[2].findViewById(R.id.buttonCostCheck).setOnTouchListener(GlobalFun.addPressedEffect);
			ViewList[2].findViewById(R.id.buttonCostCheck).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{ 
					pushUpActivity(CostCheckActivity.class);	
				} 
			}); 
		}	 
		@Override
		public int getCount()
		{
			// Must equal the length of ViewList.
			return 3; 
		}
		@Override
		public Object instantiateItem(View collection, int position)    
		{
			// Any exception while attaching is printed and swallowed, and the page view is still
			// returned as the key object.
			try
			{
				// pages are kept alive, so attach only when not already attached
				if(ViewList[position].getParent() == null) 
				{
					((ViewPager) collection).addView(ViewList[position], 0);  
				}
			}
			catch (Exception e) 
			{ 
				e.printStackTrace();
			}
			return ViewList[position];  
		}
		@Override
		public void destroyItem(View collection, int position, Object view)  
		{
			((ViewPager) collection).removeView(ViewList[position]);	 
		}
		@Override
		public void finishUpdate(View container) 
		{			
		}
		@Override
		public boolean isViewFromObject(View view, Object object) 
		{  
			// Holds because instantiateItem returns the page view itself as its key object.
			return view == object;   
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{	
		}	
		@Override
		public Parcelable saveState() 
		{ 
			// Nothing is saved, so restoreState never receives state from this adapter.
			return null;
		}
		@Override
		public void startUpdate(View container) 
		{	
		}
	};	
}
