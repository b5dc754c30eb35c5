/*
 * Fixes the start-up order for subclasses: onCreate calls setContentView, then initWidget, so view
 * lookups in initWidget find the layout.
 */
package com.norrono.zhongjinwang.view.about;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity的基类:先设置布局,再初始化控件
 */
public abstract class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initWidget();
	}

	public abstract void setContentView();

	public abstract void initWidget();
}
