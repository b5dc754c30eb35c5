/*
 * Keeps the calendar's selected slot as a weekday string in the "calendar" preferences file;
 * CalendarFragment reads it during setup and writes it on every check change.
 */
package com.norrono.zhongjinwang.controller;

import android.content.Context;

/**
 * 日历相关的存储
 */
public class CalendarController {

	/** 选中的日期栏位置,没有存过时是今天所在的"friday" */
	public static String getCalendarFlag(Context context) {
		return context.getSharedPreferences("calendar", Context.MODE_PRIVATE)
				.getString("calendar_flag", "friday");
	}

	public static void setCalendarFlag(Context context, String flag) {
		context.getSharedPreferences("calendar", Context.MODE_PRIVATE).edit()
				.putString("calendar_flag", flag).commit();
	}
}
