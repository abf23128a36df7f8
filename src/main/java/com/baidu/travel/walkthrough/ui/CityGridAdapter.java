/*
 * Binds a list of AppItem entries into grid cells for MoreFragment. Each cell shows an icon loaded
 * through the hosting activity's image loader, a name and an optional "new" badge. Cells are
 * reused through a CityGridViewHolder stored as the view's tag, so view lookups happen only once
 * per inflated cell.
 */
package com.baidu.travel.walkthrough.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.hongkong.R;
import com.baidu.travel.walkthrough.io.model.AppListResponse.AppItem;
import com.baidu.travel.walkthrough.util.image.ImagePriority;
import com.baidu.travel.walkthrough.util.image.ImageRequest;

import java.util.List;

class CityGridAdapter extends ArrayAdapter<AppItem> {
	/**
	 * The owning fragment supplies the context, the resources for the icon size and the activity
	 * whose image loader fetches the icons.
	 */
	final MoreFragment fragment;
	
	public CityGridAdapter(MoreFragment fragment, List<AppItem> list) {
		// Resource id 0 is passed because getView inflates its own layout, so the superclass's
		// default view creation is not used.
		super(fragment.getActivity(), 0, list);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityGridViewHolder holder;
		
		// A fresh cell is inflated and its holder cached. A recycled cell still shows the previous
		// item's state, so everything below is set again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.more_city_cell, null);
			holder = new CityGridViewHolder();
			
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.img_icon_new);
			holder.name = (TextView) convertView.findViewById(R.id.text_name);
			
			convertView.setTag(holder);
		}else {
			holder = (CityGridViewHolder) convertView.getTag();
		}
		
		// The icon is requested as a square, using the same dimension for width and height, at
		// high priority.
		int imageSize = (int) fragment.getResources().getDimension(R.dimen.list_city_icon_size);
		System.out.println("url:"+getItem(position).icon_url);
		ImageRequest request = new ImageRequest(
				getItem(position).icon_url, 
				imageSize, imageSize, ImagePriority.HIGH);
		((BaseFragmentActivity)fragment.getActivity()).getImageLoader().load(request, holder.icon, -1, -1);
				
		// A null or empty name clears the text instead of leaving the text of the recycled cell.
		if(!TextUtils.isEmpty(getItem(position).app_name)){
			holder.name.setText(getItem(position).app_name);
		}else {
			holder.name.setText("");
		}
		// GONE removes the badge from layout entirely rather than only hiding it.
		if(getItem(position).isNew){
			holder.newBadge.setVisibility(View.VISIBLE);
		}else {
			holder.newBadge.setVisibility(View.GONE);
		}
							
		return convertView;
	}

}
