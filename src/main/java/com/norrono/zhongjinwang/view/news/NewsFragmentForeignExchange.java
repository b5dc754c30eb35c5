/*
 * NewsFragmentWorld list for category type 7, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 外汇资讯列表
 */
public class NewsFragmentForeignExchange extends NewsFragmentWorld {

	public NewsFragmentForeignExchange() {
		type = 7;
	}
}
