/*
 * Shows the saved devices as a list of buttons, one per phone number stored in the "devicelist"
 * preferences, and lets the user add, open or edit them. initData rebuilds deviceList on create
 * and on each resume, and MyAdapter reads that list by position. A tap stores the row's name and
 * number in the MessageCenter singleton, then opens RemoteActivity; a long press does the same for
 * DeviceInfoActivity. On first run a four-page ViewPager guide covers the list until its last page
 * is reached.
 */
package com.prirara.karassn.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.DeviceInfo;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class IndexActivity extends android.app.ListActivity
{
	private Button buttonAdd = null;
	/**
	 * initData replaces this with a fresh list each time it runs. The row adapter and the click
	 * handlers index into whichever list is current, so the data and the adapter must be refreshed
	 * together.
	 */
	private ArrayList<DeviceInfo> deviceList = null;
	private MyAdapter adapter = null;
	/**
	 * The guide page last selected, kept at 0, 1 or 2; page 3 closes the guide without updating
	 * it.
	 */
	private Integer pageNumber = 0;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.index_layout);

		this.buttonAdd = ((Button)findViewById(R.id.buttonAdd));

		bindListener();

		// This must run before the adapter is set, because getCount reads deviceList, which is
		// null until initData fills it.
		initData();

		this.adapter = new MyAdapter(this);
		setListAdapter(this.adapter);

		MessageCenter.getInstance().context = this;

		// The guide shows while the "helper" flag is missing or false; reaching page 3 of the
		// guide stores it as true.
		SharedPreferences sp = getSharedPreferences("setting", Context.MODE_APPEND);
		if (sp.getBoolean("helper",false) == false)
			initHelperView();
	}

	/**
	 * Makes the guide pager and its page dots visible over the list and wires up their adapter and
	 * listener; onCreate calls it when the flag is not set.
	 */
	public void initHelperView()
	{
		ViewPager Content = (ViewPager)findViewById(R.id.helper);
		Content.setVisibility(View.VISIBLE);
		findViewById(R.id.pageControl).setVisibility(View.VISIBLE);
		// Pages of the first-run guide
		class MyAdapter extends PagerAdapter
		{
			private LayoutInflater mInflater = LayoutInflater.from(IndexActivity.this);
			/**
			 * All four pages are inflated once in the constructor and reused, so instantiateItem
			 * and destroyItem only attach and detach the same View objects by position.
			 */
			private View[] ViewList = new View[4];

			public MyAdapter()
			{
				this.ViewList[0] = this.mInflater.inflate(R.layout.setup_1, null);
				this.ViewList[1] = this.mInflater.inflate(R.layout.setup_2, null);
				this.ViewList[2] = this.mInflater.inflate(R.layout.setup_3, null);
				this.ViewList[3] = this.mInflater.inflate(R.layout.setup_4, null);
			}

			public int getCount()
			{
				return 4;
			}

			public Object instantiateItem(View collection, int position)
			{
				((ViewPager)collection).addView(this.ViewList[position], 0);
				// Returning the page view itself as the key is what lets isViewFromObject compare
				// by identity.
				return this.ViewList[position];
			}

			public void destroyItem(View collection, int position, Object view)
			{
				((ViewPager)collection).removeView(this.ViewList[position]);
			}

			public boolean isViewFromObject(View view, Object object)
			{
				return view == object;
			}

			public void finishUpdate(View container)
			{
			}

			public void restoreState(Parcelable state, ClassLoader loader)
			{
			}

			public Parcelable saveState()
			{
				return null;
			}

			public void startUpdate(View container)
			{
			}
		}
		ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener()
		{
			// All three dots are reset to page_sel, and then the selected page's dot is set to
			// page_nor. Only three dots exist, for pages 0 to 2, because page 3 hides the guide at
			// once.
			public void onPageSelected(int position)
			{
				((ImageView)IndexActivity.this.findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_sel);
				((ImageView)IndexActivity.this.findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_sel);
				((ImageView)IndexActivity.this.findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_sel);
				switch (position) 
				{
					default:
					break;
					case 0:
						((ImageView)IndexActivity.this.findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_nor);
						IndexActivity.this.pageNumber = 0;
					break;
					case 1:
						((ImageView)IndexActivity.this.findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_nor);
						IndexActivity.this.pageNumber = 1;
					break;
					case 2:
						((ImageView)IndexActivity.this.findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_nor);
						IndexActivity.this.pageNumber = 2;
					break;
					// Reaching the last page closes the guide at once and saves the flag so it is
					// not shown again.
					case 3:
						IndexActivity.this.findViewById(R.id.helper).setVisibility(View.GONE);
						IndexActivity.this.findViewById(R.id.pageControl).setVisibility(View.GONE);
						SharedPreferences sp = IndexActivity.this.getSharedPreferences("setting", Context.MODE_APPEND);
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("helper", true);
						// The same commit that stores the flag also drops the entry in "setting"
						// keyed by the phone number currently held in MessageCenter.
						editor.remove(MessageCenter.getInstance().getPhoneNumber()); 
						editor.commit();
					break;
				}
			}
			public void onPageScrollStateChanged(int arg0)
			{
			}
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}
		};
		// The listener is attached after setCurrentItem(0), so no onPageSelected fires for the
		// first page, and its dots start as the layout defines them.
		Content.setAdapter(new MyAdapter());
		Content.setCurrentItem(0);
		Content.setOnPageChangeListener(listener);
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// Back asks first. The activity finishes only on YES, and returning here keeps
		// the default back handling from running.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.Are_you_sure_to_exit));
			builder.setPositiveButton(getResources().getString(R.string.YES), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					IndexActivity.this.finish();
					IndexActivity.this.overridePendingTransition(R.anim.hold, R.anim.push_down_out);
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.NO), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});
			builder.show();

			return false;
		}
		return super.onKeyDown(keyCode, msg);
	}

	protected void onResume()
	{
		super.onResume();
		// The list is reloaded from preferences on each resume, so devices stored while another
		// screen was in front appear. MessageCenter's context is pointed back at this activity for
		// the same reason.
		if (this.adapter != null)
		{
			initData();
			this.adapter.notifyDataSetChanged();
		}
		MessageCenter.getInstance().context = this;
	}

	private void initData()
	{
		this.deviceList = new ArrayList<DeviceInfo>();
		SharedPreferences sp = getSharedPreferences("devicelist", Context.MODE_APPEND);
		// Keys are phone numbers and values are display names. The key set is copied before
		// iterating, and HashSet order is unspecified, so rows may change order between reloads.
		// An empty store gives an empty list and no rows.
		Iterator<String> it = new HashSet<String>(sp.getAll().keySet()).iterator();
		while (it.hasNext())
		{
			DeviceInfo info = new DeviceInfo();
			String numberString = it.next();
			info.nameString = sp.getString(numberString, "");
			info.numberString = numberString;
			this.deviceList.add(info);
		}
	}

	private void bindListener()
	{
		this.buttonAdd.setOnTouchListener(GlobalFun.addPressedEffect);
		this.buttonAdd.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Saved devices are capped at 20: with 20 or more, only the dialog is shown and
				// the add screen is not opened.
				if (IndexActivity.this.deviceList.size() >= 20)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(IndexActivity.this);
					builder.setTitle(R.string.Max20_test);
					builder.setNegativeButton(R.string.Dismiss_test, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					builder.show();
					return;
				}
				IndexActivity.this.pushUpActivity(DeviceInfoActivity.class);
			}
		});
	}

	/**
	 * Opens toClass in a new task with the slide-up entry animation; pushRightActivity differs
	 * only in sliding in from the right.
	 */
	public void pushUpActivity(Class<?> toClass)
	{
		Intent intent = new Intent();
		intent.setClass(this, toClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.push_up_in, R.anim.hold);
	}

	public void pushRightActivity(Class<?> toClass)
	{
		Intent intent = new Intent();
		intent.setClass(this, toClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.hold);
	}

	/**
	 * Row adapter over deviceList. getItem returns null and getItemId returns 0, so callers must
	 * go through deviceList by position, as getView does.
	 */
	private class MyAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;

		public MyAdapter(Context context)
		{
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount()
		{
			return IndexActivity.this.deviceList.size();
		}

		public Object getItem(int position)
		{
			return null; 
		}

		public long getItemId(int position)
		{
			return 0L;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A new row is inflated on every call and convertView is ignored, so each row gets
			// fresh listeners bound to its own position.
			View view = this.mInflater.inflate(R.layout.index_listitem_layout, null);
			Button button = (Button)view.findViewById(R.id.button);
			DeviceInfo info = IndexActivity.this.deviceList.get(position);
			button.setText(info.nameString);
			final GestureDetector mGestureDetector = new GestureDetector(IndexActivity.this, 
			new GestureDetector.SimpleOnGestureListener()
			{
				// A long press opens DeviceInfoActivity in edit mode ("willChange") for this
				// device, passing it through MessageCenter. The button is unpressed, so the
				// release that ends the long press is no click.
				public void onLongPress(MotionEvent e)
				{
					button.setPressed(false);
					Intent intent = new Intent();
					intent.setClass(IndexActivity.this, DeviceInfoActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("willChange", true);
					MessageCenter.getInstance().setName(IndexActivity.this.deviceList.get(position).nameString);
					MessageCenter.getInstance().setPhoneNumber(IndexActivity.this.deviceList.get(position).numberString);
					IndexActivity.this.startActivity(intent);
					IndexActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.hold);
				}
			});
			button.setOnTouchListener(new View.OnTouchListener()
			{
				public boolean onTouch(View v, MotionEvent event)
				{
					// Darkens the row while pressed, as on every other button.
					GlobalFun.addPressedEffect.onTouch(v, event);
					// When the detector does not consume the event, returning false lets the
					// button's own touch handling run, and that handling produces the click below.
					return mGestureDetector.onTouchEvent(event);
				}
			});
			button.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Name and number are set in MessageCenter before the push, the same hand-off
					// the long press uses; the intent carries no extras.
					MessageCenter.getInstance().setName(IndexActivity.this.deviceList.get(position).nameString);
					MessageCenter.getInstance().setPhoneNumber(IndexActivity.this.deviceList.get(position).numberString);
					IndexActivity.this.pushRightActivity(RemoteActivity.class);
				}
			});
			return view;
		}
	}
}
