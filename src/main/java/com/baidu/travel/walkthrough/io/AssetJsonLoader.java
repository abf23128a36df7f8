/*
 * Reads a JSON text file from the app's assets and maps it with Gson onto the given class, turning
 * read and parse failures into a null result.
 */
package com.baidu.travel.walkthrough.io;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class AssetJsonLoader {
	/** null when the asset is missing or unreadable. */
	public static <T> T load(String file, AssetManager assets, Class<T> type) {
		try (Reader reader = new InputStreamReader(assets.open(file), "UTF-8")) {
			return new Gson().fromJson(reader, type);
		} catch (IOException | JsonParseException e) {
			return null;
		}
	}
}
