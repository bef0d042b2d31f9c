/*
 * Shows a four-page swipeable form of sixteen name fields and, on submit, sends the four names on
 * the visible page as one text message through the shared MessageCenter. initView installs an
 * adapter that inflates all four pages up front, and a page listener that updates the title, the
 * page dots and pageNumber. bindListener wires the back and submit buttons, and the submit handler
 * uses pageNumber to choose which four fields to read. Each field carries a watcher that caps its
 * length at 16, or at 8 when it holds any character above 128. The activity registers itself as
 * MessageCenter's context on create and again on resume.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

public class NameActivity extends Activity{

	/**
	 * Index of the page shown, 0 to 3. Only the page listener writes it, and the submit handler
	 * reads it to choose which four fields to send. It starts at 0 to match the first page.
	 */
	private Integer pageNumber = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_layout);
		initView();
		bindListener();
		// Makes this activity MessageCenter's context. onResume repeats this because the instance
		// is shared and other activities, such as PhoneNumberActivity, also set it.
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
        // Back is handled here rather than by the default. The activity finishes with the
        // slide-down exit animation and returns without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	finish();
        	// overridePendingTransition has to come right after finish for the animation to apply
        	// to this exit.
        	overridePendingTransition(R.anim.hold, R.anim.push_down_out);
        	return false;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	public void bindListener() {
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
				// The fields are read through the activity's findViewById, which finds them
				// because the current page's view is attached to the ViewPager. Each message is a
				// string resource prefix, then the first name, then "\nN." before each further
				// name. For example, page 0 with names A, B, C and D gives the Zone_name1_test
				// text + "A\n2.B\n3.C\n4.D". Empty fields still add their labels.
				switch (pageNumber) {
				case 0:
					String setcommond0 = getResources().getString(R.string.Zone_name1_test) + ((EditText) findViewById(R.id.name1)).getText().toString() + 
										"\n2." + ((EditText) findViewById(R.id.name2)).getText().toString() +
										"\n3." + ((EditText) findViewById(R.id.name3)).getText().toString() +
										"\n4." + ((EditText) findViewById(R.id.name4)).getText().toString();
					MessageCenter.getInstance().SendMessage(setcommond0,NameActivity.this);
					break;
				case 1:
					String setcommond1 = getResources().getString(R.string.Zone_name2_test) + ((EditText) findViewById(R.id.name5)).getText().toString() + 
											"\n6." + ((EditText) findViewById(R.id.name6)).getText().toString() +
											"\n7." + ((EditText) findViewById(R.id.name7)).getText().toString() +
											"\n8." + ((EditText) findViewById(R.id.name8)).getText().toString();
					MessageCenter.getInstance().SendMessage(setcommond1,NameActivity.this);
					break;
				case 2:
					String setcommond2 = getResources().getString(R.string.Zone_name3_test) + ((EditText) findViewById(R.id.name9)).getText().toString() + 
											"\n10." + ((EditText) findViewById(R.id.name10)).getText().toString() +
											"\n11." + ((EditText) findViewById(R.id.name11)).getText().toString() +
											"\n12." + ((EditText) findViewById(R.id.name12)).getText().toString();
					MessageCenter.getInstance().SendMessage(setcommond2,NameActivity.this);
					break;
				case 3:
					String setcommond3 = getResources().getString(R.string.Zone_name4_test) + ((EditText) findViewById(R.id.name13)).getText().toString() + 
											"\n14." + ((EditText) findViewById(R.id.name14)).getText().toString() +
											"\n15." + ((EditText) findViewById(R.id.name15)).getText().toString() +
											"\n16." + ((EditText) findViewById(R.id.name16)).getText().toString();
					MessageCenter.getInstance().SendMessage(setcommond3,NameActivity.this);
					break;		
				}	
			}
		});
	}
	
	public void initView() {
		ViewPager Content = (ViewPager) findViewById(R.id.Content);
		Content.setAdapter(new MyAdapter());  
        Content.setCurrentItem(0);
        Content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Sets all four dots to page_sel first and then only the selected page's dot to
			// page_nor, so exactly one dot differs. It also sets the title from that page's string
			// resource and stores the index for submit.
			@Override
			public void onPageSelected(int page) {
				((ImageView) findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl4)).setImageResource(R.drawable.page_sel);
				switch (page) {
				case 0:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_name_1));
					((ImageView) findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_nor);
					pageNumber = 0;
					break;
				case 1:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_name_2));
					((ImageView) findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_nor);
					pageNumber = 1;
					break;
				case 2:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_name_3));
					((ImageView) findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_nor);
					pageNumber = 2;
					break;
				case 3:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_name_4));
					((ImageView) findViewById(R.id.pageControl4)).setImageResource(R.drawable.page_nor);
					pageNumber = 3;
					break;
				}	
			}
        	public void onPageScrolled(int a, float b, int c) {}
			public void onPageScrollStateChanged(int a) {}
		});
	}

	 /**
	  * Keeps one inflated view per page for the adapter's whole lifetime, all built in the
	  * constructor. instantiateItem and destroyItem only attach and detach these views, so typed
	  * text survives swiping away and back.
	  */
	 class MyAdapter extends PagerAdapter{
		 
		 private LayoutInflater mInflater = LayoutInflater.from(NameActivity.this);
		 private View[] ViewList = new View[4];
		 
		 public MyAdapter() {
			super();
			// Inflated with a null parent because the ViewPager adds the view itself in
			// instantiateItem. The page's holder is stored as the view's tag, and every field gets
			// its own watcher instance bound to that field.
			ViewList[0] = mInflater.inflate(R.layout.name_page1_layout,null);
			ViewHolder mHolder0 = new ViewHolder();
			mHolder0.name_a = ((EditText)ViewList[0].findViewById(R.id.name1));
			mHolder0.name_b = ((EditText)ViewList[0].findViewById(R.id.name2));
			mHolder0.name_c = ((EditText)ViewList[0].findViewById(R.id.name3));
			mHolder0.name_d = ((EditText)ViewList[0].findViewById(R.id.name4));
			mHolder0.name_a.addTextChangedListener(new MyTextWatcher(mHolder0.name_a));
			mHolder0.name_b.addTextChangedListener(new MyTextWatcher(mHolder0.name_b));
			mHolder0.name_c.addTextChangedListener(new MyTextWatcher(mHolder0.name_c));
			mHolder0.name_d.addTextChangedListener(new MyTextWatcher(mHolder0.name_d));
			ViewList[0].setTag(mHolder0);
			ViewList[1] = mInflater.inflate(R.layout.name_page2_layout,null);
			ViewHolder mHolder1 = new ViewHolder();
			mHolder1.name_a = ((EditText)ViewList[1].findViewById(R.id.name5));
			mHolder1.name_b = ((EditText)ViewList[1].findViewById(R.id.name6));
			mHolder1.name_c = ((EditText)ViewList[1].findViewById(R.id.name7));
			mHolder1.name_d = ((EditText)ViewList[1].findViewById(R.id.name8));
			mHolder1.name_a.addTextChangedListener(new MyTextWatcher(mHolder1.name_a));
			mHolder1.name_b.addTextChangedListener(new MyTextWatcher(mHolder1.name_b));
			mHolder1.name_c.addTextChangedListener(new MyTextWatcher(mHolder1.name_c));
			mHolder1.name_d.addTextChangedListener(new MyTextWatcher(mHolder1.name_d));
			ViewList[1].setTag(mHolder1);
			ViewList[2] = mInflater.inflate(R.layout.name_page3_layout,null);
			ViewHolder mHolder2 = new ViewHolder();
			mHolder2.name_a = ((EditText)ViewList[2].findViewById(R.id.name9));
			mHolder2.name_b = ((EditText)ViewList[2].findViewById(R.id.name10));
			mHolder2.name_c = ((EditText)ViewList[2].findViewById(R.id.name11));
			mHolder2.name_d = ((EditText)ViewList[2].findViewById(R.id.name12));
			mHolder2.name_a.addTextChangedListener(new MyTextWatcher(mHolder2.name_a));
			mHolder2.name_b.addTextChangedListener(new MyTextWatcher(mHolder2.name_b));
			mHolder2.name_c.addTextChangedListener(new MyTextWatcher(mHolder2.name_c));
			mHolder2.name_d.addTextChangedListener(new MyTextWatcher(mHolder2.name_d));
			ViewList[2].setTag(mHolder2);
			ViewList[3] = mInflater.inflate(R.layout.name_page4_layout,null);
			ViewHolder mHolder3 = new ViewHolder();
			mHolder3.name_a = ((EditText)ViewList[3].findViewById(R.id.name13));
			mHolder3.name_b = ((EditText)ViewList[3].findViewById(R.id.name14));
			mHolder3.name_c = ((EditText)ViewList[3].findViewById(R.id.name15));
			mHolder3.name_d = ((EditText)ViewList[3].findViewById(R.id.name16));
			mHolder3.name_a.addTextChangedListener(new MyTextWatcher(mHolder3.name_a));
			mHolder3.name_b.addTextChangedListener(new MyTextWatcher(mHolder3.name_b));
			mHolder3.name_c.addTextChangedListener(new MyTextWatcher(mHolder3.name_c));
			mHolder3.name_d.addTextChangedListener(new MyTextWatcher(mHolder3.name_d));
			ViewList[3].setTag(mHolder3);
		}

        @Override
        public int getCount() {
            // Must equal the length of ViewList and the page cases handled in onPageSelected and
            // in submit.
            return 4;
        }
        @Override
        public void startUpdate(View container) {}
        @Override
        public Object instantiateItem(View collection, int position) {
            ((ViewPager) collection).addView(ViewList[position], 0);
            return ViewList[position];
        }
        /**
         * Only detaches the view; ViewList keeps it for when the page is shown again.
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
		/**
		 * Nothing is saved, so restoreState has nothing to restore.
		 */
		@Override
		public Parcelable saveState() {return null;}
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {}
        
        // Limits input to 16 characters, or 8 once any non-ASCII character is present
        class MyTextWatcher implements TextWatcher {
    		
    		private int maxLen = 16;
    		private EditText editText = null;
    		private ViewHolder mHolder;

    		public MyTextWatcher(EditText editText) {
    			this.editText = editText;
    		}

    		@Override
    		public void onTextChanged(CharSequence s, int start, int before,int count) {
    			// The limit is reset to 16 on every change and lowered to 8 if any char is above
    			// 128. setFilters replaces every filter on the field, not just the length one. A
    			// filter only checks new input, so text already accepted beyond the limit set now
    			// is set again to be cut to it; that nested change sets the limit for what is left.
    			String tmp = editText.getText().toString();
    			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
    	 		for(int i=0;i<tmp.length();i++){
    				// The comparison is strict, so chars up to 128 leave the limit at 16. For
    				// example, "abc" keeps 16, while "ab" plus one CJK character drops it to 8.
    				if(tmp.charAt(i)>128){
    					editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
    				}
    			}
    			// Reads the limit back from index 0, which is the LengthFilter just installed. For
    			// example, 10 chars with one above 128 gives 10 > 8. The text is set again, the
    			// filter cuts it to its first 8 chars, and the cursor is moved to the end, since
    			// setText would otherwise leave it at the start.
    			if(tmp.length()>((InputFilter.LengthFilter)editText.getFilters()[0]).getMax()){
    				editText.setText(tmp);
    				editText.setSelection(editText.length());
    			}
    		}
    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
    		}
    		@Override
    		public void afterTextChanged(Editable s) {	
    		}
    	}
	 }

	// Holds the four name inputs of one page
	public final class ViewHolder{  
		public EditText name_a;
		public EditText name_b;
		public EditText name_c;
		public EditText name_d;
	}

}
