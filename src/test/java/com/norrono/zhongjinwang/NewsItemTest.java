/*
 * Follows a tap from the news list to the item screen. Robolectric records the Intent that
 * MainActivity starts instead of launching it, so the test builds NewsNewTextActivity from that
 * Intent itself and checks what it shows. After a pause and resume of MainActivity, the tapped
 * row's title must take the read colour while its neighbour keeps the unread one.
 */
package com.norrono.zhongjinwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.view.MainActivity;
import com.norrono.zhongjinwang.view.customview.XListView;
import com.norrono.zhongjinwang.view.news.NewsNewTextActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Tapping a news row opens the item; back in the list the row shows as read. */
@RunWith(RobolectricTestRunner.class)
public class NewsItemTest {

	private static int titleColor(XListView list, int position) {
		// With a null convertView the adapter builds a new row, so the colour reflects the
		// adapter's present state rather than a reused view.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.news_title))
				.getCurrentTextColor();
	}

	@Test
	public void tappingARowOpensItAndMarksItRead() throws Exception {
		HttpServer server = TestSupport.startServer();
		try {
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			MainActivity activity = controller.get();
			XListView list = TestSupport.list(activity, 0);
			TestSupport.waitFor(() -> TestSupport.rows(list) == 20);
			int unread = activity.getResources().getColor(R.color.calendar_titletext_c1);
			assertEquals(unread, titleColor(list, 3));

			// Position 3 is the third news row, as the header holds position 0; hence the title
			// 第3条 and the code n1-3 below.
			list.performItemClick(null, 3, list.getItemIdAtPosition(3));
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals("n1-3", intent.getStringExtra("News_ReferUrl"));
			NewsNewTextActivity text = Robolectric.buildActivity(NewsNewTextActivity.class, intent).setup().get();
			assertEquals("全球资讯第3条", ((TextView) text.findViewById(R.id.news_text_title)).getText().toString());
			assertEquals("全球资讯第3条的正文", ((TextView) text.findViewById(R.id.news_text_content)).getText().toString());
			assertEquals("2026-12-15 08:21", ((TextView) text.findViewById(R.id.news_text_time)).getText().toString());

			// Read state is checked once MainActivity comes back to the front, as it would on
			// returning from the item.
			controller.pause().resume();
			assertEquals(activity.getResources().getColor(R.color.gray_text_unselect), titleColor(list, 3));
			assertEquals(unread, titleColor(list, 4));
			// Another row must still open after one has been marked read.
			list.performItemClick(null, 5, list.getItemIdAtPosition(5));
			assertNotNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			server.stop(0);
		}
	}
}
