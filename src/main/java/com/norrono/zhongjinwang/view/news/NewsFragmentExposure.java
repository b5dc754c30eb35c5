/*
 * NewsFragmentWorld list for category type 10, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 曝光资讯列表
 */
public class NewsFragmentExposure extends NewsFragmentWorld {

	public NewsFragmentExposure() {
		type = 10;
	}
}
