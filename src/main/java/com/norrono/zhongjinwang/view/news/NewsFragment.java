/*
 * Hosts twelve news-list fragments in a ViewPager under a scrollable RadioGroup tab bar and keeps
 * the two in step. onActivityCreated builds the tabs and pages, then wires the listeners. A swipe
 * clicks the matching tab, and checking a tab restyles every tab, moves the pager and scrolls the
 * bar. The plus button opens NewsMoreActivity_0808_father with the current tab. On RESULT_OK, the
 * tab index that NewsController reports is clicked. Tab index, RadioButton id, tabTitle entry and
 * page index are the same number throughout.
 */
package com.norrono.zhongjinwang.view.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.adapter.calendar.ViewPagerAdapter;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.controller.NewsController;
import com.norrono.zhongjinwang.view.customview.SyncHorizontalScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯版块的Fragment,用来装资讯版块的12个子Fragment
 * @see com.norrono.zhongjinwang.view.news.NewsMoreActivity_0808_father
 */
public class NewsFragment extends Fragment{

	/**
	 * Inflated once and reused across onCreateView calls, so the tab bar and pager survive the
	 * fragment's view being torn down and rebuilt.
	 */
	private View view;
	/**
	 * Divider under the header, recolored for the theme in initNavigationHSV.
	 */
	private View add_line;

	private RadioGroup rg_nav_content;// 导航内容
	private ImageView iv_nav_left;// 导航左面阴影
	private ImageView iv_nav_right;// 导航右面阴影
	private int indicatorWidth;// 指示器宽度
	
	/**
	 * Index i is both the RadioButton id and the ViewPager page, so this order must match the
	 * fragments list and NewsMoreActivity.tabTitle.
	 */
	public static String[] tabTitle = new String[] { "全球", "热点", "要闻", "股票",
		"基金", "贵金属", "外汇", "原油", "行业", "曝光", "观察", "政策 " };

	public static final String ARGUMENTS_NAME = "arg";
	private int currentIndicatorLeft = 0;// 当前指示器的位置

	private SyncHorizontalScrollView mHsv; // HorizontalScrollView控件
	private ViewPager mViewPager;// 主内容滑动
	private RelativeLayout rl_nav, rl_tab;
	private LayoutInflater mInflater;
	private LinearLayout ll_add; //加号的父布局,用来弹出更多标题的
	private ImageView add; //加号的图标
	/**
	 * Starts at 0 to match the tab checked in initNavigationHSV. The plus-button click reads it
	 * and forwards it.
	 */
	private int myCheckedId = 0; // 当前需要选中的位置
	/**
	 * onActivityResult matches this code to recognise the reply from the more-titles screen.
	 */
	private final int NEWS_MORE_ADD_REQUEST_CODE = 8;
	private NewsFragmentWorld news_world; //全球子Fragment

	private NewsFragmentHot news_hot; //热点子Fragment

	private NewsFragmentImportant news_important; //要闻子Fragment

	private NewsFragmentStock news_stock; //股票子Fragment

	private NewsFragmentFund news_fund; //基金子Fragment

	private NewsFragmentNobleMetal news_noble_metal; //NobleMetal

	private NewsFragmentForeignExchange news_foreign_exchange; //NewsFragmentForeignExchange

	private NewsFragmentCrudeOil news_crude_oil; //NewsFragmentCrudeOil

	private NewsFragmentTrade news_trade; //NewsFragmentTrade

	private NewsFragmentExposure news_exposure; //NewsFragmentExposure

	private NewsFragmentObserve news_observe; //NewsFragmentObserve

	private NewsFragmentPolicy news_policy; //NewsFragmentPolicy

	private List<Fragment> fragments;//十二个子Fragment的集合

	/**
	 * -1 means no result has arrived from the more-titles screen yet.
	 */
	private int currentIndex = -1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cached view may still be attached to the previous container; lines below detach it
		// before returning it.
		if (view == null) {
			// Inflated with a null root, so no parent layout params are attached here. The
			// fragment framework adds the returned view to its container.
			view = inflater.inflate(R.layout.actvity_newsment,
					null);
		}
		
		// 缓存的view需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("NewsMoreActivity2", "NewsFragment    ++++onActivityCreated");
		// initView runs before setListener, so the tab-0 click in initNavigationHSV happens with
		// no checked-change listener attached. That is why tab 0 is styled by hand there.
		initView();
		setListener();

	}
	

	@Override
	public void onResume() {
		super.onResume();
		Log.d("NewsMoreActivity2", "NewsFragment      +++onResume>> : 1");
		// Each onPageStart here is closed by onPageEnd in onPause under the same page name, so the
		// analytics count only the time this screen is visible.
		MobclickAgent.onPageStart("NewsFragment"); // 统计页面

	}
	
	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("NewsFragment");
	}
	
	
	/**
	 * Looks up all header, tab-bar and pager views, creates the twelve pages, then builds the tabs
	 * and the adapter. It runs from onActivityCreated, so getView() already returns the cached
	 * layout.
	 */
	private void initView() {
		
		// 更多资讯的时候用到的父容器
		ll_add = (LinearLayout) getView().findViewById(R.id.ll_add);
		rl_tab = (RelativeLayout) getView().findViewById(R.id.rl_tab);
		add = (ImageView) getView().findViewById(R.id.add);
		add_line = getView().findViewById(R.id.add_line);

		// 十二个tab的父容器
		rl_nav = (RelativeLayout) getView().findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) getView()
				.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) getView().findViewById(
				R.id.rg_nav_content);
		iv_nav_left = (ImageView) getView().findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) getView()
				.findViewById(R.id.iv_nav_right);

		// viewpager
		mViewPager = (ViewPager) getView().findViewById(R.id.viewpager_news);
		// Night mode is read once here. A theme change reaches the pager background only when
		// initView runs again.
		if (AboutController.getNightModle(getActivity())) {
			mViewPager.setBackgroundColor(getResources().getColor(
					R.color.calendar_listitem_background_night));
		} else {
			mViewPager.setBackgroundColor(getResources().getColor(R.color.background));
		}

		// 初始12个子FragMent
		news_world = new NewsFragmentWorld();
		news_hot = new NewsFragmentHot();
		news_important = new NewsFragmentImportant();
		news_stock = new NewsFragmentStock();
		news_fund = new NewsFragmentFund();
		news_noble_metal = new NewsFragmentNobleMetal();
		news_foreign_exchange = new NewsFragmentForeignExchange();
		news_crude_oil = new NewsFragmentCrudeOil();
		news_trade = new NewsFragmentTrade();
		news_exposure = new NewsFragmentExposure();
		news_observe = new NewsFragmentObserve();
		news_policy = new NewsFragmentPolicy();

		// Page order here defines the page index that onCheckedChanged passes to setCurrentItem.
		fragments = new ArrayList<Fragment>();// 添加fragment
		fragments.add(news_world);
		fragments.add(news_hot);
		fragments.add(news_important);
		fragments.add(news_stock);
		fragments.add(news_fund);
		fragments.add(news_noble_metal);
		fragments.add(news_foreign_exchange);
		fragments.add(news_crude_oil);
		fragments.add(news_trade);
		fragments.add(news_exposure);
		fragments.add(news_observe);
		fragments.add(news_policy);

		// Gives the scroll view its left and right shadow images so they track the bar's scroll
		// position.
		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, getActivity());
		mInflater = LayoutInflater.from(getActivity());
		
		// Needs mInflater and the header views found above, so it must stay after them.
		initNavigationHSV(); // 初始化
		// Uses the child fragment manager because the pages are nested inside this fragment.
		mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));

	}
	
	private void setListener() {
		// Only onPageSelected acts. Scroll progress and scroll-state changes are ignored.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			// 页面选中
			@Override
			public void onPageSelected(int position) {
				// Swiping checks the matching tab, which fires onCheckedChanged. Its
				// setCurrentItem targets the page already shown, so ViewPager does not report a
				// new selection and the calls do not loop.
				if (rg_nav_content != null) {
					// Skips a page index that has no tab. That can happen only if fragments and
					// tabTitle differ in length.
					if (rg_nav_content.getChildCount() > position) {

						rg_nav_content.getChildAt(position)
								.performClick(); // 调用onCheckedChanged()
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// 导航点击
		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					// checkedId equals the tab index only because initNavigationHSV sets each
					// button's id to i. The checked tab gets size 18 and the rest get 16.
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// 设置选中与未选中标题的颜色和字号
						for (int i = 0; i < tabTitle.length; i++) {
							// Night mode is re-read for each tab on every change. Only the
							// selected and unselected colors depend on the theme; the sizes 18 and
							// 16 are the same in both.
							if (AboutController.getNightModle(getActivity())) { // 夜间模式

								if (i == checkedId) {
									((RadioButton) rg_nav_content
											.getChildAt(checkedId))
											.setTextColor(getResources()
													.getColor(
															R.color.gray_text_select));
									((RadioButton) rg_nav_content
											.getChildAt(checkedId))
											.setTextSize(18);
									myCheckedId = checkedId;

								} else {
									((RadioButton) rg_nav_content.getChildAt(i))
											.setTextColor(getResources()
													.getColor(
															R.color.gray_text_unselect));
									((RadioButton) rg_nav_content.getChildAt(i))
											.setTextSize(16);
								}

							} else { // 白天模式
								if (i == checkedId) {
									((RadioButton) rg_nav_content
											.getChildAt(checkedId))
											.setTextColor(getResources()
													.getColor(
															R.color.white_text_select));
									((RadioButton) rg_nav_content
											.getChildAt(checkedId))
											.setTextSize(18);
									myCheckedId = checkedId;
								} else {
									((RadioButton) rg_nav_content.getChildAt(i))
											.setTextColor(getResources()
													.getColor(
															R.color.white_text_unselect));
									((RadioButton) rg_nav_content.getChildAt(i))
											.setTextSize(16);
								}

							}

						}

						rg_nav_content.getChildAt(checkedId)
								.performClick();
						myCheckedId = checkedId; // 当前需要选中的位置
						// The pager and scroll updates run only when checkedId names an existing
						// tab.
						if (rg_nav_content.getChildAt(checkedId) != null) {
							mViewPager.setCurrentItem(checkedId);
							
							// Kept as the checked tab's left edge in pixels.
							currentIndicatorLeft = rg_nav_content
									.getChildAt(checkedId).getLeft();
							
							// Scrolls so the checked tab sits where tab 3 starts. With 100px tabs,
							// tab 7 (left 700) scrolls to 700 - 300 = 400. Tabs 0 and 1 give a
							// negative target, which HorizontalScrollView clamps to 0. At least
							// four tabs are required.
							mHsv.smoothScrollTo(
									(checkedId > 1 ? rg_nav_content
											.getChildAt(checkedId).getLeft()
											: 0) - rg_nav_content.getChildAt(3).getLeft(), 0); //计算正确的位置

						}

					}

				});

		// 加号点击
		ll_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.d("NewsMoreActivity", "myCheckedId = checkedId:"
						+ myCheckedId);
				// Passed so the more-titles grid highlights the tab that is currently shown.
				Intent intent = new Intent(getActivity(),
						NewsMoreActivity_0808_father.class);
				intent.putExtra("myCheckedId", myCheckedId);
				// Started from the fragment so the result comes back to this fragment's
				// onActivityResult with this request code.
				startActivityForResult(intent, NEWS_MORE_ADD_REQUEST_CODE);

			}
		});

	}
	
	/**
	 * Acts only on RESULT_OK with request code 8. A cancelled return leaves the tab bar as it was.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("NewsMoreActivity2", "NewsFragment    ++onActivityResult  +  NewsFragment");

		// RESULT_OK is a static constant read through the activity instance, so this is the same
		// as comparing with Activity.RESULT_OK.
		if (getActivity().RESULT_OK == resultCode) {
			switch (requestCode) {

			case NEWS_MORE_ADD_REQUEST_CODE:
				// Falls back to 0 when the extra is absent. This value is only stored in
				// currentIndex.
				int position = data.getIntExtra("position", 0);
				
				currentIndex = position; //当前点击的是position
				Log.d("NewsMoreActivity2", "获取的position》》》》》》》》》》》》:"+position);
				// The tab that gets selected comes from NewsController, not from the returned
				// position. It must be 0 to 11 for getChildAt to return a button.
				int clickIndex = NewsController
						.getNewsMoreClickIndex(getActivity()); // 取得点击的是哪个位置，然后把指示器移动到指定位置
				// performClick on a RadioButton checks it. That runs onCheckedChanged, which moves
				// the pager and scrolls the bar to that tab.
				rg_nav_content.getChildAt(clickIndex)
						.performClick();
				break;

			default:
				break;

			}

		}
	}

	/** 初始化导航条内容 */
	@SuppressWarnings("deprecation")
	private void initNavigationHSV() {
		// onActivityCreated can run again on the cached view, so old tabs are cleared first to
		// keep exactly twelve children.
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {

			// Inflated with a null root, which is why layout params are set explicitly below.
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);

			// The id doubles as the tab index that the checked-change listener and ViewPager rely
			// on.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			// Every tab starts unselected at size 16 in the theme's unselected color. Tab 0 is
			// raised to the selected style after the loop.
			rb.setTextSize(16);

			if (AboutController.getNightModle(getActivity())) { // 夜间模式
				rb.setTextColor(getResources().getColor(
						R.color.gray_text_unselect));
				// Header colors do not depend on i. Setting them inside the loop just repeats the
				// same values.
				add_line.setBackgroundColor(getResources().getColor(
						R.color.black_line));
				rl_tab.setBackgroundColor(getResources().getColor(
						R.color.black_news_top_title_bg));

				ll_add.setBackgroundColor(getResources().getColor(
						R.color.black_news_top_title_bg));
				add.setBackground(getResources().getDrawable(
						R.drawable.news_more_add_night));

			} else {
				rb.setTextColor(getResources().getColor(
						R.color.white_text_unselect));
				add_line.setBackgroundColor(getResources().getColor(
						R.color.red_line));
				rl_tab.setBackgroundColor(getResources().getColor(
						R.color.red_news_top_title_bg));

				ll_add.setBackgroundColor(getResources().getColor(
						R.color.red_news_top_title_bg));
				add.setBackground(getResources().getDrawable(
						R.drawable.news_more_add));

			}

			// Width wraps the title, so tabs with longer titles are wider. For this reason the
			// scroll target uses each tab's getLeft rather than index times a fixed width.
			rb.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			if (AboutController.getNightModle(getActivity())) { // 夜间模式
				// The tab's background drawable also follows the theme, read again for every tab.
				rb.setBackgroundResource(R.drawable.information_top_rb_red_bg_night);
			} else { // 白天模式
				rb.setBackgroundResource(R.drawable.information_top_rb_red_bg);
			}

			// Adding tabs in loop order puts tab i at child index i, matching its id.
			rg_nav_content.addView(rb);
		}

		// Tab 0 is checked before any listener exists, so its selected color and size are applied
		// directly here.
		if (AboutController.getNightModle(getActivity())) { // 夜间模式
			rg_nav_content.getChildAt(0).performClick();
			((RadioButton) rg_nav_content.getChildAt(0)).setTextColor(
					getResources().getColor(R.color.gray_text_select));
			((RadioButton) rg_nav_content.getChildAt(0)).setTextSize(18);

		} else { // 白天模式
			rg_nav_content.getChildAt(0).performClick();
			((RadioButton) rg_nav_content.getChildAt(0)).setTextColor(
					getResources().getColor(R.color.white_text_select));
			((RadioButton) rg_nav_content.getChildAt(0)).setTextSize(18);
		}

	}


	
}
