// Start command: runs the app's launcher under Robolectric, prints the texts on screen and saves a screenshot.
package com.selmevel.android.aplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.selmevel.android.richtext.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * mvn -q test -Dtest=StartApp [-Dexam=/path/file.vce] [-Dshot=target/startapp.png]
 * Starts MainActivity as the launcher does, or as another app opening the file does (VIEW with the
 * file's uri), lets loads finish, follows an activity the app starts, then prints the texts shown
 * (the top activity and an open dialog) and writes the window as a PNG. Its name does not end in
 * Test, so a plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Without -Dexam, the start is the launcher's MAIN intent.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		String exam = System.getProperty("exam", "");
		if (exam.length() > 0)
			intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(exam).getAbsoluteFile()));
		Activity top = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		settle();
		// The host starts the app's own screens it asks for (the start screen after a file
		// loaded); system requests such as the storage permission have no component and are skipped.
		Intent next;
		// Each call takes the next recorded start off the current activity, and the loop builds
		// each started screen in turn. It ends on a screen that starts nothing, and that screen is
		// the one reported. A start with no component is skipped, because the next call has
		// already moved past it.
		while ((next = shadowOf(top).getNextStartedActivity()) != null) {
			if (next.getComponent() == null)
				continue;
			// The started class must be an Activity subclass; otherwise asSubclass throws.
			Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			top = Robolectric.buildActivity(c, next).setup().get();
			settle();
		}
		System.out.println("== " + top.getClass().getSimpleName() + " ==");
		View root = top.getWindow().getDecorView();
		print(root);
		// createBitmap throws on a zero width or height, so the decor view must already be laid
		// out, which setup() does.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		// the dialogs open over the top screen, drawn centred on it
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// getShownDialogs may list dialogs that were since dismissed or that belong to earlier
			// screens, so a dialog is drawn only if it is still showing and owned by the top
			// activity.
			Context c = dialog.getContext();
			// A dialog's context may be a wrapper, such as a themed context, around its activity;
			// the unwrapping stops at the first Activity.
			while (c instanceof ContextWrapper && !(c instanceof Activity))
				c = ((ContextWrapper) c).getBaseContext();
			if (dialog.isShowing() && c == top) {
				System.out.println("== dialog ==");
				View d = dialog.getWindow().getDecorView();
				print(d);
				canvas.save();
				// The offsets centre the dialog: a 1080 px wide window and an 800 px wide dialog
				// give a shift of 140 px.
				canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
				d.draw(canvas);
				canvas.restore();
			}
		}
		File shot = new File(System.getProperty("shot", "target/startapp.png"));
		// getAbsoluteFile gives a bare relative name such as startapp.png a parent folder to
		// create; getParentFile on the name alone would be null.
		shot.getAbsoluteFile().getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(shot);
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screenshot: " + shot.getAbsolutePath());
	}

	/** Runs the main looper until the file loads have reported (at most about 10 s). */
	private static void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 100 && !DownloadTask.getQueue().isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts of the TextViews on screen, in view order (the pager's other pages are off screen). */
	private static void print(View v) {
		// A view that is hidden or fully clipped ends the walk of its whole subtree, since its
		// children can't be on screen either.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect()))
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
