/*
 * Handles a favorite's delete button by showing a confirmation dialog; the deletion itself happens
 * only in the DeleteConfirmListener handed to that dialog.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;

import com.baidu.travel.walkthrough.hongkong.R;
import com.baidu.travel.walkthrough.util.Utils;

class DeleteClickListener implements View.OnClickListener {
	final FavoritesAdapter adapter;
	final Favorite favorite;
	
	DeleteClickListener(FavoritesAdapter adapter, Favorite favorite) {
		this.adapter = adapter;
		this.favorite = favorite;
	}

	@Override
	public void onClick(View v) {
		// The listener passes itself so the confirm step can reach both the adapter's fragment and
		// the favorite captured when the row was bound.
		Utils.confirm(adapter.fragment.getActivity(), 
					adapter.fragment.getString(R.string.favorites_query_delete), 
					new DeleteConfirmListener(this), null).show();
	}

}
