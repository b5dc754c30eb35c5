/*
 * Shows one news item handed over in the starting Intent: it reads the News_List parcelable under
 * "news_list" and puts its title, show time and text into three TextViews. It then colours the
 * background and the texts for night or day mode, as AboutController.getNightModle reports.
 * initWidget finds its views in activity_news_text, so that layout must be set before it runs.
 */
package com.norrono.zhongjinwang.view.news;

import android.widget.TextView;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.entitiy.news.News_List;
import com.norrono.zhongjinwang.view.about.BaseActivity;

/**
 * 资讯正文:显示传来的资讯的标题、时间和正文
 */
public class NewsNewTextActivity extends BaseActivity {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_news_text);
	}

	@Override
	public void initWidget() {
		// The starter must put a News_List under "news_list"; without it news is null and the
		// setText calls below fail.
		News_List news = getIntent().getParcelableExtra("news_list");
		TextView news_text_title = (TextView) findViewById(R.id.news_text_title);
		TextView news_text_time = (TextView) findViewById(R.id.news_text_time);
		TextView news_text_content = (TextView) findViewById(R.id.news_text_content);
		news_text_title.setText(news.getArt_Title());
		news_text_time.setText(news.getArt_ShowTime());
		news_text_content.setText(news.getArt_Content());
		// Each branch sets the background and all three text colours, so no colour from the other
		// mode is left over.
		if (AboutController.getNightModle(this)) {
			findViewById(R.id.news_text_bg).setBackgroundColor(getResources().getColor(R.color.calendar_listitem_background_night));
			news_text_title.setTextColor(getResources().getColor(R.color.information_listitem_text_night));
			news_text_time.setTextColor(getResources().getColor(R.color.information_listitem_text2_night));
			news_text_content.setTextColor(getResources().getColor(R.color.information_listitem_text_night));
		} else {
			findViewById(R.id.news_text_bg).setBackgroundColor(getResources().getColor(R.color.background));
			news_text_title.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
			news_text_time.setTextColor(getResources().getColor(R.color.gray_text_unselect));
			news_text_content.setTextColor(getResources().getColor(R.color.calendar_titletext_c1));
		}
	}
}
