/*
 * Day page for offset -1, matching the thursday slot's label and number.
 */
package com.norrono.zhongjinwang.view.calendar;

/**
 * 日期栏第4格的那天(今天加-1天)
 */
public class CalendarFragmentThursday extends CalendarFragmentDay {

	public CalendarFragmentThursday() {
		offset = -1;
	}
}
