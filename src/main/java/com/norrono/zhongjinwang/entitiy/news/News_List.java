/*
 * Holds one news item as four strings with getters only, and implements Parcelable so it can be
 * put in an Intent or Bundle. writeToParcel writes code, title, show time and content in that
 * order, and CREATOR reads them back in the same order; changing one order without the other would
 * swap fields.
 */
package com.norrono.zhongjinwang.entitiy.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条资讯:代码、标题、时间和正文
 */
public class News_List implements Parcelable {

	private String Art_Code;
	private String Art_Title;
	private String Art_ShowTime;
	private String Art_Content;

	public News_List(String art_Code, String art_Title, String art_ShowTime, String art_Content) {
		Art_Code = art_Code;
		Art_Title = art_Title;
		Art_ShowTime = art_ShowTime;
		Art_Content = art_Content;
	}

	public String getArt_Code() {
		return Art_Code;
	}

	public String getArt_Title() {
		return Art_Title;
	}

	public String getArt_ShowTime() {
		return Art_ShowTime;
	}

	public String getArt_Content() {
		return Art_Content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Art_Code);
		dest.writeString(Art_Title);
		dest.writeString(Art_ShowTime);
		dest.writeString(Art_Content);
	}

	public static final Creator<News_List> CREATOR = new Creator<News_List>() {
		@Override
		public News_List createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the four reads fill the fields in the
			// order they were written.
			return new News_List(in.readString(), in.readString(), in.readString(), in.readString());
		}

		@Override
		public News_List[] newArray(int size) {
			return new News_List[size];
		}
	};
}
