/*
 * Day page for offset 1, matching the saturday slot's label and number.
 */
package com.norrono.zhongjinwang.view.calendar;

/**
 * 日期栏第6格的那天(今天加1天)
 */
public class CalendarFragmentSaturday extends CalendarFragmentDay {

	public CalendarFragmentSaturday() {
		offset = 1;
	}
}
