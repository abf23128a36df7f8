/*
 * Shows one place's name and its text read from an asset, with a button that toggles the place in
 * the stored favorites. The place arrives as a Favorite extra put there by open. Each click flips
 * the stored state, then relabels the button from a fresh lookup.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.travel.walkthrough.hongkong.R;

import java.io.IOException;
import java.util.Scanner;

public class DetailActivity extends Activity implements View.OnClickListener {
	static final String EXTRA_FAVORITE = "favorite";
	private Favorite favorite;
	private FavoritesManager manager;
	private Button favoriteButton;

	static void open(Context context, Favorite favorite) {
		context.startActivity(new Intent(context, DetailActivity.class).putExtra(EXTRA_FAVORITE, favorite));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// Requires the extra that open sets.
		favorite = (Favorite) getIntent().getSerializableExtra(EXTRA_FAVORITE);
		manager = new FavoritesManager(this);
		((TextView) findViewById(R.id.detail_name)).setText(favorite.name);
		// The \A delimiter matches only at the start of input, so next returns the whole asset as
		// one token.
		try (Scanner scanner = new Scanner(getAssets().open(favorite.dataPath), "UTF-8")) {
			((TextView) findViewById(R.id.detail_content)).setText(scanner.useDelimiter("\\A").next());
		} catch (IOException e) {
			// No text: the name alone shows.
		}
		favoriteButton = (Button) findViewById(R.id.detail_favorite);
		favoriteButton.setOnClickListener(this);
		showFavoriteState();
	}

	@Override
	public void onClick(View v) {
		if (manager.isFavorite(favorite)) {
			manager.removeFavorite(favorite);
		} else {
			manager.addFavorite(favorite);
		}
		showFavoriteState();
	}

	private void showFavoriteState() {
		// Reads the store again, so the label shows the state after any toggle.
		favoriteButton.setText(manager.isFavorite(favorite) ? R.string.favorites_cancel : R.string.favorites);
	}
}
