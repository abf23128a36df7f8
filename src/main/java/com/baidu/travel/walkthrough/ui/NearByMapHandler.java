/*
 * Turns handler messages into a geocoder callback on NearByMapActivity's listener, passing a null
 * result and code -1; all other messages and states are ignored.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Handler;
import android.os.Message;

class NearByMapHandler extends Handler {
	final NearByMapActivity activity;
	
	NearByMapHandler(NearByMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		
        // message 1000 in state 2 reports a failed address lookup
        if (msg.what == 1000 && activity.state == 2) {
            // With no listener set, the message is simply dropped.
            if (activity.geoCoderListener != null) {
            	activity.geoCoderListener.onGetAddrResult(null, -1);
    		}
        }
	}
}
