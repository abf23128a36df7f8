/*
 * Toggles the soft keyboard through the feedback activity's InputMethodManager; as a Runnable it
 * can be posted to run later.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FeedbackKeyboardRunnable implements Runnable {
	final FeedbackActivity activity;
	
	FeedbackKeyboardRunnable(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown;
		// HIDE_NOT_ALWAYS leaves alone a keyboard the user opened explicitly.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
