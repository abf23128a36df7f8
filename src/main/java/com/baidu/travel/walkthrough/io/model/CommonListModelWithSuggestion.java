/*
 * Gson target for a scene list asset; the capitalized fields match the JSON keys as written.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.List;

public class CommonListModelWithSuggestion {
	public List<CommonListEntryWithSuggestion> Infolist;

	public static class CommonListEntryWithSuggestion {
		public String Title;
		public String DataPath;
	}
}
