// App-wide setup and helpers: the kept application Context, entry info, bitmap decoding, placeholders and saving.
package com.selmevel.android.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.selmevel.android.util.AppUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * Only static members; the private constructor stops instances.
 */
public final class AppSetup {
	/** The application context, kept for the stores and the wrong counters. */
	static Context context;

	/** Preferences file of the entries' groups, keyed by entry (file path). */
	public static final String ENTRY_GROUPS = "entry_groups";

	private AppSetup() {
	}

	/**
	 * Must run before parseEntry or saveBitmap, which use context. Keeping the application context
	 * means no Activity is held.
	 */
	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	/**
	 * An entry is a file path. Its group comes from the ENTRY_GROUPS preferences, the exam code
	 * and name from the file's first two strings, the size from the file length. An unreadable
	 * file shows its file name and no title.
	 */
	public static EntryInfo parseEntry(String entry) {
		EntryInfo info = new EntryInfo();
		// An entry with no saved group gets an empty group.
		info.group = context.getSharedPreferences(ENTRY_GROUPS, Context.MODE_PRIVATE).getString(entry, "");
		File file = new File(entry);
		// These defaults stay when the file cannot be read: the file name as number, an empty
		// title.
		info.number = file.getName();
		info.title = "";
		// A missing file reports length 0.
		info.size = AppUtils.formatSize(file.length(), false);
		try {
			InputStream in = new FileInputStream(file);
			try {
				// The first five bytes are read and kept only to check byte 4. A value of 1 routes
				// the rest through an Inflater, anything else reads it as stored.
				byte[] header = new byte[5];
				new DataInputStream(in).readFully(header);
				DataInputStream body = new DataInputStream(header[4] == 1 ? new InflaterInputStream(in) : in);
				// Both strings use DataInputStream's modified UTF-8 with a 2-byte length.
				info.number = body.readUTF();
				info.title = body.readUTF();
			} finally {
				in.close();
			}
		} catch (IOException e) {
		}
		return info;
	}

	/** Decodes PNG (or other image) bytes. */
	public static Bitmap decodeBitmap(byte[] data) {
		// BitmapFactory returns null for bytes it cannot decode.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** A light grey box of the given size with the text centred in it. */
	public static Bitmap createPlaceholder(int width, int height, String text) {
		// Bitmap.createBitmap rejects zero sizes, so each side is raised to at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.LTGRAY);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		// The text is 60% of the height, up to 24: height 20 gives 12, height 100 gives 24.
		paint.setTextSize(Math.min(height * 0.6f, 24f));
		// Ascent is negative, so this baseline centres the glyphs vertically. For example, ascent
		// -10 and descent 3 in a 40-high box give (40+10-3)/2 = 23.5.
		canvas.drawText(text, width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint);
		return bitmap;
	}

	/** Saves the bitmap as a PNG in the app's external files (for sharing); null when that fails. */
	public static File saveBitmap(Bitmap bitmap) {
		// The name is fixed, so each call overwrites the last saved image.
		File file = new File(context.getExternalFilesDir(null), "score.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless and ignores the quality value.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return null;
		}
		return file;
	}
}
