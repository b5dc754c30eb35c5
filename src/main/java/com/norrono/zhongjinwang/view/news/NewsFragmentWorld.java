/*
 * Shows one news category as a paged XListView with a loading overlay and an offline reload panel.
 * onActivityCreated finds the views and requests page 1 through NewsController, or fills the list
 * from cached JSON when offline. onResume attaches the refresh, load-more and click listeners
 * once, redraws after setting changes, and re-fetches when the stored timer has expired. Replies
 * reach the handler keyed by msg.what, which replaces or extends news_Lists and the adapter.
 * Subclasses change only type, which selects the category in every request and in the cache and
 * timer keys.
 */
package com.norrono.zhongjinwang.view.news;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.adapter.market.HomeTopAdapter;
import com.norrono.zhongjinwang.adapter.news.NewsAdapter;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.controller.NewsController;
import com.norrono.zhongjinwang.entitiy.market.MyRealTime2;
import com.norrono.zhongjinwang.entitiy.news.News_List;
import com.norrono.zhongjinwang.tcpconn.entitiy.CodeEntity;
import com.norrono.zhongjinwang.util.JsonUtil;
import com.norrono.zhongjinwang.util.NetworkUtil;
import com.norrono.zhongjinwang.util.Utils;
import com.norrono.zhongjinwang.util.WhatDayUtil;
import com.norrono.zhongjinwang.view.customview.XListView;
import com.norrono.zhongjinwang.view.marke.My_childViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for all twelve category lists. Type 1 is its own category, and each subclass sets a
 * different type in its constructor.
 */
public class NewsFragmentWorld extends Fragment {
	/**
	 * Current rows in display order. Page-1 replies replace it, load-more replies append to it,
	 * and item clicks index into it by row id.
	 */
	private List<News_List> news_Lists;
	private XListView news_world;
	private NewsAdapter news_adapter;
	private LayoutInflater inflater;
	/**
	 * font_size and flag_news_icon hold the settings at the last successful load. resumeData
	 * compares them with the current settings to decide whether to redraw.
	 */
	private int font_size;
	private boolean flag_news_icon;
	/**
	 * Category number passed to NewsController.getNewsList and appended to the cache key. For
	 * example, type 8 gives the key news_world8_json.
	 */
	protected int type = 1;
	private HomeTopAdapter homeTopAdapter;
	private boolean isNightModle;
	private FrameLayout framelayout_bg;

	private GridView gv_home;
	private List<View> viewList = new ArrayList<View>();
	private FrameLayout fl_fragmen;
	private GridView gv_home_grid2;
	private HomeTopAdapter homeTopAdapter1;
	private View view1;
	private View view2;
	private ImageView iv_left_news;
	private ImageView iv_right_news;
	private LinearLayout ll_quan;
	private LinearLayout ll_left_news;
	private LinearLayout ll_right_news;
	private static List<MyRealTime2> myRealTime2s = new ArrayList<MyRealTime2>();
	private static List<MyRealTime2> myRealTimeList = new ArrayList<MyRealTime2>();
	private List<CodeEntity> codes;
	int i;

	public List<String> open_close_time = new ArrayList<String>();
	public List<Double> m_lNewPrice = new ArrayList<Double>();
	private AnimationDrawable anim;
	private View my_line;
	private ImageView iv_loading;
	private Button reload_btn;
	private TextView reload_text1, reload_text2;
	private ImageView reload_image;
	private LinearLayout reload_linearlayout;

	private My_childViewPager mViewPager;
	private TextView tv_hangqing;
	private TextView tv_index;
	private ImageView iv_tiao_details;
	private TextView tv_Math;
	private LinearLayout ll_beijin;
	private View line_news;
	private View view;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is the code passed to NewsController.getNewsList: 1 is the first or timed
			// load, 3 is pull-to-refresh, 4 is load-more.
			switch (msg.what) {
			case 1:
				String result1 = msg.obj.toString();// 获取返回结果
				List<News_List> lists1 = JsonUtil.getNewsList(result1);

				// Only a non-empty result is cached under "news_world" + type + "_json", so the offline
				// fallback in initData never replaces good data with an empty page.
				if (lists1 != null && lists1.size() > 0) {
					news_Lists = lists1;
					// 缓存一下数据
					NewsController.setNewsJson(getActivity(),
							"news_world" + type + "_json", result1);
					news_adapter = new NewsAdapter(getActivity(), news_Lists);
					news_world.setAdapter(news_adapter);
					// Records the load time under the key News_world for type 1 and News_world
					// plus the number otherwise, for example News_world8. resumeData checks the
					// same key.
					WhatDayUtil.setSleepTime(getActivity(), "News_world" + (type == 1 ? "" : type));
					flag_news_icon = NewsController.getNewsIcon(getActivity());
					font_size = NewsController.getNewListFontSize(getActivity());
					news_world.setVisibility(View.VISIBLE);
				} else {
					Utils.initToast(getActivity(), "请求数据失败！");
				}
				// The loading overlay is hidden on both success and failure.
				fl_fragmen.setVisibility(View.GONE);
				break;
			case 3:
				String result3 = msg.obj.toString();// 获取返回结果
				List<News_List> lists3 = JsonUtil.getNewsList(result3);
				if (lists3 != null && lists3.size() > 0) {
					// A refresh replaces the list with page 1 rather than merging, so any rows
					// added by load-more are dropped.
					news_Lists = lists3;
					NewsController.setNewsJson(getActivity(),
							"news_world" + type + "_json", result3);
					news_adapter = new NewsAdapter(getActivity(), news_Lists);
					news_world.setAdapter(news_adapter);
					WhatDayUtil.setSleepTime(getActivity(), "News_world" + (type == 1 ? "" : type));
					flag_news_icon = NewsController.getNewsIcon(getActivity());
					font_size = NewsController.getNewListFontSize(getActivity());
					Utils.initToast(getActivity(), "数据更新成功！");
				} else {
					Utils.initToast(getActivity(), "请求数据失败！");
				}
				// This ends the pull-to-refresh state on every reply, including failures.
				news_world.stopRefresh();
				break;
			case 4:
				String result4 = msg.obj.toString();// 获取返回结果
				Log.d("NewsFragmentWorld", "结果3：" + result4);
				List<News_List> news_Lists1 = JsonUtil.getNewsList(result4);
				// 如果数据不为空
				if (news_Lists1 != null) {
					// An empty page marks the end. The footer is disabled and removed, so no
					// further load-more requests can be sent.
					if (news_Lists1.size() > 0) {
						// New rows are appended to news_Lists, which onLoadMore checked is
						// non-null before sending this request.
						news_Lists.addAll(news_Lists1);// 将数据添加到之前记录最后
						// 调用适配器更新数据
						news_adapter.setNews_Lists(news_Lists);
						news_adapter.notifyDataSetChanged();
					} else {
						Utils.initToast(getActivity(), "没有更多数据！");
						news_world.setPullLoadEnable(false);
						news_world.removeFooterView(1);
					}
				} else {
					// A null parse result only shows a toast, and the footer stays usable for
					// another try.
					Utils.initToast(getActivity(), "没有更多数据！");
				}
				// The footer label returns to its idle text after every load-more reply.
				news_world.stopLoadMore();
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 此处使用缓存的view
		if (view == null) {
			// The view is inflated once and reused when the fragment's view is recreated, so it
			// keeps its list and state.
			view = inflater.inflate(R.layout.activity_news_content, null);
		}
		// 将缓存的view从其父视图中移除
		ViewGroup parent = (ViewGroup) view.getParent();
		if (null != parent) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: initData uses reload_linearlayout, the list and fl_fragmen, which are
		// looked up in initmview and initLoading.
		initmview();//初始化控件
		initLoading();//初始化loading
		initData();//初始化数据
	}

	/**
	 * Finds the reload panel and the list, and themes the panel for night mode. The reload button
	 * retries initData only when a network is available. It first attaches the list listeners if
	 * onResume has not done so yet.
	 */
	private void initmview() {
		reload_text1 = (TextView)getView().findViewById(R.id.reload_text1);
		reload_text2 = (TextView)getView().findViewById(R.id.reload_text2);
		reload_image = (ImageView)getView().findViewById(R.id.reload_image);
		reload_linearlayout = (LinearLayout)getView().findViewById(R.id.reload_linearlayout);
        reload_btn = (Button)getView().findViewById(R.id.reload_btn);
        news_world = (XListView) getView().findViewById(R.id.lv_news);
        
        if(AboutController.getNightModle(getActivity())){
        	// ImageView alpha runs from 0 to 255; 0x4d is 77, about 30% opacity in night mode, and
        	// 0xff is fully opaque.
        	reload_image.setAlpha(0x4d);
            reload_text1.setTextColor(getResources().getColor(R.color.information_listitem_text_night));
            reload_text2.setTextColor(getResources().getColor(R.color.information_listitem_text2_night));
            reload_btn.setBackground(getResources().getDrawable(R.drawable.reload_btn_night));
            reload_linearlayout.setBackgroundColor(getResources().getColor(R.color.calendar_listitem_background_night));
        }else{
        	reload_image.setAlpha(0xff);
            reload_text1.setTextColor(getResources().getColor(R.color.calendar_hinttext_night));
            reload_text2.setTextColor(getResources().getColor(R.color.calendar_titletext_c2));
            reload_btn.setBackground(getResources().getDrawable(R.drawable.reload_btn));
            reload_linearlayout.setBackgroundColor(getResources().getColor(R.color.background));
        }
        
        reload_btn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {//重新加载数据
				if(NetworkUtil.isNetworkConnected(getActivity())){
					reload_linearlayout.setVisibility(View.GONE);
					// This is the same once-only initView guard that onResume uses.
					if(inflater==null){
						initView();
					}
					initData();
				}else{
					Utils.initToast(getActivity(), "请检查当前网络连接！");
				}
			}
		}); 
	}

	@Override
	public void onResume() {
		super.onResume();

		// isClick blocks repeated taps from opening several detail screens; clearing it on return
		// lets the next tap open an item.
		if (isClick) {
			isClick = false;
		}

		//初始化列表
		if(inflater==null){
			initView();
		}
		
		resumeData();//加载数据，比如字体大小等等

	}

	/**
	 * isReaded is set by the first item click and is not cleared anywhere in this class, so every
	 * later onResume redraws the list.
	 */
	private boolean isReaded = false;
	private boolean isClick = false;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Themes both frame backgrounds for night mode and starts the loading animation. Showing or
	 * hiding fl_fragmen is what makes the spinner appear or disappear.
	 */
	private void initLoading() {
		framelayout_bg = (FrameLayout)getView().findViewById(R.id.framelayout_bg);
		fl_fragmen = (FrameLayout) getView().findViewById(R.id.fl_fragmen);
		iv_loading = (ImageView)getView().findViewById(R.id.iv_loading);
		
		if(AboutController.getNightModle(getActivity())){
			framelayout_bg.setBackgroundColor(getResources().getColor(R.color.calendar_listitem_background_night));
			fl_fragmen.setBackgroundColor(getResources().getColor(R.color.calendar_listitem_background_night));
			iv_loading.setBackground(getResources().getDrawable(R.drawable.loading2));
			// The cast works only if the loading and loading2 drawables are animation lists.
			anim = (AnimationDrawable)iv_loading.getBackground();
			anim.start();
		}else{
			framelayout_bg.setBackgroundColor(getResources().getColor(R.color.background));
			fl_fragmen.setBackgroundColor(getResources().getColor(R.color.background));
			iv_loading.setBackground(getResources().getDrawable(R.drawable.loading));
			anim = (AnimationDrawable)iv_loading.getBackground();
			anim.start();
		}
	}
	
	/**
	 * Enables the load-more footer and attaches the refresh, load-more and item-click listeners to
	 * the list.
	 */
	private void initView() {
		news_world = (XListView) getView().findViewById(R.id.lv_news);
		inflater = LayoutInflater.from(getActivity());
		// 处理加载更多
		news_world.setPullLoadEnable(true);
		news_world.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {// 下拉刷新操作
				if (NetworkUtil.isNetworkConnected(getActivity())) {
					// A refresh always asks for page 1 with 20 rows and routes the reply to case
					// 3.
					NewsController.getNewsList(type, 1, 20, handler, 3);
				} else {
					Utils.initToast(getActivity(), "请检查当前网络连接！");
					news_world.stopRefresh();
				}
			}

			@Override
			public void onLoadMore() {// 上拉加载更多时操作
				// Load-more does nothing before a first list exists, because the page number is
				// derived from the list's size.
				if (null != news_Lists) {
					if (NetworkUtil.isNetworkConnected(getActivity())) {
						// Page numbers start at 1 with 20 items per page. With 40 items loaded the
						// next page is 40/20+1 = 3. With 15 items, 15/20 is 0, so the request is
						// 0+2 = 2.
						if (news_Lists.size() >= 20) {

							Log.d("NewsFragmentWorld",
									"页数1：" + (news_Lists.size() / 20 + 1));
							NewsController.getNewsList(type,
									(news_Lists.size() / 20 + 1), 20, handler,
									4);
						} else {
							Log.d("NewsFragmentWorld",
									"页数2：" + news_Lists.size() / 20 + "1");
							NewsController.getNewsList(type,
									(news_Lists.size() / 20 + 2), 20, handler,
									4);
						}
					} else {
						Utils.initToast(getActivity(), "请检查当前网络连接！");
						news_world.stopLoadMore();
					}
				}
			}
		});
		
		news_world.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!isClick) {
					isClick = true;
					// The row id is used as an index into news_Lists, so it must match the item's
					// position in that list.
					NewsController.setNewsIsReadedType(getActivity(),
							news_Lists.get((int) id).getArt_Code(), news_Lists.get((int) id).getArt_Code());
					// This flag makes resumeData redraw the list so the item shows as read.
					isReaded = true;
					Intent intent = new Intent();
					// The article code is sent as News_ReferUrl and the whole item as news_list.
					// Passing the item through putExtra requires News_List to be Serializable or
					// Parcelable.
					intent.putExtra("News_ReferUrl",
							news_Lists.get((int) id).getArt_Code());
					intent.putExtra("news_list",
							news_Lists.get((int) id));
					intent.setClass(getActivity(), NewsNewTextActivity.class);
					// The screen is started from the activity, so no result comes back to this
					// fragment.
					getActivity().startActivity(intent);
				}
			}
		});
	}

	/**
	 * When online, it shows the overlay and requests page 1. The overlay stays up until the
	 * handler's case 1 hides it, whether the reply succeeds or fails.
	 */
	private void initData() {
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			reload_linearlayout.setVisibility(View.GONE);
			fl_fragmen.setVisibility(View.VISIBLE);
			NewsController.getNewsList(type, 1, 20, handler, 1);
		} else {
			Utils.initToast(getActivity(), "请检查当前网络连接！");
			fl_fragmen.setVisibility(View.VISIBLE);
			// Offline, the list is filled from the last cached JSON; the reload panel appears only
			// when there is no usable cache.
			String result1 = NewsController.getFNewsJson(getActivity(),
					"news_world" + type + "_json");
			news_Lists = JsonUtil.getNewsList(result1);
			if (news_Lists != null && news_Lists.size() > 0) {
				news_adapter = new NewsAdapter(getActivity(), news_Lists);
				news_world.setAdapter(news_adapter);
				news_world.setVisibility(View.VISIBLE);
				flag_news_icon = NewsController.getNewsIcon(getActivity());
				font_size = NewsController.getNewListFontSize(getActivity());
			}else{
				reload_linearlayout.setVisibility(View.VISIBLE);
			}
			fl_fragmen.setVisibility(View.GONE);
		}
	}

	/**
	 * Redraws the list when the icon setting, font size or read state differs from the last
	 * snapshot, then re-fetches page 1 if the timer has expired. A redraw only notifies the
	 * adapter; the snapshots are refreshed by the next successful load.
	 */
	private void resumeData() {
		// 判断图标设置是否改变，如果状态改变，更新主页listView
		if (NewsController.getNewsIcon(getActivity()) != flag_news_icon) {
			if (null != news_adapter) {
				news_adapter.notifyDataSetChanged();
			}
		}
		// 判断字体大小如何改变，然后更新主页listView
		if (font_size != NewsController.getNewListFontSize(getActivity())) {
			if (null != news_adapter) {
				news_adapter.notifyDataSetChanged();
			}
		}
		// 判断是否已经被阅读，如果已经被阅读更新主页listView
		if (isReaded) {
			news_adapter.notifyDataSetChanged();
		}

		if (NetworkUtil.isNetworkConnected(getActivity())) {
			// A new first page is fetched only when the data stored by setSleepTime is more than
			// 10 units old and a list has already been loaded.
			if (WhatDayUtil.isovertime(getActivity(), "News_world" + (type == 1 ? "" : type), 10)) {
				if (news_Lists != null) {
					fl_fragmen.setVisibility(View.VISIBLE);
					// The reply goes to case 1, which replaces the list and restarts the timer.
					NewsController.getNewsList(type, 1, 20, handler, 1);
				}
			}
		}
	}

}
