/*
 * Shows the "more" screen: back, feedback, about and rules buttons that each post a matching event
 * on the shared Otto bus, plus a grid of other city apps. The grid stays hidden until an
 * AppListEvent with items arrives. The fragment is registered on the bus only between onResume and
 * onPause, so events posted while it is paused do not reach it. Tapping a grid cell hands the
 * item's android field to AppLauncher.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.hongkong.R;
import com.baidu.travel.walkthrough.io.model.AppListResponse.AppItem;
import com.baidu.travel.walkthrough.ui.event.AboutEvent;
import com.baidu.travel.walkthrough.ui.event.AppListEvent;
import com.baidu.travel.walkthrough.ui.event.FeedbackEvent;
import com.baidu.travel.walkthrough.ui.event.ListBackEvent;
import com.baidu.travel.walkthrough.ui.event.RulesEvent;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.BusProvider;
import com.squareup.otto.Subscribe;

public class MoreFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private GridView cityGrid;
	private View cityTitle;
	/**
	 * Created only when a non-empty app list arrives; onItemClick reads it, and clicks come only
	 * from a grid that has been given this adapter.
	 */
	private CityGridAdapter cityAdapter;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		cityGrid = (GridView)view.findViewById(R.id.city_grid);
		
		((TextView) view.findViewById(R.id.title)).setText(getString(R.string.guide_more));
		view.findViewById(R.id.list_back).setVisibility(View.VISIBLE);
		view.findViewById(R.id.back_to_cover).setVisibility(View.GONE);
		
		view.findViewById(R.id.list_back).setOnClickListener(this);
		view.findViewById(R.id.btn_feedback).setOnClickListener(this);
		view.findViewById(R.id.btn_about).setOnClickListener(this);
		view.findViewById(R.id.btn_rules).setOnClickListener(this);
		
		cityGrid.setOnItemClickListener(this);
		
		// The grid and its title start hidden, and getAppList is the only place that shows them.
		cityGrid.setVisibility(View.GONE);
		cityTitle = view.findViewById(R.id.city_title);
		cityTitle.setVisibility(View.GONE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_more, null);
	}

	@Override
	public void onClick(View v) {
		// Each button maps to one bus event, and what happens next is up to the event's
		// subscribers.
		if (v.getId() == R.id.btn_feedback) {
			BusProvider.getInstance().post(new FeedbackEvent());
		}
		else if (v.getId() == R.id.btn_about) {
			BusProvider.getInstance().post(new AboutEvent());
		}
		else if (v.getId() == R.id.list_back) {
			BusProvider.getInstance().post(new ListBackEvent());
		}else if (v.getId() == R.id.btn_rules) {
			BusProvider.getInstance().post(new RulesEvent());
		}
		
	}

	@Subscribe
	public void getAppList(AppListEvent e) {
		// A null response or an empty item list hides the section, so a later empty event undoes
		// an earlier full one.
		if (e.response != null && e.response.items.size() > 0) {
			cityGrid.setVisibility(View.VISIBLE);
			cityTitle.setVisibility(View.VISIBLE);
			// Every event builds a new adapter over the new list and rebinds the grid to it.
			cityAdapter = new CityGridAdapter(this, e.response.items);
			cityGrid.setAdapter(cityAdapter);
		} else {
			cityGrid.setVisibility(View.GONE);
			cityTitle.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Unregistering here pairs with registering in onResume, so the two calls must stay
		// balanced.
		BusProvider.getInstance().unregister(this);
	}

	@Override
    public void onResume() {
		super.onResume();
		BusProvider.getInstance().register(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's list directly, and a null item opens nothing.
		AppItem item = cityAdapter.getItem(position);
		if (item != null) {
			AppLauncher.launch(item.android, getActivity());
		}
	}
}
