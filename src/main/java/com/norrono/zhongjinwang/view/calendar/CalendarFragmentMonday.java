/*
 * Day page for offset -4, matching the monday slot's label and number.
 */
package com.norrono.zhongjinwang.view.calendar;

/**
 * 日期栏第1格的那天(今天加-4天)
 */
public class CalendarFragmentMonday extends CalendarFragmentDay {

	public CalendarFragmentMonday() {
		offset = -4;
	}
}
