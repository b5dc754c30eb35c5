/*
 * NewsFragmentWorld list for category type 9, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 行业资讯列表
 */
public class NewsFragmentTrade extends NewsFragmentWorld {

	public NewsFragmentTrade() {
		type = 9;
	}
}
