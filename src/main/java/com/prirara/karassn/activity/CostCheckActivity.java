/*
 * Builds one of two fixed-label text messages from a two-page form that the user swipes through in
 * a ViewPager, and sends it through the shared MessageCenter singleton. The first page takes a
 * message body and a number. The second page takes a report number and a day/hour/minute time,
 * which is picked on three cyclic wheels and echoed into a read-only field. onPageSelected stores
 * the visible page in pageNumber, and the submit handler reads that value to decide which page's
 * fields to send. A local adapter class inflates both pages once and keeps them for the activity's
 * life, so wheel positions and typed text survive swiping.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

import java.util.Locale;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class CostCheckActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.costcheck_layout);
		initView();
		bindLinstener();
		MessageCenter.getInstance().context = this;
	}

	@Override  
    protected void onResume() {  
        super.onResume();    
        // This is reassigned on resume because other screens write the same singleton field, and
        // it must point back here once this screen is in front again.
        MessageCenter.getInstance().context = this;
    }  
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			overridePendingTransition(R.anim.hold, R.anim.push_down_out); // 渐出效果
			// As with the back button, the activity finishes with the slide-down transition, and
			// super is skipped for this key.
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
				CostCheckActivity.this.finish();
				CostCheckActivity.this.overridePendingTransition(R.anim.hold, R.anim.push_down_out);
			}
        });
		this.findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Picks a branch by the default locale's language code, "en" or anything else;
				// inside each branch, pageNumber selects the page whose fields are sent.
				if(Locale.getDefault().getLanguage().equals("en"))//语言是英文时
				{
					switch(pageNumber)
					{
					case 0:
						// Page 0 sends the messageContent text and phoneNumber1, each placed after
						// its fixed label on its own line.
						MessageCenter.getInstance().SendMessage(
								  "余额定时查询1：\n" + "短信内容:\n" + ((EditText)CostCheckActivity.this.findViewById(R.id.messageContent)).getText().toString() 
								+ "\n" + "运营商号码:\n" + ((EditText)CostCheckActivity.this.findViewById(R.id.phoneNumber1)).getText().toString(),
								CostCheckActivity.this);
						break;
					case 1:
						// Page 1 sends the current timeInput text, for example "01/08：05" for day
						// 1 at 08:05, followed by phoneNumber2.
						MessageCenter.getInstance().SendMessage(
								  "余额定时查询2：\n" + "报告时间（日/时：分）：\n" + ((EditText)CostCheckActivity.this.findViewById(R.id.timeInput)).getText().toString() 
								+ "\n" + "报告号码：\n" + ((EditText)CostCheckActivity.this.findViewById(R.id.phoneNumber2)).getText().toString(),
								CostCheckActivity.this);
						break;
					}
				}
				else	//其他语言时
				{
					switch(pageNumber)
					{
					case 0:
						MessageCenter.getInstance().SendMessage(
								  "余额定时查询1：\n" + "短信内容:\n" + ((EditText)CostCheckActivity.this.findViewById(R.id.messageContent)).getText().toString() 
								+ "\n" + "运营商号码:\n" + ((EditText)CostCheckActivity.this.findViewById(R.id.phoneNumber1)).getText().toString(),
								CostCheckActivity.this);
						break;
					case 1:
						MessageCenter.getInstance().SendMessage(
								  "余额定时查询2：\n" + "报告时间（日/时：分）：\n" + ((EditText)CostCheckActivity.this.findViewById(R.id.timeInput)).getText().toString() 
								+ "\n" + "报告号码：\n" + ((EditText)CostCheckActivity.this.findViewById(R.id.phoneNumber2)).getText().toString(),
								CostCheckActivity.this);
						break;
					}
				}
			}
        });
	}
 

	/**
	 * Holds the index of the visible page, 0 or 1. It starts at 0 to match setCurrentItem(0), and
	 * only onPageSelected changes it.
	 */
	private Integer pageNumber = 0;
	
	public void initView()
	{
		// Both pages, with their wheels and fields, live inside this pager, so findViewById on the
		// activity reaches them once the pages are attached.
		ViewPager Content = (ViewPager)this.findViewById(R.id.Content);

		// Serves a fixed set of two pages whose views are created eagerly in the constructor
		// rather than on demand in instantiateItem.
		class MyAdapter extends PagerAdapter{
			private View ViewList[] = new View[2];
			private LayoutInflater mInflater;
			
			public MyAdapter(){
				this.mInflater = LayoutInflater.from(CostCheckActivity.this);
				// The pages are inflated with no parent, so the pager becomes their parent when
				// instantiateItem adds them.
				this.ViewList[0] = mInflater.inflate(R.layout.costcheck_page1_layout,null);
				this.ViewList[1] = mInflater.inflate(R.layout.costcheck_page2_layout,null);
				((EditText)this.ViewList[1].findViewById(R.id.timeInput)).setInputType(InputType.TYPE_NULL);
				// timeInput takes no keyboard input (TYPE_NULL); it starts on the time the wheels
				// show, and only the wheel listeners below change it. Each adapter starts at 0, so
				// an item index equals its value. Day is 0..31 and starts on 1, hour is 0..23,
				// minute is 0..59. "%1$,02d" zero-pads to two digits; the grouping flag has no
				// effect below 1000.
				initWheel(R.id.timeDay,this.ViewList[1],new NumericWheelAdapter(CostCheckActivity.this, 0, 31, "%1$,02d"),1);
				initWheel(R.id.timeHour,this.ViewList[1],new NumericWheelAdapter(CostCheckActivity.this, 0, 23, "%1$,02d"),0);
				initWheel(R.id.timeMinute,this.ViewList[1],new NumericWheelAdapter(CostCheckActivity.this, 0, 59, "%1$,02d"),0);
				((EditText)this.ViewList[1].findViewById(R.id.timeInput)).setText(
						  String.format("%1$,02d", ((WheelView)this.ViewList[1].findViewById(R.id.timeDay)).getCurrentItem()) + "/"
						+ String.format("%1$,02d", ((WheelView)this.ViewList[1].findViewById(R.id.timeHour)).getCurrentItem()) + "："
						+ String.format("%1$,02d", ((WheelView)this.ViewList[1].findViewById(R.id.timeMinute)).getCurrentItem()));
				((WheelView)this.ViewList[1].findViewById(R.id.timeDay)).addScrollingListener(new OnWheelScrollListener() {
					@Override
					public void onScrollingStarted(WheelView wheel) {}
					// When the day wheel stops, timeInput is rebuilt from all three wheels, not
					// just this one, so it always shows the full current time.
					@Override
					public void onScrollingFinished(WheelView wheel) {
						((EditText)CostCheckActivity.this.findViewById(R.id.timeInput)).setText(
								  String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeDay)).getCurrentItem()) + "/"
								+ String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeHour)).getCurrentItem()) + "："
								+ String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeMinute)).getCurrentItem()));
					}
		        });
				((WheelView)this.ViewList[1].findViewById(R.id.timeMinute)).addScrollingListener(new OnWheelScrollListener() {
					@Override
					public void onScrollingStarted(WheelView wheel) {}
					// When the minute wheel stops, timeInput gets the same full rebuild from all
					// three wheels.
					@Override
					public void onScrollingFinished(WheelView wheel) {
						((EditText)CostCheckActivity.this.findViewById(R.id.timeInput)).setText(
								  String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeDay)).getCurrentItem()) + "/"
								+ String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeHour)).getCurrentItem()) + "："
								+ String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeMinute)).getCurrentItem()));
					}
		        });
				((WheelView)this.ViewList[1].findViewById(R.id.timeHour)).addScrollingListener(new OnWheelScrollListener() {
					@Override
					public void onScrollingStarted(WheelView wheel) {}
					// When the hour wheel stops, timeInput gets the same full rebuild from all
					// three wheels.
					@Override
					public void onScrollingFinished(WheelView wheel) {
						((EditText)CostCheckActivity.this.findViewById(R.id.timeInput)).setText(
								  String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeDay)).getCurrentItem()) + "/"
								+ String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeHour)).getCurrentItem()) + "："
								+ String.format("%1$,02d", ((WheelView)CostCheckActivity.this.findViewById(R.id.timeMinute)).getCurrentItem()));
					}
		        });
			}
			// 这个方法用来告诉ViewPager有几个View需要来左右滑动 
			@Override
			public int getCount() {return ViewList.length;}

			// 初始化一个View 
			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager)container).addView(ViewList[position], 0);
				// The page view itself is returned as the key object, which isViewFromObject then
				// matches by identity.
				return ViewList[position];
			}
			
			// 从ViewPager中删除一个View
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(ViewList[position]);
			}
			// 这个方法来判断是否由对象生成界面
			@Override
			public boolean isViewFromObject(View view, Object object) {
				// destroyItem only detaches the view and leaves it in ViewList, so a page that is
				// added again later keeps its entered text and wheel positions.
				return view == object;
			}@Override
			public void startUpdate(View arg0) {}
			@Override
			public void finishUpdate(View arg0) {}
			
			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {}
			@Override
			public Parcelable saveState() {
				// Returning null means the adapter keeps no state of its own across activity
				// recreation.
				return null;
			}
		}
		
		Content.setAdapter(new MyAdapter());
		// The change listener is registered after this call, so the first title and indicator
		// images come from the layout, not from onPageSelected.
		Content.setCurrentItem(0);
		Content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Both dots are first reset to page_sel, then the dot for the selected page is
			// switched to page_nor, so page_nor marks the current page.
			@Override
			public void onPageSelected(int position) {
				((ImageView)CostCheckActivity.this.findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_sel);
				((ImageView)CostCheckActivity.this.findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_sel);
				// The position is stored so that the submit handler sends this page's fields.
				pageNumber = position;
				switch(position){
				case 0:
					((TextView)CostCheckActivity.this.findViewById(R.id.navBarTitle)).setText(CostCheckActivity.this.getResources().getString(R.string.Telephone_fare_check_timer_1));
					((ImageView)CostCheckActivity.this.findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_nor);
					break;
				case 1:
					((TextView)CostCheckActivity.this.findViewById(R.id.navBarTitle)).setText(CostCheckActivity.this.getResources().getString(R.string.Telephone_fare_check_timer_2));
					((ImageView)CostCheckActivity.this.findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_nor);
					break;
				default:
					
					break;
				}
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
		});
	}
	
	/**
	 * 应用滚轮
	 * @param resID
	 * @param paraent
	 * @param numericWheelAdapter
	 * @param defValue
	 */
	@SuppressWarnings("deprecation")
	private void initWheel(int resID,View paraent, NumericWheelAdapter numericWheelAdapter,int defValue) {
		// The wheel is looked up inside the given page view because the adapter constructor calls
		// this before the page is attached to the activity.
		WheelView wV = (WheelView) paraent.findViewById(resID);
		wV.setViewAdapter(numericWheelAdapter);
		wV.setCurrentItem(defValue);
		// The wheel is cyclic, so scrolling past the last value wraps to the first; for example,
		// minute 59 goes to 00.
		wV.setCyclic(true);
		// Scrolling settles with a slight pull-back and overshoot.
		wV.setInterpolator(new AnticipateOvershootInterpolator());
	}
}
