/*
 * Loads a remote image into an ImageView on a background task, scales it to the request's width
 * and height, and shows optional placeholder and failure images around it.
 */
package com.baidu.travel.walkthrough.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
	/** Fetches off the main thread; loadingRes and failRes are -1 for none. */
	public void load(final ImageRequest request, final ImageView view, int loadingRes, final int failRes) {
		if (loadingRes != -1) {
			view.setImageResource(loadingRes);
		}
		// A recycled view takes only the image of its latest request.
		view.setTag(request);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try (InputStream in = new URL(request.url).openStream()) {
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					// decodeStream gives null for data it cannot decode, which, like an
					// IOException, leads to the failure image.
					return bitmap == null ? null
							: Bitmap.createScaledBitmap(bitmap, request.width, request.height, true);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Compared by identity: a newer load on this view has replaced the tag, so this
				// result is dropped.
				if (view.getTag() != request) {
					return;
				}
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
				} else if (failRes != -1) {
					view.setImageResource(failRes);
				}
			}
		}.execute();
	}
}
