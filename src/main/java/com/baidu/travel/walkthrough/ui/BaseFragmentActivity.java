/*
 * Gives each fragment activity its own image loader, created with the activity and reached through
 * getImageLoader.
 */
package com.baidu.travel.walkthrough.ui;

import android.support.v4.app.FragmentActivity;

import com.baidu.travel.walkthrough.util.image.ImageLoader;

public class BaseFragmentActivity extends FragmentActivity {
	private final ImageLoader imageLoader = new ImageLoader();

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
