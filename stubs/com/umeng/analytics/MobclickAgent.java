// Stand-in for Umeng analytics' MobclickAgent (an analytics service, not rebuilt here): the
// served jar fails under Robolectric, so page tracking calls land here and are dropped.
package com.umeng.analytics;

public class MobclickAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
