/*
 * NewsFragmentWorld list for category type 12, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 政策资讯列表
 */
public class NewsFragmentPolicy extends NewsFragmentWorld {

	public NewsFragmentPolicy() {
		type = 12;
	}
}
