/*
 * Lists the stored favorites of every type and opens the detail screen for a tapped row unless
 * edit mode is on. The list is reloaded on each resume, so changes made on the detail screen show
 * on return. deleteFavorite removes an entry from the store and the list before redrawing.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.travel.walkthrough.hongkong.R;

import java.util.LinkedList;

public class FavoritesFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	LinkedList<Favorite> favorites = new LinkedList<Favorite>();
	LayoutInflater inflater;
	private FavoritesAdapter adapter;
	private FavoritesManager manager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		manager = new FavoritesManager(getActivity());
		adapter = new FavoritesAdapter(this);
		View view = inflater.inflate(R.layout.fragment_favorites, null);
		ListView list = (ListView) view.findViewById(R.id.favorites_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		view.findViewById(R.id.favorites_edit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Type 0 yields all types; a null answer, as from an empty store, becomes an empty list.
		LinkedList<Favorite> stored = manager.getFavoritesByType(0);
		favorites = stored == null ? new LinkedList<Favorite>() : stored;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		adapter.setEditMode(!adapter.isEditMode());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!adapter.isEditMode()) {
			DetailActivity.open(getActivity(), favorites.get(position));
		}
	}

	void deleteFavorite(Favorite fav) {
		manager.removeFavorite(fav);
		// Removes by Favorite equality, which matches on type and name only.
		favorites.remove(fav);
		adapter.notifyDataSetChanged();
	}
}
