/*
 * Day page for offset 0, matching the friday slot's label and number.
 */
package com.norrono.zhongjinwang.view.calendar;

/**
 * 日期栏第5格的那天(今天加0天)
 */
public class CalendarFragmentFriday extends CalendarFragmentDay {

	public CalendarFragmentFriday() {
		offset = 0;
	}
}
