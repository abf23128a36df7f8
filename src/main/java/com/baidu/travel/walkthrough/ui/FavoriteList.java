/*
 * Wraps the favorites in one object, so Gson can write and restore them as a single JSON value in
 * FavoritesManager.
 */
package com.baidu.travel.walkthrough.ui;

import java.util.LinkedList;

public class FavoriteList {
	public LinkedList<Favorite> items;
	
	public FavoriteList() {
		this.items = new LinkedList<Favorite>();
	}
}
