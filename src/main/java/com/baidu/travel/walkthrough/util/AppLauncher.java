/*
 * Starts an installed app by package name or, if none can be launched, opens the store page for
 * that package instead.
 */
package com.baidu.travel.walkthrough.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppLauncher {
	public static void launch(String pkg, Activity activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		}
		activity.startActivity(intent);
	}
}
