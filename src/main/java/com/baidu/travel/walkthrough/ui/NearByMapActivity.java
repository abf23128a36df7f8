/*
 * Lists scene places from a bundled JSON asset and shows the device's current address. Tapping a
 * row writes that place's title and row position onto the marker view, whose click listener opens
 * the detail screen. The address comes from a background reverse geocode of the last network
 * location, raced against a ten-second handler timeout; state lets only the first answer change
 * the text.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.hongkong.R;
import com.baidu.travel.walkthrough.io.AssetJsonLoader;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithSuggestion;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithSuggestion.CommonListEntryWithSuggestion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The map renderer is not rebuilt: the scene places are listed where the map would be, and
 * tapping one acts as tapping its marker.
 */
public class NearByMapActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * One callback for every outcome: an address with error 0, or null or a nonzero error for
	 * failure.
	 */
	interface GeoCoderListener {
		void onGetAddrResult(Address result, int error);
	}

	/**
	 * Stays null when the asset is missing or unparsable; the list is then empty, so onItemClick
	 * never indexes it.
	 */
	List<CommonListEntryWithSuggestion> entries;
	TextView markerView;
	/** 2 while the address lookup waits, 3 once it has answered or timed out. */
	int state;
	GeoCoderListener geoCoderListener;
	Geocoder geocoder;
	private final NearByMapHandler handler = new NearByMapHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby);
		markerView = (TextView) findViewById(R.id.nearby_marker);
		markerView.setOnClickListener(new NearByDetailClickListener(this));

		List<String> titles = new ArrayList<String>();
		CommonListModelWithSuggestion scenes = AssetJsonLoader.load("30001ScenePotJson.txt", getAssets(),
				CommonListModelWithSuggestion.class);
		// load returns null on any read or parse failure, and Gson leaves Infolist null when the
		// key is absent.
		if (scenes != null && scenes.Infolist != null) {
			entries = scenes.Infolist;
			for (CommonListEntryWithSuggestion entry : entries) {
				titles.add(entry.Title);
			}
		}
		ListView list = (ListView) findViewById(R.id.nearby_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);

		final TextView address = (TextView) findViewById(R.id.nearby_address);
		geoCoderListener = new GeoCoderListener() {
			@Override
			public void onGetAddrResult(Address result, int error) {
				// Only the first answer counts; a later one, such as a geocode finishing after the
				// timeout, finds state 3 and is dropped.
				if (state == 2) {
					state = 3;
					address.setText(result == null || error != 0 ? getString(R.string.nearby_addr_fail)
							: result.getAddressLine(0));
				}
			}
		};

		geocoder = new Geocoder(this);
		// Set before the lookup starts, since the no-location path below answers synchronously and
		// must see state 2.
		state = 2;
		// What 1000, delayed 10000 ms: the ten-second limit on the lookup.
		handler.sendEmptyMessageDelayed(1000, 10000);
		Location location = null;
		try {
			location = ((LocationManager) getSystemService(LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			// No permission: a failed lookup.
		}
		if (location == null) {
			geoCoderListener.onGetAddrResult(null, -1);
		} else {
			new GeoCoderTask().execute(location);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		markerView.setText(entries.get(position).Title);
		// The marker's click listener reads the chosen position back from this tag.
		markerView.setTag(Integer.valueOf(position));
		markerView.setVisibility(View.VISIBLE);
	}

	static void openDetail(NearByMapActivity activity, CommonListEntryWithSuggestion entry) {
		DetailActivity.open(activity, new Favorite(1, entry.Title, entry.DataPath));
	}

	class GeoCoderTask extends AsyncTask<Location, Void, Address> {
		@Override
		protected Address doInBackground(Location... locations) {
			try {
				List<Address> found = geocoder.getFromLocation(locations[0].getLatitude(),
						locations[0].getLongitude(), 1);
				return found == null || found.isEmpty() ? null : found.get(0);
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Address result) {
			// A null result, from no match or an IOException, is reported as error -1.
			geoCoderListener.onGetAddrResult(result, result == null ? -1 : 0);
		}
	}
}
