/*
 * Carries the fetched app list from the background task to bus subscribers.
 */
package com.baidu.travel.walkthrough.ui.event;

import com.baidu.travel.walkthrough.io.model.AppListResponse;

public class AppListEvent {
	/** null on any failure */
	public final AppListResponse response;

	public AppListEvent(AppListResponse response) {
		this.response = response;
	}
}
