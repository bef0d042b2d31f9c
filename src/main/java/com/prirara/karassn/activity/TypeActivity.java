/*
 * Shows a two-page pager of spinners and, when Submit is pressed, sends one text built from the
 * current page's spinner positions through the shared MessageCenter. The page listener keeps
 * pageNumber in step with the visible page, and that value decides whether spinners 1–8 or 9–16
 * are read. The back button and the back key finish with a slide-down animation, and
 * MessageCenter's context field is pointed at this activity on create and again on resume.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

public class TypeActivity extends Activity
{
	/**
	 * Changed only by onPageSelected; the Submit handler reads it to pick which spinner set to
	 * send.
	 */
	private Integer pageNumber = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.type_layout);
		initView();
		bindLinstener();
		MessageCenter.getInstance().context = this;
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		MessageCenter.getInstance().context = this;
	}
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode == KeyEvent.KEYCODE_BACK) 
		{
			finish();   
			// Pairs with the push_up_in used by RemoteActivity.pushUpActivity, so the screen
			// slides back down.
			this.overridePendingTransition(R.anim.hold,R.anim.push_down_out);   
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	public void bindLinstener() 
	{
		this.findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonBack).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
				TypeActivity.this.overridePendingTransition(R.anim.hold,R.anim.push_down_out);	
			} 
		});
		this.findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonSubmit).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Example: on page 1 with spinners 9 to 16 at positions 2,0,0,0,0,0,0,1 the text
				// is Zone_type2_test + "2\n10.0\n11.0\n12.0\n13.0\n14.0\n15.0\n16.1". Any other
				// pageNumber sends nothing.
				switch(pageNumber)
				{
					case 0:
						MessageCenter.getInstance().SendMessage(getResources().getString(R.string.Zone_type1_test) + getSpinnerValue(R.id.spinner1) + "\n2." + getSpinnerValue(R.id.spinner2) + "\n3." + getSpinnerValue(R.id.spinner3) + "\n4." + getSpinnerValue(R.id.spinner4) + "\n5." + getSpinnerValue(R.id.spinner5) + "\n6." + getSpinnerValue(R.id.spinner6) + "\n7." + getSpinnerValue(R.id.spinner7) + "\n8." + getSpinnerValue(R.id.spinner8), TypeActivity.this);
						break;
					case 1:
						MessageCenter.getInstance().SendMessage(getResources().getString(R.string.Zone_type2_test) + getSpinnerValue(R.id.spinner9) + "\n10." + getSpinnerValue(R.id.spinner10) + "\n11." + getSpinnerValue(R.id.spinner11) + "\n12." + getSpinnerValue(R.id.spinner12) + "\n13." + getSpinnerValue(R.id.spinner13) + "\n14." + getSpinnerValue(R.id.spinner14) + "\n15." + getSpinnerValue(R.id.spinner15) + "\n16." + getSpinnerValue(R.id.spinner16), TypeActivity.this);
						break;
				}
			} 
		});
	}
	/**
	 * Returns the selected index as a decimal string, not the item text; an empty spinner gives
	 * "-1". The lookup searches the whole activity, so it finds a spinner only while its page is
	 * attached to the pager.
	 */
	public String getSpinnerValue(int spinnerId)
	{
		Spinner spinner = ((Spinner)findViewById(spinnerId));
		return spinner.getSelectedItemPosition() + "";
	}
	public void initView() 
	{
		ViewPager Content =	(ViewPager)findViewById(R.id.Content);
		// 内部类,MyAdapter类   
		class MyAdapter extends PagerAdapter   
		{ 
			private LayoutInflater mInflater = LayoutInflater.from(TypeActivity.this); 
			/**
			 * Two pages, matching getCount; both are inflated once and reused.
			 */
			private View[] ViewList = new View[2];  
			public MyAdapter()
			{ 
				ViewList[0] = mInflater.inflate(R.layout.type_page1_layout,null);   
				ViewList[1] = mInflater.inflate(R.layout.type_page2_layout,null);   
			}	 
			@Override
			public int getCount() 
			{ 
				return 2;
			}
		    @Override
		    public Object instantiateItem(View collection, int position) 
		    {  
				((ViewPager) collection).addView(ViewList[position], 0);
				// The page view itself is the key object that isViewFromObject compares.
				return ViewList[position];
		    }
			/**
			 * Only detaches; the view stays in ViewList for the next instantiateItem.
			 */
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
				return view == object;   
			}
			@Override
			public void restoreState(Parcelable state, ClassLoader loader)
			{				
			}		 
			@Override
			public Parcelable saveState() 
			{ 
				return null;
			}
			@Override
			public void startUpdate(View container) 
			{				
			}	 
		};	
		
		Content.setAdapter(new MyAdapter());
		Content.setCurrentItem(0);
		// Registered after setCurrentItem(0), so for the first page pageNumber relies on its 0
		// initializer.
		Content.setOnPageChangeListener(new OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
			{ 				
			}
			@Override
			public void onPageSelected(int position) 
			{
				((ImageView)findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_sel);
				((ImageView)findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_sel);
				switch (position) 
				{  
					case 0:
						((TextView)findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_type_1));
						((ImageView)findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_nor);
						pageNumber = 0;
						break;
					case 1:
						((TextView)findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_type_2));
						((ImageView)findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_nor);
						pageNumber = 1;
						break;
				}  
			}
			@Override
			public void onPageScrollStateChanged(int state) 
			{				
			}			
		});
	}
}
