/*
 * Strips every space character from text typed or pasted into the field this filter is attached
 * to.
 */
package com.baidu.travel.walkthrough.ui;

import android.text.InputFilter;
import android.text.Spanned;

class FeedbackTitleFilter implements InputFilter {
	final FeedbackActivity activity;
	
	FeedbackTitleFilter(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// The returned text replaces the inserted range, so inserting "a b" puts "ab" into the
		// field. Only the plain space character is removed.
		return source.toString().replace(" ", "");
	}

}
