/*
 * Main screen, set up through BaseActivity's hooks: the layout comes first, then both section
 * fragments are added to main_content in one transaction with the calendar hidden, so news shows
 * first. The bottom bar's background follows night mode, which is read once at setup. Each check
 * change hides one fragment and shows the other in a new transaction.
 */
package com.norrono.zhongjinwang.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.controller.AboutController;
import com.norrono.zhongjinwang.view.about.BaseActivity;
import com.norrono.zhongjinwang.view.calendar.CalendarFragment;
import com.norrono.zhongjinwang.view.news.NewsFragment;

/**
 * 启动页:资讯和日历两个版块,底部栏切换。两个Fragment一直加着,只切换显示,这样它们缓存的view不会重建。
 */
public class MainActivity extends BaseActivity {

	private Fragment newsFragment;
	private Fragment calendarFragment;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_main);
	}

	@Override
	public void initWidget() {
		newsFragment = new NewsFragment();
		calendarFragment = new CalendarFragment();
		// Hidden fragments keep their views, so switching tabs only toggles visibility and each
		// fragment keeps its state.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.main_content, newsFragment)
				.add(R.id.main_content, calendarFragment)
				.hide(calendarFragment).commit();
		RadioGroup main_tab = (RadioGroup) findViewById(R.id.main_tab);
		if (AboutController.getNightModle(this)) {
			main_tab.setBackgroundColor(getResources().getColor(R.color.black_news_top_title_bg));
		} else {
			main_tab.setBackgroundColor(getResources().getColor(R.color.white));
		}
		main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				// Any other id, including -1 from a cleared check, falls to the news branch.
				if (checkedId == R.id.main_calendar) {
					transaction.hide(newsFragment).show(calendarFragment);
				} else {
					transaction.hide(calendarFragment).show(newsFragment);
				}
				transaction.commit();
			}
		});
	}
}
