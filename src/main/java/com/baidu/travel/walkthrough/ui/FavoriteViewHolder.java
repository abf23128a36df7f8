/*
 * Caches the text, icon, arrow and delete button views of one favorites row, together with the
 * adapter that bound it, so recycled rows skip view lookups.
 */
package com.baidu.travel.walkthrough.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
	final FavoritesAdapter adapter;
	TextView text;
	ImageView icon;
	ImageView forwardArrow;
	Button deleteButton;
	
	FavoriteViewHolder(FavoritesAdapter adapter) {
		this.adapter = adapter;
	}
}
