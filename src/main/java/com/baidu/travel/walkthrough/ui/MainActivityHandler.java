/*
 * Clears MainActivity's processing flag whenever any message arrives, whatever its what code.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {
	final MainActivity activity;
	
	MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		activity.processing = false;
    }
}
