/*
 * Reads the night-mode switch from the "about" preferences file; it stays false until something
 * stores true.
 */
package com.norrono.zhongjinwang.controller;

import android.content.Context;

/**
 * 设置相关的存储
 */
public class AboutController {

	/** 是否夜间模式,没有存过时是白天模式 */
	public static boolean getNightModle(Context context) {
		return context.getSharedPreferences("about", Context.MODE_PRIVATE)
				.getBoolean("night_modle", false);
	}
}
