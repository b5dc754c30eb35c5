/*
 * NewsFragmentWorld list for category type 6, used in requests and cache keys.
 */
package com.norrono.zhongjinwang.view.news;

/**
 * 贵金属资讯列表
 */
public class NewsFragmentNobleMetal extends NewsFragmentWorld {

	public NewsFragmentNobleMetal() {
		type = 6;
	}
}
