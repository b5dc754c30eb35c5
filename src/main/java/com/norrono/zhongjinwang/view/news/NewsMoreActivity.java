/*
 * Shows the news category titles as a grid of radio-style buttons and highlights the one whose
 * index came in the launching Intent's "myCheckedId" extra. The layout and that extra are read in
 * setContentView; initWidget then finds the views, attaches the adapter and applies day or night
 * colors. Tapping a title only sends a broadcast with that title's index, and the close button
 * finishes the activity.
 */
package com.norrono.zhongjinwang.view.news;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.util.tool.AppManager;
import com.norrono.zhongjinwang.view.about.BaseActivity;

/**
 * 资讯更多标题的activity
 */
public class NewsMoreActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_bg;
	private Button newsw_more_close;
	private GridView gv_news_title;
	/**
	 * The array index is the grid position, the value compared with myCheckedId and the number
	 * sent in the broadcast, so reordering entries changes what each index means to receivers.
	 */
	public static String[] tabTitle = new String[] { "全球", "热点", "要闻", "股票",
			"基金", "贵金属", "外汇", "原油", "行业", "曝光", "观察", "政策 " };// 逐个添加title
	/**
	 * Used as the Intent action, so a receiver must register a filter with this exact string to
	 * get the taps.
	 */
	private final String ACTION_NAME = "发送广播";
	/**
	 * Defaults to 0 when the extra is missing, so the first title ("全球") is highlighted.
	 */
	private int myCheckedId;

	private void initView() {
		// These lookups need the layout set first, which setContentView does.
		ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
		gv_news_title = (GridView) findViewById(R.id.gv_news_title);
		gv_news_title.setAdapter(new NewsTitleGridViewAdapter());
		newsw_more_close = (Button) findViewById(R.id.newsw_more_close);
		newsw_more_close.setOnClickListener(this);
		
		 // The night-mode flag is read again on every getView call, not cached.
		 if (AboutController.getNightModle(NewsMoreActivity.this)) { // 夜间模式
			 ll_bg.setBackgroundColor(getResources().getColor(R.color.black_news_top_title_bg));
			newsw_more_close.setBackground(getResources().getDrawable(R.drawable.news_more_close_night));
		}
		 else{ //白天
			 ll_bg.setBackgroundColor(getResources().getColor(R.color.white));
			 newsw_more_close.setBackground(getResources().getDrawable(R.drawable.news_more_close));
		 }
		
		
		}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.newsw_more_close:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_news_more);
		// The activity is added to AppManager's list at creation.
		AppManager.getInstance().addActivity(this);
		// Read here, before initWidget attaches the adapter, so the first bind already knows which
		// title to highlight.
		myCheckedId = getIntent().getIntExtra("myCheckedId", 0);
	}

	@Override
	public void initWidget() {
		initView();

	}

	private class NewsTitleGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return tabTitle.length;
		}

		@Override
		public String getItem(int position) {
			return tabTitle[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Log.d("NewsMoreActivity", "getView  电机的position:"+position+"  点击的文字 "+tabTitle[position]);
			
			ViewHolder holder;
			// Colors set while inflating are always overwritten by the checked or unchecked branch
			// below, so recycled views keep no stale state.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(NewsMoreActivity.this)
						.inflate(R.layout.grid_view_item_news_more, parent,
								false);

				holder.titleName = (RadioButton) convertView.findViewById(R.id.tv_title_name);
				
				
				 if (AboutController.getNightModle(NewsMoreActivity.this)) { // 夜间模式
					 holder.titleName.setTextColor(getResources().getColor(
								R.color.shouye_text_night));
						holder.titleName.setBackground(getResources().getDrawable(R.drawable.news_more_white_bg_unselect_night));
				}
				 else{ //白天
					 holder.titleName.setTextColor(getResources().getColor(
								R.color.gray_news_more_text_unselect));
						holder.titleName.setBackground(getResources().getDrawable(R.drawable.news_more_white_bg_unselect));
				 }
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleName.setText(getItem(position));

			// For example, an extra of 3 makes position 3 ("股票") checked with red text and the
			// selected background, while the other 11 get the unselected style.
			if (myCheckedId == position) {
				holder.titleName.setChecked(true);
				if (AboutController.getNightModle(NewsMoreActivity.this)) { // 夜间模式
					holder.titleName.setTextColor(getResources().getColor(R.color.red_news_more_text_select));
					holder.titleName.setBackground(getResources().getDrawable(
							R.drawable.news_more_white_bg_select_night));
				}
				 else{ //白天
					 holder.titleName.setTextColor(getResources().getColor(R.color.red_news_top_title_bg));
					 holder.titleName.setBackground(getResources().getDrawable(
								R.drawable.news_more_white_bg_select));
				 }
				
				myCheckedId = position;

			} else {
				holder.titleName.setChecked(false);

				if (AboutController.getNightModle(NewsMoreActivity.this)) { // 夜间模式
					holder.titleName.setTextColor(getResources().getColor(
							R.color.shouye_text_night));
					holder.titleName.setBackground(getResources().getDrawable(
							R.drawable.news_more_white_bg_unselect_night));
				}
				 else{ //白天
					 holder.titleName.setTextColor(getResources().getColor(
								R.color.gray_news_more_text_unselect));
					 holder.titleName.setBackground(getResources().getDrawable(
								R.drawable.news_more_white_bg_unselect));
				 }

			}

			// A new listener is set on each bind, so a recycled view always reports the position
			// it shows now.
			holder.titleName.setOnClickListener(new MyRbClick(position));

			return convertView;
		}

	}

	class MyRbClick implements View.OnClickListener {

		private int position;

		public MyRbClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

				// Tapping does not change myCheckedId or close the screen; the highlight stays on
				// the title passed in.
				Intent mIntent = new Intent(ACTION_NAME);
				mIntent.putExtra("position", position);
				NewsMoreActivity.this.sendBroadcast(mIntent);

		}

	}
	
	/**
	 * Caches the button lookup in the row's tag, so a recycled row needs no findViewById.
	 */
	private static class ViewHolder {
		RadioButton titleName;
	}
	
}
