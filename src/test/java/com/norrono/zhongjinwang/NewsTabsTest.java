/*
 * Tests the twelve news category tabs in MainActivity's top bar and their pager. A tab tap or a
 * swipe must keep the pager page, the checked tab and the styles in step: the checked tab is 18sp
 * in the select colour, the rest 16sp in the unselect colour. The "+" button starts
 * NewsMoreActivity_0808_father for a result; its grid either picks a page or closes, and the test
 * hands the result back by hand. Night mode, read from the "about" preferences, swaps the colour
 * pair and the bar background.
 */
package com.norrono.zhongjinwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.view.MainActivity;
import com.norrono.zhongjinwang.view.news.NewsMoreActivity_0808_father;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news tabs, their pager and the all-categories grid, as MainActivity holds them. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {

	private MainActivity activity;
	private ViewPager pager;

	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.viewpager_news);
	}

	private RadioButton tab(int i) {
		return (RadioButton) ((RadioGroup) activity.findViewById(R.id.rg_nav_content)).getChildAt(i);
	}

	/**
	 * Checks all twelve tabs at once, so a tab still checked or styled from an earlier selection
	 * also fails.
	 */
	private void assertStyled(int checked, int selectColor, int unselectColor) {
		for (int i = 0; i < 12; i++) {
			float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, i == checked ? 18 : 16,
					activity.getResources().getDisplayMetrics());
			assertEquals(size, tab(i).getTextSize(), 0.01);
			assertEquals(activity.getResources().getColor(i == checked ? selectColor : unselectColor),
					tab(i).getCurrentTextColor());
			assertEquals(i == checked, tab(i).isChecked());
		}
	}

	/** Taps "+" and opens the grid that it starts. */
	private NewsMoreActivity_0808_father openMore() {
		activity.findViewById(R.id.ll_add).performClick();
		// The grid is started for a result, so it shows up here and not under
		// getNextStartedActivity.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(NewsMoreActivity_0808_father.class.getName(), intent.getComponent().getClassName());
		// Built from the same Intent, so the grid sees whatever extras MainActivity put in it.
		return Robolectric.buildActivity(NewsMoreActivity_0808_father.class, intent).setup().get();
	}

	private void returnFrom(Activity more) {
		assertTrue(more.isFinishing());
		// Robolectric does not pass results on by itself; receiveResult finds the request by the
		// grid's Intent and calls MainActivity's onActivityResult with the grid's result code and
		// data.
		shadowOf(activity).receiveResult(more.getIntent(), shadowOf(more).getResultCode(),
				shadowOf(more).getResultIntent());
		TestSupport.idle();
	}

	@Test
	public void tappingATabShowsItsPageStylesItAndScrollsTheBar() {
		start();
		assertStyled(0, R.color.white_text_select, R.color.white_text_unselect);
		tab(9).performClick();
		TestSupport.idle();
		assertEquals(9, pager.getCurrentItem());
		assertStyled(9, R.color.white_text_select, R.color.white_text_unselect);
		// Choosing a far tab must scroll the bar mHsv away from its start.
		assertTrue(activity.findViewById(R.id.mHsv).getScrollX() > 0);
	}

	@Test
	public void swipingThePagerChecksTheMatchingTab() {
		start();
		pager.setCurrentItem(5);
		TestSupport.idle();
		assertStyled(5, R.color.white_text_select, R.color.white_text_unselect);
	}

	@Test
	public void theGridHighlightsTheShownTabAndATitleSwitchesToIt() {
		start();
		tab(3).performClick();
		TestSupport.idle();
		NewsMoreActivity_0808_father more = openMore();
		GridView grid = (GridView) more.findViewById(R.id.gv_news_title);
		// Grid buttons follow tab order; the one for the shown tab 3 is checked.
		assertTrue(((RadioButton) grid.getChildAt(3)).isChecked());
		assertFalse(((RadioButton) grid.getChildAt(0)).isChecked());
		grid.getChildAt(10).performClick();
		returnFrom(more);
		assertEquals(10, pager.getCurrentItem());
		assertStyled(10, R.color.white_text_select, R.color.white_text_unselect);
	}

	@Test
	public void closingTheGridChangesNothing() {
		start();
		tab(2).performClick();
		TestSupport.idle();
		NewsMoreActivity_0808_father more = openMore();
		// Closing must leave page 2 and its tab as they were.
		more.findViewById(R.id.newsw_more_close).performClick();
		returnFrom(more);
		assertEquals(2, pager.getCurrentItem());
		assertStyled(2, R.color.white_text_select, R.color.white_text_unselect);
	}

	@Test
	public void nightModeGivesTheNightColours() {
		// Written before the activity is built, so the first layout already uses the night
		// colours.
		RuntimeEnvironment.getApplication().getSharedPreferences("about", Context.MODE_PRIVATE).edit()
				.putBoolean("night_modle", true).commit();
		start();
		assertStyled(0, R.color.gray_text_select, R.color.gray_text_unselect);
		assertEquals(activity.getResources().getColor(R.color.black_news_top_title_bg),
				((ColorDrawable) activity.findViewById(R.id.rl_tab).getBackground()).getColor());
		tab(4).performClick();
		TestSupport.idle();
		assertStyled(4, R.color.gray_text_select, R.color.gray_text_unselect);
	}
}
