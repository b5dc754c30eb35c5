/*
 * Builds the calendar tab: a row of seven weekday labels, a RadioGroup of seven day numbers and a
 * ViewPager of seven day pages, covering today minus four through today plus two. initView fills
 * and styles the views, rebuilds the pages and restores the stored slot. setListener then links
 * the pager and the radio group both ways, so swiping checks a number and checking a number moves
 * the pager. The flag field is the shared state: it names the selected slot, drives the
 * friday-only background in setTextView, and is written to CalendarController on every check
 * change.
 */
package com.norrono.zhongjinwang.view.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.adapter.calendar.ViewPagerAdapter;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.controller.CalendarController;
import com.norrono.zhongjinwang.util.WhatDayUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows seven day pages in a ViewPager kept in sync with a RadioGroup of day numbers. The selected
 * slot is persisted through CalendarController as a weekday string.
 */
public class CalendarFragment extends Fragment {
	
	public static final String ARGUMENTS_NAME = "arg";
	private TextView calendar_title;
	/**
	 * Pages in slot order: index 0 is the monday slot, four days ago, through index 6, the sunday
	 * slot, two days ahead.
	 */
	private List<Fragment> fragments;
	private Fragment fragment_monday;
	private Fragment fragment_tuesday;
	private Fragment fragment_wednesday;
	private Fragment fragment_thursday;
	private Fragment fragment_friday;
	private Fragment fragment_saturday;
	private Fragment fragment_sunday;
	/**
	 * Weekday labels over the numbers. Each shows the weekday of its slot's offset, so text_monday
	 * shows Monday only when today is a Friday.
	 */
	private TextView text_monday;
	private TextView text_tuesday;
	private TextView text_wednesday;
	private TextView text_thursday;
	private TextView text_friday;
	private TextView text_saturday;
	private TextView text_sunday;
	/**
	 * Day-number buttons. After initView re-adds them they are children 0 to 6 of rg_nav_content,
	 * and their ids ending in 3 are what onCheckedChanged switches on.
	 */
	private RadioButton text_monday_number;
	private RadioButton text_tuesday_number;
	private RadioButton text_wednesday_number;
	private RadioButton text_thursday_number;
	private RadioButton text_friday_number;
	private RadioButton text_saturday_number;
	private RadioButton text_sunday_number;
	private RadioGroup rg_nav_content;
	private ViewPager mViewPager;
	/**
	 * Selected slot, "monday" to "sunday": loaded from CalendarController in initView, changed
	 * only in onCheckedChanged, and read by setTextView to pick the friday background.
	 */
	private String flag ;
	private RadioButton currentRb;
	/**
	 * Background of the weekday row, coloured both in initView and on every setTextView call.
	 */
	private LinearLayout linearlayout_title;
	private View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls and reused, so the day fragments and
		// listeners set on it survive when the fragment's view is recreated.
		if (view==null) {
			// With a null root, the layout's root LayoutParams are not applied until the view is
			// attached.
			view = inflater.inflate(R.layout.actvity_calendarment22, null);
		}
		// A View can have only one parent, so the cached view is detached from its old container
		// first; returning it while still attached would make the new container's addView throw
		// IllegalStateException.
		ViewGroup parent = (ViewGroup)view.getParent();
	    if(parent != null){
	        parent.removeView(view);
	    }
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView looks views up through getView(), which is only set once onCreateView has
		// returned, so it runs here rather than there.
		initView();
		// Must follow initView: the listeners are attached to mViewPager and rg_nav_content, which
		// initView assigns, and the calls would throw NullPointerException if those were still
		// null.
		setListener();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Must be paired with onPageEnd under the same page name in onPause for the page duration
		// to be recorded.
		MobclickAgent.onPageStart("CalendarFragment2");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CalendarFragment2");
	}
	private void initView() {
		// Falls back to "friday" when nothing is stored, so the first launch selects today's slot,
		// offset 0.
		flag  = CalendarController.getCalendarFlag(getActivity());
		// Every lookup goes through getView(), which here is the cached root, so a rerun finds the
		// same view objects.
		linearlayout_title = (LinearLayout)getView().findViewById(R.id.linearlayout_title);
		calendar_title = (TextView)getView().findViewById(R.id.calendar_title);
		text_monday = (TextView) getView().findViewById(R.id.text_monday); 
		text_tuesday = (TextView) getView().findViewById(R.id.text_tuesday); 
		text_wednesday = (TextView) getView().findViewById(R.id.text_wednesday); 
		text_thursday = (TextView) getView().findViewById(R.id.text_thursday); 
		text_friday = (TextView) getView().findViewById(R.id.text_friday); 
		text_saturday = (TextView) getView().findViewById(R.id.text_saturday); 
		text_sunday = (TextView) getView().findViewById(R.id.text_sunday); 
		rg_nav_content = (RadioGroup) getView().findViewById(R.id.rg_nav_content3);
		text_monday_number = (RadioButton) getView().findViewById(R.id.text_monday_number3); 
		text_tuesday_number = (RadioButton) getView().findViewById(R.id.text_tuesday_number3); 
		text_wednesday_number = (RadioButton) getView().findViewById(R.id.text_wednesday_number3); 
		text_thursday_number = (RadioButton) getView().findViewById(R.id.text_thursday_number3); 
		text_friday_number = (RadioButton) getView().findViewById(R.id.text_friday_number3); 
		text_saturday_number = (RadioButton) getView().findViewById(R.id.text_saturday_number3); 
		text_sunday_number = (RadioButton) getView().findViewById(R.id.text_sunday_number3); 
		// Labels come from day offsets -4 to +2, so each field name marks a slot position, with
		// offset 0 in the friday slot.
		text_monday.setText(WhatDayUtil.getmWeek(-4));
		text_tuesday.setText(WhatDayUtil.getmWeek(-3));
		text_wednesday.setText(WhatDayUtil.getmWeek(-2));
		text_thursday.setText(WhatDayUtil.getmWeek(-1));
		text_friday.setText(WhatDayUtil.getmWeek(0));
		text_saturday.setText(WhatDayUtil.getmWeek(1));
		text_sunday.setText(WhatDayUtil.getmWeek(2));
		// Day numbers use the same offsets as the labels above, so each number stays under its
		// label.
		text_monday_number.setText(WhatDayUtil.getmDate("dd", -4));
		text_tuesday_number.setText(WhatDayUtil.getmDate("dd", -3));
		text_wednesday_number.setText(WhatDayUtil.getmDate("dd", -2));
		text_thursday_number.setText(WhatDayUtil.getmDate("dd", -1));
		text_friday_number.setText(WhatDayUtil.getmDate("dd", 0));
		text_saturday_number.setText(WhatDayUtil.getmDate("dd", 1));
		text_sunday_number.setText(WhatDayUtil.getmDate("dd", 2));
		
		// The night-mode check is made once here, so a mode change shows only after initView runs
		// again.
		if (AboutController.getNightModle(getActivity())) {
			calendar_title.setBackgroundColor(getResources().getColor(R.color.calendar_title_background_night2));
			calendar_title.setTextColor(getResources().getColor(R.color.gray_text_unselect));
			linearlayout_title.setBackgroundColor(getResources().getColor(R.color.calendar_title_background_night));
			// At night the first five labels share c4 and the last two slots, today plus one and
			// plus two, get c5; the colour follows the slot, not the real weekday.
			text_monday.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			text_tuesday.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			text_wednesday.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			text_thursday.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			text_friday.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			text_saturday.setTextColor(getResources().getColor(R.color.calendar_titletext_c5));
			text_sunday.setTextColor(getResources().getColor(R.color.calendar_titletext_c5));
		}else{
			calendar_title.setBackgroundColor(getResources().getColor(R.color.red_news_top_title_bg));
			calendar_title.setTextColor(getResources().getColor(R.color.white_text_unselect));
			// The day branch styles the same nine views, with c1 for the first five labels and c2
			// for the last two, so each mode fully overwrites the other.
			linearlayout_title.setBackgroundColor(getResources().getColor(R.color.white));
			text_monday.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_tuesday.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_wednesday.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_thursday.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_friday.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_saturday.setTextColor(getResources().getColor(R.color.calendar_titletext_c2));
			text_sunday.setTextColor(getResources().getColor(R.color.calendar_titletext_c2));
		}
		// The buttons are re-added Monday to Sunday so that child index i always matches pager
		// page i; onPageSelected and the performClick calls below rely on this mapping.
		rg_nav_content.removeAllViews();
		rg_nav_content.addView(text_monday_number);
		rg_nav_content.addView(text_tuesday_number);
		rg_nav_content.addView(text_wednesday_number);
		rg_nav_content.addView(text_thursday_number);
		rg_nav_content.addView(text_friday_number);
		rg_nav_content.addView(text_saturday_number);
		rg_nav_content.addView(text_sunday_number);
		// There is one subclass per slot, each fixing its day offset in its constructor: -4 for
		// the monday slot up to 2 for the sunday slot, matching the labels.
		fragment_monday = new CalendarFragmentMonday();
		fragment_tuesday = new CalendarFragmentTuesday();
		fragment_wednesday = new CalendarFragmentWednesday();
		fragment_thursday = new CalendarFragmentThursday();
		fragment_friday = new CalendarFragmentFriday();
		fragment_saturday = new CalendarFragmentSaturday();
		fragment_sunday = new CalendarFragmentSunday();
		// The list order must match the radio button order, because page index and child index are
		// used interchangeably.
		fragments = new ArrayList<Fragment>();
		fragments.add(fragment_monday);
		fragments.add(fragment_tuesday);
		fragments.add(fragment_wednesday);
		fragments.add(fragment_thursday);
		fragments.add(fragment_friday);
		fragments.add(fragment_saturday);
		fragments.add(fragment_sunday);
		// The child fragment manager keeps the day pages under this fragment, so they are created
		// and destroyed along with it.
		mViewPager = (ViewPager) getView().findViewById(R.id.viewpager_flash); 
		mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments)); 
		
		// A switch on a null String throws NullPointerException, so the stored flag must be
		// non-null. An unknown value selects no button and leaves the pager on page 0.
		switch (flag) {
		// Every case does the same steps for its slot; for example, "friday" gives the friday
		// button, page 4 and child 4. setTextView can run first because flag already holds this
		// value.
		case "monday":
			currentRb = text_monday_number;
			setTextView(text_monday_number);
			// The pager moves before the click, so once listeners exist, the click's
			// setCurrentItem targets the page already shown.
			mViewPager.setCurrentItem(0);
			// performClick checks the button in the group. On the first run setListener has not
			// attached its listeners yet, so the page and styling are set directly just above
			// instead of through onCheckedChanged.
			rg_nav_content.getChildAt(0).performClick();
			break;
		case "tuesday":
			currentRb = text_tuesday_number;
			setTextView(text_tuesday_number);
			mViewPager.setCurrentItem(1);
			rg_nav_content.getChildAt(1).performClick();
			break;
		case "wednesday":
			currentRb = text_wednesday_number;
			setTextView(text_wednesday_number);
			mViewPager.setCurrentItem(2);
			rg_nav_content.getChildAt(2).performClick();
			break;
		case "thursday":
			currentRb = text_thursday_number;
			setTextView(text_thursday_number);
			mViewPager.setCurrentItem(3);
			rg_nav_content.getChildAt(3).performClick();
			break;
		case "friday":
			currentRb = text_friday_number;
			setTextView(text_friday_number);
			mViewPager.setCurrentItem(4);
			rg_nav_content.getChildAt(4).performClick();
			break;
		case "saturday":
			currentRb = text_saturday_number;
			setTextView(text_saturday_number);
			mViewPager.setCurrentItem(5);
			rg_nav_content.getChildAt(5).performClick();
			break;
		case "sunday":
			currentRb = text_sunday_number;
			setTextView(text_sunday_number);
			mViewPager.setCurrentItem(6);
			rg_nav_content.getChildAt(6).performClick();
			break;
		default:
			break;
		}
	}
	/**
	 * Links the two controls both ways. Swiping to page i clicks child i, whose check runs
	 * onCheckedChanged, which saves flag, restyles the numbers and sets the page already shown.
	 * Tapping number i runs onCheckedChanged first, and its setCurrentItem(i) leads to
	 * onPageSelected(i), which clicks the button that is already checked. A checked RadioButton
	 * stays checked on click and raises no second change, so the loop ends.
	 */
	private void setListener() {
		// This setter holds a single listener, so running setListener again replaces the old one
		// instead of adding to it; the same holds for setOnCheckedChangeListener below.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
        	@Override  
            public void onPageSelected(int arg0)   
            {  
                //页面切换时点击对应的RadioButton，使日期栏与页面保持同步  
            	if (rg_nav_content != null && rg_nav_content.getChildCount() > arg0)   {
            		rg_nav_content.getChildAt(arg0).performClick();
				}
            }  
  
            @Override  
            public void onPageScrolled(int arg0, float arg1, int arg2)   
            {  
            }  
              
            @Override  
            public void onPageScrollStateChanged(int arg0)   
            {  
            }         
		});
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Logs every check change, including those caused by performClick and by page
				// swipes.
				Log.i("calendar", "2016.07.19checkedId--->"+checkedId);
                // Each id maps to its slot name and page index in child order; for example,
                // text_wednesday_number3 gives "wednesday" and page 2.
                switch (checkedId) {
				case R.id.text_monday_number3:
					flag = "monday";
                	setTextView(text_monday_number);
                	mViewPager.setCurrentItem(0);
					break;
				case R.id.text_tuesday_number3:
					flag = "tuesday";
					setTextView(text_tuesday_number);
                	mViewPager.setCurrentItem(1);
					break;
				case R.id.text_wednesday_number3:
					flag = "wednesday";
					setTextView(text_wednesday_number);
                	mViewPager.setCurrentItem(2);
					break;
				case R.id.text_thursday_number3:
					flag = "thursday";
					setTextView(text_thursday_number);
                	mViewPager.setCurrentItem(3);
					break;
				case R.id.text_friday_number3:
					flag = "friday";
					setTextView(text_friday_number);
                	mViewPager.setCurrentItem(4);
					break;
				case R.id.text_saturday_number3:
					flag = "saturday";
					setTextView(text_saturday_number);
                	mViewPager.setCurrentItem(5);
					break;
				case R.id.text_sunday_number3:
					flag = "sunday";
					setTextView(text_sunday_number);
                	mViewPager.setCurrentItem(6);
					break;
				// An id of -1, reported when the group's check is cleared, lands here.
				default:
					break;
				} 
				// Saved even when the id is not matched, in which case the previous flag is stored
				// again.
				CalendarController.setCalendarFlag(getActivity(), flag);
			}
		});
	}
	/**
	 * Restyles every day number, then highlights rb with a larger size, a highlight colour and a
	 * background. Only rb's background is set here.
	 */
	protected void setTextView(RadioButton rb) {
		// linearlayout_title is recoloured on each call too, to the same colour initView gives it
		// for the current mode.
		if (AboutController.getNightModle(getActivity())) {
			linearlayout_title.setBackgroundColor(getResources().getColor(R.color.calendar_title_background_night));
			// The reset colours follow initView's label scheme by slot: c4 for the first four and
			// c5 for the last two at night, with c3 for friday.
			text_monday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			text_tuesday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			text_wednesday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			text_thursday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c4));
			// The friday slot keeps a colour distinct from the others even when it is not
			// selected.
			text_friday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c3));
			text_saturday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c5));
			text_sunday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c5));
			// Set after all seven are reset, so this colour overrides the one just given to rb's
			// own slot.
			rb.setTextColor(getResources().getColor(R.color.calendar_listitem_titletext_night1));
			// The flag is read here rather than derived from rb, so callers must assign flag
			// before calling; the friday slot gets its own background drawable.
			if (flag.equals("friday")) {
				rb.setBackgroundResource(R.drawable.calendar_rg1_night);
			}else{
				rb.setBackgroundResource(R.drawable.calendar_rg2_night);
			}
		}else{
			linearlayout_title.setBackgroundColor(getResources().getColor(R.color.white));
			// Day mode resets with c1, c3 for the friday slot and c2 for the last two, before rb
			// is set to white.
			text_monday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_tuesday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_wednesday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_thursday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			text_friday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c3));
			text_saturday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c2));
			text_sunday_number.setTextColor(getResources().getColor(R.color.calendar_titletext_c2));
			rb.setTextColor(getResources().getColor(R.color.white));
			if (flag.equals("friday")) {
				rb.setBackgroundResource(R.drawable.calendar_rg1);
			}else{
				rb.setBackgroundResource(R.drawable.calendar_rg2);
			}
		}
		// setTextSize(float) is in sp, so unselected numbers are 17sp and the selected one is
		// 20sp.
		text_monday_number.setTextSize(17);
		text_tuesday_number.setTextSize(17);
		text_wednesday_number.setTextSize(17);
		text_thursday_number.setTextSize(17);
		text_friday_number.setTextSize(17);
		text_saturday_number.setTextSize(17);
		text_sunday_number.setTextSize(17);
		// Runs after the seven 17sp calls, which include rb, so rb ends at 20sp.
		rb.setTextSize(20);
	}

}
