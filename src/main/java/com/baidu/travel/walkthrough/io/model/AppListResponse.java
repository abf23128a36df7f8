/*
 * Gson target for the fetched app list; field names match the JSON keys exactly.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.List;

public class AppListResponse {
	public List<AppItem> items;

	public static class AppItem {
		public String icon_url;
		public String app_name;
		public String android;
		public boolean isNew;
	}
}
