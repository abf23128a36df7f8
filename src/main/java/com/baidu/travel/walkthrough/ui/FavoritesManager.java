/*
 * Stores favorites as one Gson-serialized FavoriteList under the key "list" in the private
 * "favorites" SharedPreferences. Each public method reloads that value first, so the favorites
 * field holds only the latest read. addFavorite inserts new entries at the front and logs
 * statistics events, while removeFavorite and getFavoritesByType read or rewrite the same stored
 * list. refreshDataPaths matches each stored favorite against a bundled asset list for its type,
 * copies the matched DataPath, and drops favorites that the asset list no longer names. Membership
 * tests use Favorite's equals through LinkedList.contains and remove.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.io.AssetJsonLoader;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithSuggestion;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithSuggestion.CommonListEntryWithSuggestion;
import com.baidu.travel.walkthrough.util.AdStat;
import com.google.gson.Gson;

import java.util.LinkedList;

public class FavoritesManager {
	private Context context;
	/**
	 * Overwritten by every load, so it is not a cache that persists between calls.
	 */
	private FavoriteList favorites;
	
	public FavoritesManager(Context context) {
		this.context = context;
	}
	
	public boolean isFavorite(Favorite fav) {
		// loadList yields null when nothing has been stored, which makes the answer false.
		this.favorites = loadList();
		if(this.favorites == null) {
			return false;
		} else {
			return (this.favorites.items.contains(fav));
		}
	}
	
	/**
	 * 收藏
	 */
	public boolean addFavorite(Favorite fav) {
		if(fav == null) return false;
		
		this.favorites = loadList();
		
		if(this.favorites == null) {
			this.favorites = new FavoriteList();
		}
		
		// A duplicate is refused without writing or logging, so the count event fires once per new
		// favorite.
		if(this.favorites.items.contains(fav)) {
			return false;
		} else {
			AdStat.onEvent(context, "favorites", "收藏数");
			// Types 1 to 4 also log a per-category event; any other type logs only the overall
			// count.
			switch (fav.type) {
			case 1:
				AdStat.onEvent(context, "scene_detail", "收藏次数");
				break;
			case 2:
				AdStat.onEvent(context, "hotel_detail", "收藏次数");
				break;
			case 3:
				AdStat.onEvent(context, "restaurant_detail", "收藏次数");
				break;
			case 4:
				AdStat.onEvent(context, "market_detail", "收藏次数");
				break;
			}
			// addFirst puts the newest favorite at the head, which is the order getFavoritesByType
			// returns.
			this.favorites.items.addFirst(fav);
			return saveList(this.favorites);
		}
	}
	
	/**
	 * 取消收藏
	 */
	public boolean removeFavorite(Favorite fav) {
		if(fav == null) return false;
		
		this.favorites = loadList();
		
		if(this.favorites == null) {
			return false;
		}
		
		if(!this.favorites.items.contains(fav)) {
			return false;
		} else {
			// If remove reports that nothing was removed, the method returns false and does not
			// write.
			if(this.favorites.items.remove(fav)) {
				return saveList(this.favorites);
			} else {
				return false;
			}
		}
	}
	
	private FavoriteList loadList() {
		SharedPreferences sp = this.context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
		String json = sp.getString("list", "");
		// A missing or empty value maps to null rather than to an empty list, and callers treat
		// null as "no favorites".
		if(TextUtils.isEmpty(json)) return null;
		
		return new Gson().fromJson(json, FavoriteList.class);
	}
	
	private boolean saveList(FavoriteList list) {
		if(list == null) return false;
		
		String json = new Gson().toJson(list);
		SharedPreferences sp = this.context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("list", json);
		
		// commit writes synchronously and returns whether the write succeeded, and that value
		// becomes the result of addFavorite and removeFavorite.
		return editor.commit();
	}
	
	/**
	 * 取得当前用户按分类收藏信息
	 * @param type 取得分类 0=取全部；1=取美景；2=取酒店；3=取美食；4=取购物
	 * @return null=当前暂无收藏；各个分类信息
	 */
	public LinkedList<Favorite> getFavoritesByType(int type) {
		this.favorites = loadList();
		
		if(this.favorites == null) {
			return null;
		} else {
			// Example: type 2 on a stored list of hotel, scene, hotel gives a new list holding
			// both hotels in stored order; null entries are skipped.
			if(type != 0) {
				LinkedList<Favorite> items = new LinkedList<Favorite>();
				for(int i = 0; i < this.favorites.items.size(); i ++) {
					if(this.favorites.items.get(i) != null && this.favorites.items.get(i).type == type) {
						items.add(this.favorites.items.get(i));
					}
				}
				return items;
			} else {
				// Type 0 returns a shallow clone, so callers can reorder or shrink the list
				// without changing the favorites field's list; the Favorite objects themselves are
				// shared.
				return (LinkedList<Favorite>) this.favorites.items.clone();
			}
		}
	}
	
	/**
	 * Copies the DataPath of the matching asset entry into the favorite.
	 * Returns true only when the asset list was loaded but holds no matching entry.
	 */
	private boolean fillDataPath(Favorite fav, String filename) {
		if (fav != null && !TextUtils.isEmpty(fav.name) && !TextUtils.isEmpty(filename)) {
			CommonListModelWithSuggestion res = AssetJsonLoader.load(filename, context.getAssets(), CommonListModelWithSuggestion.class);
			if(res != null && res.Infolist != null) {
				for(int i = 0; i < res.Infolist.size(); i ++) {
					CommonListEntryWithSuggestion entry = res.Infolist.get(i);
					// The match is loose: equal titles, or either string containing the other. For
					// example, a favorite named "Big Park" matches an entry titled "Park". The
					// first match in list order wins.
					if(entry != null && !TextUtils.isEmpty(entry.Title) &&
							(fav.name.equals(entry.Title)
							|| fav.name.contains(entry.Title)
							|| entry.Title.contains(fav.name))) {
						fav.dataPath = entry.DataPath;
						return false;
					}
				}
				return true;
			}
		}
		// A null favorite, an empty name or filename, or an asset that fails to load all give
		// false, so the favorite is kept.
		return false;
	}
	
	/**
	 * 刷新收藏的DataPath
	 */
	public void refreshDataPaths() {
		boolean removed = false;
		
		FavoriteList favList = loadList();
		if (favList != null && favList.items != null && favList.items.size() > 0) {
			// Walking from the end means remove(i) shifts only entries that were already visited.
			for (int i = favList.items.size() - 1; i >= 0; i --) {
				Favorite fav = favList.items.get(i);
				if (fav == null) continue;
				switch(fav.type) {
				case 1:
					removed = fillDataPath(fav, "30001ScenePotJson.txt");
					// removeFavorite rewrites the stored list, and favList.items.remove(i) keeps
					// the in-memory copy in step, because the final save overwrites the stored
					// value with favList.
					if (removed) { removeFavorite(fav); favList.items.remove(i); }
					break;
				case 2:
					removed = fillDataPath(fav, "30001HotelJson.txt");
					if (removed) { removeFavorite(fav); favList.items.remove(i); }
					break;
				case 3:
					removed = fillDataPath(fav, "30001RestaurantJson.txt");
					if (removed) { removeFavorite(fav); favList.items.remove(i); }
					break;
				case 4:
					removed = fillDataPath(fav, "30001ShoppingJson.txt");
					if (removed) { removeFavorite(fav); favList.items.remove(i); }
					break;
				}
			}
			// Saves even when nothing was removed, which persists the DataPath values that
			// fillDataPath copied into the kept entries.
			saveList(favList);
		}
	}
	
}
