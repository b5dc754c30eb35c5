/*
 * NewsFragmentWorld list for category type 4, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 股票资讯列表
 */
public class NewsFragmentStock extends NewsFragmentWorld {

	public NewsFragmentStock() {
		type = 4;
	}
}
