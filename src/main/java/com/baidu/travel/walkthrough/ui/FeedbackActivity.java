/*
 * Shows the feedback form, puts an input filter on the title field and posts a task to that
 * field's view to run 300 ms after creation.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.baidu.travel.walkthrough.hongkong.R;

public class FeedbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		EditText title = (EditText) findViewById(R.id.feedback_title);
		title.setFilters(new InputFilter[] { new FeedbackTitleFilter(this) });
		title.postDelayed(new FeedbackKeyboardRunnable(this), 300);
	}
}
