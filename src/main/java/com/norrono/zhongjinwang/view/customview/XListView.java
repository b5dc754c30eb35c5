/*
 * Extends ListView with a pull-down refresh header and a tap-to-load footer, both plain TextViews
 * added as non-selectable entries. onTouchEvent turns a downward drag at the top into header
 * height. On release it either starts a refresh through IXListViewListener.onRefresh or collapses
 * the header. A footer tap calls onLoadMore while loading is enabled. Owners end each operation
 * with stopRefresh or stopLoadMore.
 */
package com.norrono.zhongjinwang.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrono.zhongjinCaiJing.R;
import com.norrono.zhongjinwang.controller.AboutController;

/**
 * 带下拉刷新头和加载更多脚的ListView:在顶部下拉到一定高度松开时刷新,点击脚时加载下一页。
 * 头和脚都不是列表项,点击它们不会走onItemClick。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private TextView mHeaderView;
	private TextView mFooterView;
	private int mRefreshHeight; // 下拉超过这个高度松开就刷新
	private float mDownY;
	/**
	 * True from a release past the threshold until stopRefresh. While it is set, drags no longer
	 * resize the header and no second refresh starts.
	 */
	private boolean mRefreshing;
	/**
	 * Gates the footer click. setPullLoadEnable keeps this flag and the footer's visibility in
	 * step.
	 */
	private boolean mPullLoadEnable;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int textColor = getResources().getColor(AboutController.getNightModle(context)
				? R.color.information_listitem_text_night : R.color.calendar_hinttext_night);
		// 60dp converted to pixels. At density 3 this is 180px, and the footer padding below is a
		// quarter of that, 45px above and below.
		mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setTextColor(textColor);
		// The header starts at zero height, so it takes no space until a pull begins.
		setHeaderHeight(0);
		addHeaderView(mHeaderView, null, false);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setTextColor(textColor);
		mFooterView.setPadding(0, mRefreshHeight / 4, 0, mRefreshHeight / 4);
		mFooterView.setText("查看更多");
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPullLoadEnable && mListener != null) {
					mFooterView.setText("正在加载...");
					mListener.onLoadMore();
				}
			}
		});
		addFooterView(mFooterView, null, false);
		// The footer starts hidden and inactive until the owner calls setPullLoadEnable(true).
		setPullLoadEnable(false);
	}

	private void setHeaderHeight(int height) {
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, height));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Half the finger travel since the last ACTION_DOWN becomes the header height, which
			// damps the pull. A 300px drag gives a 150px header.
			int pulled = (int) (ev.getY() - mDownY) / 2;
			// The header grows only when the list's first entry (the header itself) is showing, no
			// refresh is running, and the drag is downward.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && pulled > 0) {
				setHeaderHeight(pulled);
				mHeaderView.setText(pulled >= mRefreshHeight ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A positive header height means a pull happened during this gesture.
			if (!mRefreshing && mHeaderView.getLayoutParams().height > 0) {
				// Without a listener the header always collapses, even when pulled past the
				// threshold.
				if (mHeaderView.getLayoutParams().height >= mRefreshHeight && mListener != null) {
					mRefreshing = true;
					mHeaderView.setText("正在刷新...");
					// The header is held at exactly the threshold height while the refresh runs.
					setHeaderHeight(mRefreshHeight);
					mListener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// The event is always passed on, so normal scrolling and item clicks still work during a
		// pull.
		return super.onTouchEvent(ev);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** 显示或隐藏加载更多的脚 */
	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		mFooterView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		// Only the label is reset. Footer visibility is left to setPullLoadEnable.
		mFooterView.setText("查看更多");
	}

	/** 去掉加载更多的脚;这个列表只有一个脚 */
	public void removeFooterView(int index) {
		removeFooterView(mFooterView);
	}
}
