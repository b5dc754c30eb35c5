/*
 * Binds a list of News_List items to rows that show a title and a show time. Each row reads the
 * stored title font size and the night-mode switch, and checks NewsController's read markers by
 * article code, so a read title gets the dimmer colour. setNews_Lists only swaps the list
 * reference; the rows change once the owning list view calls notifyDataSetChanged.
 */
package com.norrono.zhongjinwang.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.controller.NewsController;
import com.norrono.zhongjinwang.entitiy.news.News_List;

import java.util.List;

/**
 * 资讯列表的适配器,一行一条资讯,已读的标题换颜色
 */
public class NewsAdapter extends BaseAdapter {

	private Context context;
	private List<News_List> news_Lists;

	public NewsAdapter(Context context, List<News_List> news_Lists) {
		this.context = context;
		this.news_Lists = news_Lists;
	}

	public void setNews_Lists(List<News_List> news_Lists) {
		this.news_Lists = news_Lists;
	}

	@Override
	public int getCount() {
		return news_Lists.size();
	}

	@Override
	public News_List getItem(int position) {
		return news_Lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// 点击时把id当作列表的下标
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a recycled row of this layout, so it is reused and only its
		// texts, size and colours are reset below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
		}
		TextView news_title = (TextView) convertView.findViewById(R.id.news_title);
		TextView news_time = (TextView) convertView.findViewById(R.id.news_time);
		News_List news = news_Lists.get(position);
		news_title.setText(news.getArt_Title());
		news_time.setText(news.getArt_ShowTime());
		news_title.setTextSize(NewsController.getNewListFontSize(context));
		// The lookup uses Art_Code, so two items with the same code share one read state.
		boolean readed = NewsController.getNewsIsReadedType(context, news.getArt_Code());
		// Both branches set both colours, so a recycled row never keeps a colour from its previous
		// item.
		if (AboutController.getNightModle(context)) {
			news_title.setTextColor(context.getResources().getColor(readed
					? R.color.information_listitem_text2_night : R.color.information_listitem_text_night));
			news_time.setTextColor(context.getResources().getColor(R.color.information_listitem_text2_night));
		} else {
			news_title.setTextColor(context.getResources().getColor(readed
					? R.color.gray_text_unselect : R.color.calendar_titletext_c1));
			news_time.setTextColor(context.getResources().getColor(R.color.gray_text_unselect));
		}
		return convertView;
	}
}
