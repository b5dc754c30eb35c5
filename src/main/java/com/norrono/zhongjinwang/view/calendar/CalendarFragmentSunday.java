/*
 * Day page for offset 2, matching the sunday slot's label and number.
 */
package com.norrono.zhongjinwang.view.calendar;

/**
 * 日期栏第7格的那天(今天加2天)
 */
public class CalendarFragmentSunday extends CalendarFragmentDay {

	public CalendarFragmentSunday() {
		offset = 2;
	}
}
