/*
 * The one priority value an ImageRequest can be given.
 */
package com.baidu.travel.walkthrough.util.image;

public enum ImagePriority {
	HIGH
}
