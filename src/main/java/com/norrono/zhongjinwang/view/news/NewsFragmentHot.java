/*
 * NewsFragmentWorld list for category type 2, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 热点资讯列表
 */
public class NewsFragmentHot extends NewsFragmentWorld {

	public NewsFragmentHot() {
		type = 2;
	}
}
