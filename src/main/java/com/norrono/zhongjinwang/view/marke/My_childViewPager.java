/*
 * A ViewPager subclass that adds only a Context-only constructor.
 */
package com.norrono.zhongjinwang.view.marke;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * 行情的子ViewPager,资讯页只把它当字段类型
 */
public class My_childViewPager extends ViewPager {

	public My_childViewPager(Context context) {
		super(context);
	}
}
