// Static app-wide flags and helpers: view ids, drawables, size text and the device id.
package com.selmevel.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import java.util.Locale;

public class AppUtils {

	// Demo build: question pages show the demo background
	public static boolean demo = false;
	// Images in rich text open in a dialog when tapped
	public static boolean showImageDialogs = true;
	// Set from the zoomable_images preference; shows the zoom button of the exhibit dialog
	public static boolean zoomableImages = true;
	// An app version warning is pending; versionWarningMessage holds its text
	public static boolean versionWarning = false;
	public static String versionWarningMessage = "";
	// This copy of the app has been found invalid
	public static boolean invalidApp = false;

	// Next id handed out for views made in code (resource ids start at 0x7f000000)
	private static int nextViewId = 1;



	/**
	 * A new id for a view built in code, unique within the process.
	 */
	public static int generateViewId() {
		// Post-increment: the first call returns 1, the next 2 and so on; nothing resets the
		// counter.
		return nextViewId++;
	}



	/**
	 * The drawable with the given resource id: a BitmapDrawable for a PNG, a NinePatchDrawable
	 * for a nine-patch.
	 */
	@SuppressWarnings("deprecation")
	public static Drawable getDrawable(Context context, int id) {
		// Uses the single-argument getDrawable, which is deprecated in favour of a theme-aware
		// form, hence the warning suppression; the drawable is styled with no theme.
		return context.getResources().getDrawable(id);
	}



	/**
	 * A byte count as text, e.g. 1.5 MB (si, powers of 1000) or 1.4 MiB (powers of 1024).
	 */
	public static String formatSize(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		// Values below one unit are shown as plain bytes; e.g. 999 with si gives "999 B".
		if (bytes < unit) {
			return bytes + " B";
		}
		// exp is the largest power of the unit that fits: 1500 with si gives log(1500)/log(1000) ≈
		// 1.06, so exp 1, prefix "k" and "1.5 kB"; 1536 without si gives "1.5 KiB".
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		// Locale.US keeps a dot as the decimal mark on every device.
		return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
	}



	/**
	 * A stable id of this device (Settings.Secure.ANDROID_ID).
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
