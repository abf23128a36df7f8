/*
 * Empty bus event; on delivery MainActivity shows the about dialog.
 */
package com.baidu.travel.walkthrough.ui.event;

public class AboutEvent {
}
