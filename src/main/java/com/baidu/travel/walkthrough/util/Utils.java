package com.baidu.travel.walkthrough.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.travel.walkthrough.hongkong.R;

public class Utils {
	/** An unshown dialog with the message, OK and Cancel; a null listener only closes it. */
	public static AlertDialog confirm(Context context, String message,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.ok, ok)
				.setNegativeButton(R.string.cancel, cancel).create();
	}
}
