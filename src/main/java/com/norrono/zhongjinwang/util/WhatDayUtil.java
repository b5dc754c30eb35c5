/*
 * Gives weekday names and formatted dates for today shifted by whole days. It also stores per-key
 * refresh times in the "sleep_time" preferences file, so callers can ask whether their data is
 * stale.
 */
package com.norrono.zhongjinwang.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具:今天前后某天的星期和日期,以及数据的刷新时间
 */
public class WhatDayUtil {

	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private static Calendar getDay(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return calendar;
	}

	/** 今天加offset天是星期几,如"周一" */
	public static String getmWeek(int offset) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes WEEKS;
		// Monday is 2, giving WEEKS[1].
		return WEEKS[getDay(offset).get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 今天加offset天按pattern格式化的日期 */
	public static String getmDate(String pattern, int offset) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(getDay(offset).getTime());
	}

	/** 记下key的数据在此刻刷新过 */
	public static void setSleepTime(Context context, String key) {
		context.getSharedPreferences("sleep_time", Context.MODE_PRIVATE).edit()
				.putLong(key, System.currentTimeMillis()).commit();
	}

	/** key的数据是否超过minutes分钟没有刷新,从没刷新过也算 */
	public static boolean isovertime(Context context, String key, int minutes) {
		long time = context.getSharedPreferences("sleep_time", Context.MODE_PRIVATE).getLong(key, 0);
		// A key that was never stored reads 0, so the gap spans the whole epoch time and counts as
		// over. For example, minutes 30 gives a limit of 1800000 ms.
		return System.currentTimeMillis() - time > minutes * 60 * 1000L;
	}
}
