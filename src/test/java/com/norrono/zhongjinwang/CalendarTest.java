/*
 * Tests MainActivity's calendar pane. open() builds a fresh activity, taps the calendar button,
 * runs the main looper, then picks up the seven-button day group and the pager of day pages. The
 * seven slots hold the days from four days ago to two days ahead, with today in slot 4 under the
 * friday label. assertSelected ties the pager page to the checked button and its larger text.
 */
package com.norrono.zhongjinwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The calendar's seven day slots, today in the friday slot. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	/**
	 * Weekday label ids in slot order; slot i shows the day at offset i - 4 from today, so slot 0
	 * is four days ago and slot 6 two days ahead.
	 */
	private static final int[] LABELS = { R.id.text_monday, R.id.text_tuesday, R.id.text_wednesday,
			R.id.text_thursday, R.id.text_friday, R.id.text_saturday, R.id.text_sunday };

	private MainActivity activity;
	private RadioGroup days;
	private ViewPager pager;

	private void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_calendar).performClick();
		TestSupport.idle();
		days = (RadioGroup) activity.findViewById(R.id.rg_nav_content3);
		pager = (ViewPager) activity.findViewById(R.id.viewpager_flash);
	}

	private static Calendar day(int offset) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, offset);
		return day;
	}

	private void assertSelected(int slot) {
		assertEquals(slot, pager.getCurrentItem());
		for (int i = 0; i < 7; i++) {
			RadioButton number = (RadioButton) days.getChildAt(i);
			assertEquals(i == slot, number.isChecked());
			// The checked day is 20sp and the others 17sp, both turned into pixels with the
			// display metrics before comparing.
			assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, i == slot ? 20 : 17,
					activity.getResources().getDisplayMetrics()), number.getTextSize(), 0.01);
		}
	}

	@Test
	public void opensOnTodayWithTheDaysAroundIt() {
		open();
		assertSelected(4);
		for (int i = 0; i < 7; i++) {
			Calendar day = day(i - 4);
			// DAY_OF_WEEK runs from 1 for Sunday, so a Wednesday (4) picks index 3, 三, and the
			// label reads 周三.
			assertEquals("周" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1),
					((TextView) activity.findViewById(LABELS[i])).getText().toString());
			assertEquals(new SimpleDateFormat("dd").format(day.getTime()),
					((RadioButton) days.getChildAt(i)).getText().toString());
		}
		// Page 3 is yesterday's, offset -1, so its text must start with yesterday's yyyy-MM-dd
		// date.
		TextView page = (TextView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
		assertTrue(page.getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(day(-1).getTime())));
	}

	@Test
	public void tappingADayShowsItAndTheCalendarReopensThere() {
		open();
		days.getChildAt(1).performClick();
		TestSupport.idle();
		assertSelected(1);
		// The second open() builds a new activity, so the tapped slot must be kept outside the
		// activity to be shown again.
		open();
		assertSelected(1);
	}

	@Test
	public void swipingChecksTheMatchingDay() {
		open();
		pager.setCurrentItem(6);
		TestSupport.idle();
		assertSelected(6);
	}

	@Test
	public void anUnknownStoredSlotLeavesTheFirstPageWithNoDayChecked() {
		RuntimeEnvironment.getApplication().getSharedPreferences("calendar", Context.MODE_PRIVATE).edit()
				.putString("calendar_flag", "someday").commit();
		open();
		assertEquals(0, pager.getCurrentItem());
		// -1 is what RadioGroup reports when no button is checked.
		assertEquals(-1, days.getCheckedRadioButtonId());
	}
}
