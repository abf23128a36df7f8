package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: each event is only logged.
 */
public class AdStat {
	public static void onEvent(Context context, String event, String label) {
		Log.i("AdStat", event + ": " + label);
	}
}
