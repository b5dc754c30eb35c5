/*
 * A single process-wide instance, created eagerly, that pushes each Activity given to addActivity
 * onto one Stack in call order, newest on top.
 */
package com.norrono.zhongjinwang.util.tool;

import android.app.Activity;

import java.util.Stack;

/**
 * 记下打开过的Activity
 */
public class AppManager {

	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}
}
