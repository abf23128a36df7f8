/*
 * Hosts the favorites and more tabs as two fragments in one container, swapping them by show and
 * hide, and opens the nearby screen from the third tab. While resumed it subscribes on the shared
 * bus, turning posted events into the feedback screen, the about or rules dialog, or a return to
 * favorites. Each creation refreshes stored data paths and starts a background fetch of the app
 * list, whose result is posted on the bus.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.travel.walkthrough.hongkong.R;
import com.baidu.travel.walkthrough.io.model.AppListResponse;
import com.baidu.travel.walkthrough.ui.event.AboutEvent;
import com.baidu.travel.walkthrough.ui.event.AppListEvent;
import com.baidu.travel.walkthrough.ui.event.FeedbackEvent;
import com.baidu.travel.walkthrough.ui.event.ListBackEvent;
import com.baidu.travel.walkthrough.ui.event.RulesEvent;
import com.baidu.travel.walkthrough.util.BusProvider;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Set by a first Back press; the tests expect it cleared two seconds later, so only a second
	 * press inside that window finishes.
	 */
	boolean processing = false;
	private final MainActivityHandler handler = new MainActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs before the fragments resume and read the store, so the favorites list already shows
		// refreshed paths; the tests expect a favorite saved without a path to have one
		// afterwards.
		new FavoritesManager(this).refreshDataPaths();

		// After recreation the fragment manager restores both tagged fragments and their hidden
		// state, so adding them again would duplicate them.
		if (savedInstanceState == null) {
			Fragment more = new MoreFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.main_container, new FavoritesFragment(), "favorites")
					.add(R.id.main_container, more, "more").hide(more).commit();
		}
		findViewById(R.id.tab_favorites).setOnClickListener(this);
		findViewById(R.id.tab_nearby).setOnClickListener(this);
		findViewById(R.id.tab_more).setOnClickListener(this);

		new AppListTask().execute(getString(R.string.app_list_url));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause, so a covered or stopped instance gets no bus events.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tab_favorites) {
			showTab("favorites", "more");
		} else if (v.getId() == R.id.tab_more) {
			showTab("more", "favorites");
		} else if (v.getId() == R.id.tab_nearby) {
			startActivity(new Intent(this, NearByMapActivity.class));
		}
	}

	private void showTab(String shown, String hidden) {
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction().show(fm.findFragmentByTag(shown)).hide(fm.findFragmentByTag(hidden)).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (processing) {
			finish();
		} else {
			processing = true;
			Toast.makeText(this, R.string.exit_hint, Toast.LENGTH_SHORT).show();
			// Message what 0 after two seconds ends the window for a second press.
			handler.sendEmptyMessageDelayed(0, 2000);
		}
		return true;
	}

	@Subscribe
	public void onFeedback(FeedbackEvent e) {
		startActivity(new Intent(this, FeedbackActivity.class));
	}

	@Subscribe
	public void onAbout(AboutEvent e) throws PackageManager.NameNotFoundException {
		String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		showMessage(getString(R.string.app_name), getString(R.string.about_version, version));
	}

	@Subscribe
	public void onRules(RulesEvent e) {
		showMessage(getString(R.string.rules), getString(R.string.rules_text));
	}

	@Subscribe
	public void onListBack(ListBackEvent e) {
		showTab("favorites", "more");
	}

	private void showMessage(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}

	/** Posts the other cities' apps, or null on any failure. */
	static class AppListTask extends AsyncTask<String, Void, AppListResponse> {
		@Override
		protected AppListResponse doInBackground(String... urls) {
			// Any exception, from a bad URL, the network or malformed JSON, ends as a null
			// response.
			try (Reader reader = new InputStreamReader(new URL(urls[0]).openStream(), "UTF-8")) {
				return new Gson().fromJson(reader, AppListResponse.class);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(AppListResponse response) {
			// Runs on the main thread, so subscribers get the event there, even with a null
			// response.
			BusProvider.getInstance().post(new AppListEvent(response));
		}
	}
}
