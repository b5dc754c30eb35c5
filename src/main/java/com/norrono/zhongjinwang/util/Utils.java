/*
 * Shows a short toast with the given text in the given context.
 */
package com.norrono.zhongjinwang.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {

	public static void initToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
