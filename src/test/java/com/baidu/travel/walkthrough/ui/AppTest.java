/*
 * Runs the app end to end under Robolectric. Activities are built with setup, every AsyncTask
 * waits on a paused executor until runBackground runs it, and the main looper is idled after each
 * click so posted work lands before assertions. Last location and geocoder answers are faked
 * through shadows. For the city grid, a local HTTP server serves the app list on the port of the
 * app's configured URL. tearDown pauses every launched activity, which also takes MainActivity
 * instances off the shared bus so they get no events from later tests.
 */
package com.baidu.travel.walkthrough.ui;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.baidu.travel.walkthrough.hongkong.R;
import com.baidu.travel.walkthrough.stub.AppListServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.URI;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final FavoritesManager manager = new FavoritesManager(RuntimeEnvironment.getApplication());
	/**
	 * Holds queued AsyncTasks, so tests choose when fetches and geocodes finish.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private final List<ActivityController<?>> started = new ArrayList<>();
	private HttpServer server;
	private final Favorite peak = new Favorite(1, "太平山顶", "scene/peak.txt");
	/**
	 * Saved without a data path; the first test expects the start-up refresh to fill it.
	 */
	private final Favorite yungKee = new Favorite(3, "镛记酒家", null);
	private final Address address = new Address(Locale.CHINA);

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		address.setAddressLine(0, "香港中环");
		// Every test begins with a known last location, so NearByMapActivity starts a geocode.
		locate(new Location(""));
	}

	@After
	public void tearDown() {
		for (ActivityController<?> controller : started) controller.pause();
		if (server != null) server.stop(0);
	}

	@Test
	public void storeRulesAndFavoritesTabThatOpensDetailAndDeletesOnlyAfterConfirm() {
		// An empty store reads as null, not as an empty list.
		assertNull(manager.getFavoritesByType(0));
		// A scene the refresh is expected to drop, as the later count of two rows shows.
		manager.addFavorite(new Favorite(1, "已关闭的景点", null));
		assertTrue(manager.addFavorite(peak) && manager.addFavorite(yungKee));
		// Same type and name as peak, so it is a duplicate despite the other data path.
		assertFalse(manager.addFavorite(new Favorite(1, "太平山顶", "")));
		MainActivity main = launch(MainActivity.class, null);
		ListView list = main.findViewById(R.id.favorites_list);
		View row = list.getChildAt(0);
		ImageView icon = row.findViewById(R.id.favorites_list_item_icon);
		assertEquals(R.drawable.favorites_list_item_icon_restaurant, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Not yet in edit mode, so the tap opens the detail screen carrying the refreshed path.
		list.performItemClick(row, 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals("restaurant/yung_kee.txt", ((Favorite) detail.getSerializableExtra(DetailActivity.EXTRA_FAVORITE)).dataPath);

		click(main, R.id.favorites_edit);
		// Cancel keeps both rows; OK then deletes row 0 from the list and the store.
		answerDelete(row, BUTTON_NEGATIVE);
		assertEquals(2, list.getCount());
		answerDelete(row, BUTTON_POSITIVE);
		assertEquals(1, list.getCount());
		assertEquals(Arrays.asList(peak), manager.getFavoritesByType(0));
	}

	@Test
	public void nearbyShowsAddressAndItsMarkerOpensDetailThatAddsAndRemovesFavorite() {
		MainActivity main = launch(MainActivity.class, null);
		click(main, R.id.tab_nearby);
		NearByMapActivity nearby = launch(NearByMapActivity.class, shadowOf(main).getNextStartedActivity());
		// Set after onCreate, still in time because the geocode task waits on the paused executor.
		shadowOf(nearby.geocoder).setFromLocation(Arrays.asList(address));
		runBackground();
		assertEquals("香港中环", text(nearby, R.id.nearby_address));
		// Row 1 of the scene asset; the marker tap then opens its detail as a scene favorite.
		nearby.<ListView>findViewById(R.id.nearby_list).performItemClick(null, 1, 1);
		nearby.markerView.performClick();

		DetailActivity detail = launch(DetailActivity.class, shadowOf(nearby).getNextStartedActivity());
		assertEquals("星光大道", text(detail, R.id.detail_name));
		assertTrue(text(detail, R.id.detail_content).contains("尖沙咀"));
		// The first click stores the place with the asset's data path and relabels the button; the
		// second click removes it.
		click(detail, R.id.detail_favorite);
		assertEquals("取消收藏", text(detail, R.id.detail_favorite));
		assertEquals("scene/avenue_of_stars.txt", manager.getFavoritesByType(1).get(0).dataPath);
		click(detail, R.id.detail_favorite);
		assertTrue(manager.getFavoritesByType(1).isEmpty());
	}

	@Test
	public void nearbyAddressFailsWithoutAnswerInTimeOrLocation() {
		NearByMapActivity nearby = launch(NearByMapActivity.class, null);
		// Ten seconds pass with the geocode still queued, so the timeout answers first and the
		// later address is ignored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		shadowOf(nearby.geocoder).setFromLocation(Arrays.asList(address));
		runBackground();
		assertEquals("无法获取当前位置", text(nearby, R.id.nearby_address));
		// Without a location the failure text is set synchronously in onCreate.
		locate(null);
		assertEquals("无法获取当前位置", text(launch(NearByMapActivity.class, null), R.id.nearby_address));
	}

	@Test
	public void mainAndMoreScreensTabsButtonsFeedbackCityGridAndBackKey() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		click(main, R.id.tab_more);
		click(main, R.id.tab_favorites);
		assertTrue(main.findViewById(R.id.favorites_edit).isShown() && !main.findViewById(R.id.btn_about).isShown());
		click(main, R.id.tab_more);
		// Nothing serves the list URL yet, so the fetch yields null and the grid and its title
		// stay hidden.
		runBackground();
		assertFalse(main.findViewById(R.id.city_grid).isShown() || main.findViewById(R.id.city_title).isShown());
		click(main, R.id.btn_about);
		assertEquals("版本 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(main, R.id.btn_rules);
		assertEquals(main.getString(R.string.rules_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(main, R.id.list_back);
		assertTrue(main.findViewById(R.id.favorites_edit).isShown());
		click(main, R.id.btn_feedback);
		FeedbackActivity feedback = launch(FeedbackActivity.class, shadowOf(main).getNextStartedActivity());
		// One second covers the 300 ms delay before the keyboard task runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(feedback.getSystemService(InputMethodManager.class)).isSoftInputVisible());
		EditText title = feedback.findViewById(R.id.feedback_title);
		// The title filter is expected to drop the spaces.
		title.setText("维港 夜景 ");
		assertEquals("维港夜景", title.getText().toString());

		main = launchWithListServer();
		click(main, R.id.tab_more);
		runBackground();
		GridView grid = main.findViewById(R.id.city_grid);
		View macau = grid.getChildAt(1);
		assertEquals("澳门", ((TextView) macau.findViewById(R.id.text_name)).getText().toString());
		assertTrue(macau.findViewById(R.id.img_icon_new).isShown() && !grid.getChildAt(0).findViewById(R.id.img_icon_new).isShown());
		assertNotNull(macau.<ImageView>findViewById(R.id.img_icon).getDrawable());
		grid.performItemClick(macau, 1, 1);
		// The package is not installed here, so the intent opens the store page for that package.
		assertEquals("market://details?id=com.baidu.travel.walkthrough.macau", shadowOf(main).getNextStartedActivity().getDataString());
		((CityGridAdapter) grid.getAdapter()).getItem(1).app_name = "";
		assertEquals("", ((TextView) grid.getAdapter().getView(1, macau, grid).findViewById(R.id.text_name)).getText().toString());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		// Two seconds end the pending press, so the next Back only repeats the hint and the one
		// after finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	/** Starts the stand-in list server and MainActivity, and lets the list arrive. */
	MainActivity launchWithListServer() throws IOException {
		// The port is taken from the configured list URL, so the app's fetch reaches this server.
		String url = RuntimeEnvironment.getApplication().getString(R.string.app_list_url);
		server = AppListServer.start(URI.create(url).getPort(), new File("stubs/applist"));
		MainActivity main = launch(MainActivity.class, null);
		runBackground();
		return main;
	}

	private <T extends Activity> T launch(Class<T> type, Intent intent) {
		started.add(Robolectric.buildActivity(type, intent).setup());
		// setup runs create, start and resume, so a launched MainActivity is already on the bus.
		return type.cast(started.get(started.size() - 1).get());
	}

	private static void locate(Location location) {
		LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	private void runBackground() {
		background.runAll();
		// Background results post back to the main looper, so it is idled after the executor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answerDelete(View row, int button) {
		row.findViewById(R.id.favorites_list_item_btn_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
