/*
 * Holds the news section's network fetch and its persisted settings. getNewsList runs on a new
 * thread and sends one Message to the given Handler on success and on failure alike, with the
 * caller's what code and, as obj, either the response body or an empty string; that message is
 * handled on the Handler's own thread. The other methods share the "news" preferences file: a
 * clicked index, cached JSON under caller keys, display options, and read markers keyed "readed_"
 * plus an article code.
 */
package com.norrono.zhongjinwang.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 资讯相关的网络请求和存储
 */
public class NewsController {

	/** 资讯服务器,这里是本机上 stubs/ 里的替身 */
	public static final String NEWS_URL = "http://127.0.0.1:18089/news";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences("news", Context.MODE_PRIVATE);
	}

	/**
	 * 在后台线程取一页资讯,把返回的内容作为obj发给handler;失败时发空字符串
	 */
	public static void getNewsList(final int type, final int page, final int size,
			final Handler handler, final int what) {
		new Thread() {
			@Override
			public void run() {
				// Starting empty means a non-200 status also reports an empty string.
				String result = "";
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(NEWS_URL + "?type=" + type
							+ "&page=" + page + "&size=" + size).openConnection();
					// Both timeouts are in milliseconds; exceeding either throws into the catch
					// below.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
						}
						in.close();
						// Decoding the whole buffer at once keeps a UTF-8 character that was split
						// across two reads intact.
						result = out.toString("UTF-8");
					}
					conn.disconnect();
				} catch (Exception e) {
					result = "";
				}
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}.start();
	}

	/** 资讯更多页里点击的位置,没有存过时是0 */
	public static int getNewsMoreClickIndex(Context context) {
		return getSp(context).getInt("news_more_click_index", 0);
	}

	public static void setNewsMoreClickIndex(Context context, int index) {
		getSp(context).edit().putInt("news_more_click_index", index).commit();
	}

	/** 缓存资讯列表的json */
	public static void setNewsJson(Context context, String key, String json) {
		getSp(context).edit().putString(key, json).commit();
	}

	public static String getFNewsJson(Context context, String key) {
		return getSp(context).getString(key, "");
	}

	/** 列表是否显示图标,默认显示 */
	public static boolean getNewsIcon(Context context) {
		return getSp(context).getBoolean("news_icon", true);
	}

	/** 列表标题的字号(sp),默认16 */
	public static int getNewListFontSize(Context context) {
		return getSp(context).getInt("news_list_font_size", 16);
	}

	/** 记下已读的资讯 */
	public static void setNewsIsReadedType(Context context, String key, String value) {
		getSp(context).edit().putString("readed_" + key, value).commit();
	}

	public static boolean getNewsIsReadedType(Context context, String key) {
		// Only presence counts; the stored value is never read, so any value marks the item read.
		return getSp(context).contains("readed_" + key);
	}
}
