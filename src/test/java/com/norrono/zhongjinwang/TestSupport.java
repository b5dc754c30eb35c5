/*
 * Shared test helpers. startServer runs NewsServer on the port the app calls, list finds a news
 * tab's XListView, and rows counts its data rows. idle and waitFor advance Robolectric's paused
 * main looper while network replies arrive on other threads. Work posted to the main looper runs
 * only inside idle, so every wait goes through it.
 */
package com.norrono.zhongjinwang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.controller.NewsController;
import com.norrono.zhongjinwang.view.MainActivity;
import com.norrono.zhongjinwang.view.customview.XListView;
import com.sun.net.httpserver.HttpServer;

import newsserver.NewsServer;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the paused main looper, waits for replies from background threads, finds news lists. */
class TestSupport {

	/** The news stand-in with the shipped rows, on the port that the app asks. */
	static HttpServer startServer() throws IOException {
		// The data path is relative, so the tests must run from the project root.
		return NewsServer.start(Paths.get("stubs/news.tsv"), URI.create(NewsController.NEWS_URL).getPort());
	}

	/** The list of the news tab at page. */
	static XListView list(MainActivity activity, int page) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_news);
		return (XListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()
				.findViewById(R.id.lv_news);
	}

	/** How many news rows the list shows, header and footer left out. */
	static int rows(XListView list) {
		// A list with no adapter yet counts as 0 rows.
		return list.getAdapter() == null ? 0
				: ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	static void idle() {
		// Runs the main-looper tasks due within the next 500 ms of looper time, delayed posts
		// included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	static void waitFor(BooleanSupplier condition) {
		// Gives up after 5 s of real time, checking the condition once more before failing.
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
