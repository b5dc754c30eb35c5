/*
 * Parses a JSON array of objects into News_List items, taking the four Art_ fields from each
 * object.
 */
package com.norrono.zhongjinwang.util;

import com.norrono.zhongjinwang.entitiy.news.News_List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

	/** 解析资讯列表,json不对时返回null */
	public static List<News_List> getNewsList(String json) {
		try {
			JSONArray array = new JSONArray(json);
			List<News_List> news_Lists = new ArrayList<News_List>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				news_Lists.add(new News_List(item.getString("Art_Code"), item.getString("Art_Title"),
						item.getString("Art_ShowTime"), item.getString("Art_Content")));
			}
			return news_Lists;
		} catch (JSONException e) {
			// Any bad element or missing field discards the whole list. The empty string that
			// NewsController sends on failure also ends here, while "[]" yields an empty list.
			return null;
		}
	}
}
