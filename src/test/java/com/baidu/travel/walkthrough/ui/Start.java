/*
 * Extends AppTest for its setup, teardown and launchWithListServer, so JUnit runs the inherited
 * tests here too. The decor view is measured and laid out by hand at exactly 480 by 800 before it
 * is drawn into a bitmap of the same size.
 */
package com.baidu.travel.walkthrough.ui;

import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;

/** The start (see README): prints the texts the screen shows and saves it as target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
	@Test
	public void start() throws Exception {
		View screen = launchWithListServer().getWindow().getDecorView();
		int exactly = View.MeasureSpec.EXACTLY;
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		print(screen);
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		// Depth-first walk; the instanceof test in the loop condition makes the loop end at once
		// for leaf views.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
