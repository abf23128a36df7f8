/*
 * Feeds FavoritesFragment's favorites list into a list view. Count, items and row binding all read
 * the fragment's list directly, so changes to it appear after notifyDataSetChanged. An edit-mode
 * flag swaps each row's forward arrow for a delete button, and a click on that button starts the
 * DeleteClickListener and DeleteConfirmListener confirmation chain.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.hongkong.R;

class FavoritesAdapter extends BaseAdapter {
	final FavoritesFragment fragment;
	
	/**
	 * Toggled by setEditMode, which redraws the visible rows because getView reads this flag on
	 * every bind.
	 */
	private boolean editMode = false;
	
	FavoritesAdapter(FavoritesFragment fragment) {
		this.fragment = fragment;
	}
	
	public void setEditMode(boolean editMode) {
		this.editMode  = editMode;
		notifyDataSetChanged();
	}
	
	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public int getCount() {
		return this.fragment.favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id does not stay attached to the same favorite when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder holder;
		
		// A new row is inflated and its holder stored as the tag; a recycled row reuses that
		// holder.
		if (convertView == null) {
			convertView = this.fragment.inflater.inflate(R.layout.favorites_list_item, null);
			holder = new FavoriteViewHolder(this);
			holder.deleteButton = (Button) convertView.findViewById(R.id.favorites_list_item_btn_delete);
			holder.forwardArrow = (ImageView) convertView.findViewById(R.id.favorites_list_item_forward);
			holder.icon = (ImageView) convertView.findViewById(R.id.favorites_list_item_icon);
			holder.text = (TextView) convertView.findViewById(R.id.favorites_list_item_text);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}
		
		Favorite favorite = this.fragment.favorites.get(position);
		
		// Types 1 to 4 select the scene, hotel, restaurant and market icons. Any other type sets
		// no image, so a recycled row keeps the icon it showed before.
		switch(favorite.type) {
		case 1: holder.icon.setImageResource(R.drawable.favorites_list_item_icon_scene); break;
		case 2: holder.icon.setImageResource(R.drawable.favorites_list_item_icon_hotel); break;
		case 3: holder.icon.setImageResource(R.drawable.favorites_list_item_icon_restaurant); break;
		case 4: holder.icon.setImageResource(R.drawable.favorites_list_item_icon_market); break;
		}
		
		holder.text.setText(favorite.name);
		// INVISIBLE rather than GONE keeps the arrow and the button occupying their space, so the
		// row layout does not shift when edit mode toggles.
		holder.forwardArrow.setVisibility(this.editMode ? View.INVISIBLE : View.VISIBLE);
		holder.deleteButton.setVisibility(this.editMode ? View.VISIBLE : View.INVISIBLE);
		// A new listener on each bind ties the button to this position's favorite; a recycled row
		// would otherwise keep the listener for the item it showed before.
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, favorite));
		
		return convertView;
	}

}
