/*
 * NewsFragmentWorld list for category type 5, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 基金资讯列表
 */
public class NewsFragmentFund extends NewsFragmentWorld {

	public NewsFragmentFund() {
		type = 5;
	}
}
