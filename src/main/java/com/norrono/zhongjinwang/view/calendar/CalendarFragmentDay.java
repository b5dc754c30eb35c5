/*
 * Builds one day page: a centred TextView with the yyyy-MM-dd date and the weekday for today plus
 * offset, coloured by night mode. Subclasses set offset in their no-argument constructor, which
 * the framework also calls when it recreates a fragment, so the offset survives without arguments.
 */
package com.norrono.zhongjinwang.view.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.util.WhatDayUtil;

/**
 * 日历里一天的页面,显示今天加offset天的日期和星期
 */
public class CalendarFragmentDay extends Fragment {

	/**
	 * Whole days from today; stays 0 unless a subclass sets it.
	 */
	protected int offset;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView day = new TextView(getActivity());
		day.setGravity(Gravity.CENTER);
		day.setText(WhatDayUtil.getmDate("yyyy-MM-dd", offset) + " " + WhatDayUtil.getmWeek(offset));
		if (AboutController.getNightModle(getActivity())) {
			day.setBackgroundColor(getResources().getColor(R.color.calendar_listitem_background_night));
			day.setTextColor(getResources().getColor(R.color.information_listitem_text_night));
		} else {
			day.setBackgroundColor(getResources().getColor(R.color.background));
			day.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
		}
		return day;
	}
}
