/*
 * NewsFragmentWorld list for category type 8, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 原油资讯列表
 */
public class NewsFragmentCrudeOil extends NewsFragmentWorld {

	public NewsFragmentCrudeOil() {
		type = 8;
	}
}
