/*
 * Holds the icon, badge and name views of one city grid cell, so CityGridAdapter can reuse them
 * without repeated lookups.
 */
package com.baidu.travel.walkthrough.ui;

import android.widget.ImageView;
import android.widget.TextView;

class CityGridViewHolder {
	ImageView icon;
	ImageView newBadge;
	TextView name;
}
