/*
 * Tests the first news tab against the local news server, each test with its own server started
 * before it and stopped after it. A list starts with 20 rows. The footer adds the next page, and
 * when a page comes back empty it shows a toast and goes away. Pulling down reloads the first
 * page. A category's JSON is cached in the "news" preferences and its load time in "sleep_time",
 * and tests change the network state through Robolectric's ConnectivityManager shadow.
 */
package com.norrono.zhongjinwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.entitiy.news.News_List;
import com.norrono.zhongjinwang.view.MainActivity;
import com.norrono.zhongjinwang.view.customview.XListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A category's news list against the news stand-in: load, cache, offline, refresh, pages. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

	private HttpServer server;
	private ActivityController<MainActivity> controller;
	private XListView list;

	@Before
	public void startServer() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * A null NetworkInfo leaves the app with no active network.
	 */
	private static void setNetwork(NetworkInfo info) {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	private void start(int rows) {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		list = TestSupport.list(controller.get(), 0);
		// start(0) returns at the first check, since an unset or empty adapter already counts as 0
		// rows.
		TestSupport.waitFor(() -> TestSupport.rows(list) == rows);
	}

	private String title(int row) {
		// row + 1 skips the header at position 0.
		return ((News_List) list.getItemAtPosition(row + 1)).getArt_Title();
	}

	private void tapFooter() {
		// The last position of the wrapping adapter is the footer, and its click asks for the next
		// page.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
	}

	private void pullDown() {
		long t = SystemClock.uptimeMillis();
		// A 390-pixel downward drag at x = 100 that ends with ACTION_UP at the same height, which
		// this test expects XListView to take as pull-to-refresh; the events are 20 ms apart and
		// share one down time.
		int[] ys = { 10, 200, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
		}
	}

	@Test
	public void loadsCachesPagesAndRefreshes() {
		start(20);
		assertEquals("全球资讯第1条", title(0));
		assertEquals(View.GONE, controller.get().findViewById(R.id.fl_fragmen).getVisibility());
		assertTrue(prefs("news").getString("news_world1_json", "").contains("全球资讯第20条"));

		tapFooter();
		TestSupport.waitFor(() -> TestSupport.rows(list) == 40);
		assertEquals("全球资讯第21条", title(20));
		tapFooter();
		// The third page is empty, so the rows stay at 40 and the footer is removed.
		TestSupport.waitFor(() -> "没有更多数据！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(40, TestSupport.rows(list));
		assertEquals(0, list.getFooterViewsCount());

		pullDown();
		// A refresh replaces the 40 rows with the first page's 20.
		TestSupport.waitFor(() -> TestSupport.rows(list) == 20);
		assertEquals("数据更新成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("全球资讯第1条", title(0));
	}

	@Test
	public void aFailedReplySaysSo() {
		server.stop(0);
		// With the server stopped before the activity starts, the first request fails; start(0)
		// does not wait for it, but the toast check does.
		start(0);
		TestSupport.waitFor(() -> "请求数据失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, controller.get().findViewById(R.id.fl_fragmen).getVisibility());
	}

	@Test
	public void aFailedRefreshKeepsTheShownRowsOpenable() {
		start(20);
		server.stop(0);
		pullDown();
		// showedToast looks at every toast shown, not only the latest.
		TestSupport.waitFor(() -> ShadowToast.showedToast("请求数据失败！"));
		list.performItemClick(null, 3, list.getItemIdAtPosition(3));
		assertEquals("n1-3", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("News_ReferUrl"));
	}

	@Test
	public void offlineShowsTheCachedList() {
		// A one-row cache in the shape the server sends, written before the activity starts.
		prefs("news").edit().putString("news_world1_json",
				"[{\"Art_Code\":\"c1\",\"Art_Title\":\"缓存的资讯\",\"Art_ShowTime\":\"t\",\"Art_Content\":\"x\"}]")
				.commit();
		setNetwork(null);
		start(1);
		assertEquals("缓存的资讯", title(0));
		assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.reload_linearlayout).getVisibility());
	}

	@Test
	public void offlineWithoutCacheShowsTheReloadPanelWhichLoadsOnceOnline() {
		// The default network info is kept so the app can be brought back online later.
		NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		setNetwork(null);
		start(0);
		View panel = ((View) list.getParent()).findViewById(R.id.reload_linearlayout);
		assertEquals(View.VISIBLE, panel.getVisibility());
		panel.findViewById(R.id.reload_btn).performClick();
		assertEquals("请检查当前网络连接！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, panel.getVisibility());

		setNetwork(online);
		panel.findViewById(R.id.reload_btn).performClick();
		TestSupport.waitFor(() -> TestSupport.rows(list) == 20);
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void aListOlderThanTenMinutesIsFetchedAgainOnResume() {
		start(20);
		tapFooter();
		TestSupport.waitFor(() -> TestSupport.rows(list) == 40);
		controller.pause().resume();
		TestSupport.idle();
		assertEquals(40, TestSupport.rows(list));

		// Within ten minutes a resume keeps the 40 paged rows. Moving tab 0's stored load time
		// (key News_world) 11 minutes back makes the next resume fetch the first page again.
		prefs("sleep_time").edit().putLong("News_world", System.currentTimeMillis() - 11 * 60 * 1000).commit();
		controller.pause().resume();
		TestSupport.waitFor(() -> TestSupport.rows(list) == 20);
	}

	@Test
	public void anotherTabShowsAndCachesItsOwnCategory() {
		start(20);
		// Page 1's list loads its own category, which has two rows in the served data, alongside
		// the first tab's list.
		XListView hot = TestSupport.list(controller.get(), 1);
		TestSupport.waitFor(() -> TestSupport.rows(hot) == 2);
		assertEquals("热点资讯第1条", ((News_List) hot.getItemAtPosition(1)).getArt_Title());
		assertTrue(prefs("news").getString("news_world2_json", "").contains("热点资讯第2条"));
		assertTrue(prefs("news").getString("news_world1_json", "").contains("全球资讯第1条"));
		assertTrue(prefs("sleep_time").contains("News_world2"));
	}
}
