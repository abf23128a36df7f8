package com.baidu.travel.walkthrough.util.image;

public class ImageRequest {
	final String url;
	final int width;
	final int height;

	/** Requests load in the order made, whatever their priority. */
	public ImageRequest(String url, int width, int height, ImagePriority priority) {
		this.url = url;
		this.width = width;
		this.height = height;
	}
}
