/*
 * Ties CalendarFragmentDay to a fixed day offset of -3, set in the no-argument constructor.
 */
package com.norrono.zhongjinwang.view.calendar;

/**
 * 日期栏第2格的那天(今天加-3天)
 */
public class CalendarFragmentTuesday extends CalendarFragmentDay {

	public CalendarFragmentTuesday() {
		offset = -3;
	}
}
