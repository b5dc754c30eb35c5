/*
 * Keeps two edge-shadow images in step with a horizontal scroll position. Visibility is re-checked
 * once the images are supplied, after every layout pass and after every scroll change, so the
 * shadows follow both content size and scrolling.
 */
package com.norrono.zhongjinwang.view.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 导航栏的横向滚动条:还能向左滚时显示左边的阴影,还能向右滚时显示右边的阴影
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private ImageView leftImage;
	private ImageView rightImage;

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Of the arguments, only the two images are kept. Calling showShadow at once sets the shadows
	 * correctly before the first layout or scroll.
	 */
	public void setSomeParam(View view, ImageView leftImage, ImageView rightImage, Activity context) {
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		showShadow();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		showShadow();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showShadow();
	}

	/**
	 * Does nothing until setSomeParam has supplied the images. The null check looks only at
	 * leftImage, so both images must be passed together. canScrollHorizontally(-1) is true while
	 * content lies off the left edge, and canScrollHorizontally(1) is true while content lies off
	 * the right edge.
	 */
	private void showShadow() {
		if (leftImage != null) {
			leftImage.setVisibility(canScrollHorizontally(-1) ? View.VISIBLE : View.GONE);
			rightImage.setVisibility(canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
		}
	}
}
