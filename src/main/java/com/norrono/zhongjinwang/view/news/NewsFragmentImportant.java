/*
 * NewsFragmentWorld list for category type 3, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 要闻资讯列表
 */
public class NewsFragmentImportant extends NewsFragmentWorld {

	public NewsFragmentImportant() {
		type = 3;
	}
}
