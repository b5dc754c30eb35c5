/*
 * Starts MainActivity against the local news server and switches the bottom bar from news to
 * calendar and back twice, checking each time which pane is shown. shown() walks from a view up
 * through its parents to main_content and counts the view as shown only if every view on that way
 * is VISIBLE.
 */
package com.norrono.zhongjinwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.view.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a user does, with the news stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static boolean shown(MainActivity activity, int id) {
		// main_content itself and the views above it are not checked.
		for (View v = activity.findViewById(id); v.getId() != R.id.main_content; v = (View) v.getParent()) {
			if (v.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void startsOnNewsAndTheBottomBarSwitchesToTheCalendarAndBack() throws Exception {
		HttpServer server = TestSupport.startServer();
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Waits for the first tab's list to hold its first 20 rows before any switching
			// starts.
			TestSupport.waitFor(() -> TestSupport.rows(TestSupport.list(activity, 0)) == 20);
			assertEquals(12, ((RadioGroup) activity.findViewById(R.id.rg_nav_content)).getChildCount());
			assertTrue(shown(activity, R.id.lv_news));
			assertFalse(shown(activity, R.id.rg_nav_content3));
			for (int i = 0; i < 2; i++) {
				activity.findViewById(R.id.main_calendar).performClick();
				TestSupport.idle();
				assertTrue(shown(activity, R.id.rg_nav_content3));
				// A non-empty number in the friday slot shows that the calendar filled in its
				// days.
				assertFalse(((RadioButton) activity.findViewById(R.id.text_friday_number3)).getText().toString().isEmpty());
				assertFalse(shown(activity, R.id.viewpager_news));
				activity.findViewById(R.id.main_news).performClick();
				TestSupport.idle();
				assertTrue(shown(activity, R.id.lv_news));
				assertFalse(shown(activity, R.id.rg_nav_content3));
			}
		} finally {
			// startServer binds the fixed port taken from NEWS_URL, so the server must be stopped
			// for the next test to bind it again.
			server.stop(0);
		}
	}
}
