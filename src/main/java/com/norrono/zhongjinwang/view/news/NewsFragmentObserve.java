/*
 * NewsFragmentWorld list for category type 11, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 观察资讯列表
 */
public class NewsFragmentObserve extends NewsFragmentWorld {

	public NewsFragmentObserve() {
		type = 11;
	}
}
