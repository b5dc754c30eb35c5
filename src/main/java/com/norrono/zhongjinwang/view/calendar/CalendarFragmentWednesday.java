/*
 * Ties CalendarFragmentDay to a fixed day offset of -2, set in the no-argument constructor.
 */
package com.norrono.zhongjinwang.view.calendar;

/**
 * 日期栏第3格的那天(今天加-2天)
 */
public class CalendarFragmentWednesday extends CalendarFragmentDay {

	public CalendarFragmentWednesday() {
		offset = -2;
	}
}
