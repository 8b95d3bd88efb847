// Screen size, density, screen classes and the text size the question pages use.
package com.selmevel.android.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

public class DisplayUtil {

	// Base text size in sp, from the text_size preference (default 18)
	private static int textSize = 18;



	/**
	 * Sets the base text size (sp) used by the question pages.
	 */
	public static void setTextSize(int size) {
		textSize = size;
	}

	/**
	 * The base text size in sp.
	 */
	public static int getTextSize() {
		return textSize;
	}

	/**
	 * Text size of rich text that has no size of its own: the base text size.
	 */
	public static int getBodyTextSize() {
		return textSize;
	}

	/**
	 * Text size of rich text in the secondary (smaller) size.
	 */
	public static int getSecondaryTextSize() {
		// Two sp below the base size, e.g. 16 for the default 18.
		return textSize - 2;
	}

	/**
	 * Height in pixels of one line of text at the base text size.
	 */
	public static int getLineHeight(Context context) {
		Paint paint = new Paint();
		// The sp size is turned into pixels through the display metrics, which also apply the
		// user's font scale; e.g. 18 sp at density 2 and font scale 1 is 36 px.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
				context.getResources().getDisplayMetrics()));
		// With null, getFontMetricsInt only returns the font's recommended spacing between lines,
		// rounded to whole pixels.
		return paint.getFontMetricsInt(null);
	}



	/**
	 * Size of the display in pixels.
	 */
	public static Point getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Point size = new Point();
		// getSize reports the area the app may use, which can leave out system decorations such as
		// the navigation bar.
		wm.getDefaultDisplay().getSize(size);
		return size;
	}

	/**
	 * Display density: pixels per dp.
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Converts dp to whole pixels.
	 */
	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 7 dp at density
		// 1.5 is 10.5, which becomes 11.
		return (int) (dp * getDensity(context) + 0.5f);
	}



	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * A phone: the smallest screen width is under 600 dp.
	 */
	public static boolean isPhone(Context context) {
		// smallestScreenWidthDp is the shorter side, so the result does not change on rotation,
		// unlike isNarrow.
		return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
	}

	/**
	 * The current screen width is under 360 dp.
	 */
	public static boolean isNarrow(Context context) {
		// screenWidthDp is the current width, so the same device can be narrow in portrait and not
		// in landscape.
		return context.getResources().getConfiguration().screenWidthDp < 360;
	}

	/**
	 * Screen size class large or xlarge.
	 */
	public static boolean isLargeScreen(Context context) {
		// The size classes are ordered small, normal, large, xlarge, so >= LARGE takes in xlarge
		// as well.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Screen size class small.
	 */
	public static boolean isSmallScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}



	/**
	 * Draws the view as it is laid out into a new bitmap.
	 */
	public static Bitmap captureView(View view) {
		// The view must already have a non-zero width and height; createBitmap throws
		// IllegalArgumentException for a zero size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
