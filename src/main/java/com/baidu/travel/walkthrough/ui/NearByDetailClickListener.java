/*
 * Opens the detail page for the entry whose index is stored as the map marker view's tag. A tag
 * that is not an Integer, or an index outside entries, opens nothing.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;

import com.baidu.travel.walkthrough.util.AdStat;

class NearByDetailClickListener implements View.OnClickListener {
	final NearByMapActivity activity;
	
	NearByDetailClickListener(NearByMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// The event is logged on every click, even when no detail page opens.
		AdStat.onEvent(activity, "nearby_map", "点击进入详情页次数");
		
		Object tag = activity.markerView.getTag();
		if (!(tag instanceof Integer)) {
			return;
		}
		int index = (Integer) tag;
		if (activity.entries == null || index < 0 || index >= activity.entries.size()) {
			return;
		}
		NearByMapActivity.openDetail(activity, activity.entries.get(index));
	}

}
