// Tests of the ways exam files are added (file, folder, URL, Google Drive and Dropbox stand-ins) and of the settings screen.
package com.selmevel.android.apluscommon;

import static com.selmevel.android.richtext.VceWriter.choices;
import static com.selmevel.android.richtext.VceWriter.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.a.a.a.ChooserActivity;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.OpenFileActivity;
import com.selmevel.android.aplus.MainActivity;
import com.selmevel.android.aplus.StartActivity;
import com.selmevel.android.apluscommon.addfiles.AddDirActivity;
import com.selmevel.android.apluscommon.addfiles.AddFileActivity;
import com.selmevel.android.apluscommon.addfiles.AddFileFragment;
import com.selmevel.android.aplussettings.MainPrefsActivity;
import com.selmevel.android.aplussettings.TextSizePreference;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.DownloadTask;
import com.selmevel.android.richtext.EntriesListener;
import com.selmevel.android.richtext.ResultRecorder;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.richtext.VceWriter;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntakeTest {
	/**
	 * Set in setUp from Robolectric; the writers, the stores and the string lookups all use it.
	 */
	private Context context;
	/**
	 * Only the URL test starts a server; tearDown stops it with no delay so that its port is
	 * released.
	 */
	private HttpServer server;

	/**
	 * ScanImage.current, the scan state and the load queue are static, so each test clears them
	 * before it runs.
	 */
	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		AppSetup.init(context);
		ScanImage.current = null;
		ScanImage.setState(0);
		DownloadTask.resetTasks();
	}

	/**
	 * The pickers' start folder: the storage folder when AddFileFragment was loaded, which may be
	 * an earlier test's. Emptied for this test.
	 */
	private static File startFolder() throws Exception {
		// defaultPath is private and static, so it is read by reflection, and get(null) needs no
		// instance.
		java.lang.reflect.Field f = AddFileFragment.class.getDeclaredField("defaultPath");
		f.setAccessible(true);
		File dir = new File((String) f.get(null));
		// The folder's contents are removed, but the folder itself stays.
		delete(dir);
		return dir;
	}

	/**
	 * Removes everything under f, depth first. A child is deleted only after its own contents,
	 * since a folder must be empty before it can be deleted. listFiles returns null for a plain
	 * file, which ends the recursion.
	 */
	private static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null)
			for (File c : files) {
				delete(c);
				c.delete();
			}
	}

	@After
	public void tearDown() {
		if (server != null)
			server.stop(0);
	}

	/** Writes a one-question exam file. */
	private static File write(File dir, String name) throws IOException {
		// mkdirs lets callers name folders that don't exist yet.
		dir.mkdirs();
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		// An exam "A" with one question, whose choices are "a" passed with true and "b" passed
		// with false.
		out.write(new VceWriter(false).exam("A")
				.question(0, 0, text("Q"), new byte[0], choices("", new byte[0], true, text("a"), false, text("b")))
				.bytes(false));
		out.close();
		return f;
	}

	/** Runs the main looper until the loads have reported. */
	private static void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// At most 100 rounds of 50 ms, so the wait gives up after about 5 s.
		for (int i = 0; i < 100 && !DownloadTask.getQueue().isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The paths the Exams tab lists in the folder ("" = top level). */
	private ArrayList entries(String folder) {
		final ArrayList list = new ArrayList();
		// The list is returned as soon as loadEntries returns, so it holds only the entries the
		// listener received during the call.
		ResultRecorder.loadEntries(context, folder, true, new EntriesListener() {
			public void onEntriesLoaded(ArrayList e) {
				list.addAll(e);
			}
		});
		return list;
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Picks a row of a stand-in picker and returns its result. */
	private static Intent pick(Activity picker, int row) {
		// The picker must be a ListActivity; the click runs its item handler, and the result read
		// back here is whatever that handler set.
		ListView list = ((android.app.ListActivity) picker).getListView();
		list.performItemClick(null, row, row);
		return shadowOf(picker).getResultIntent();
	}

	/** The file browser's list once its loader has delivered. */
	private static ListView browserList(AddFileActivity a, int rows) throws InterruptedException {
		ListView list = null;
		// Polls up to 100 times, 50 ms apart, because the loader delivers in the background; the
		// list is fetched again each round in case the fragment in addfile_frame has been
		// replaced.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			list = ((ListFragment) a.getSupportFragmentManager().findFragmentById(R.id.addfile_frame)).getListView();
			if (list.getAdapter() != null && list.getAdapter().getCount() == rows)
				break;
			Thread.sleep(50);
		}
		// On a timeout, the assertion reports the row count actually reached.
		assertEquals(rows, list.getAdapter().getCount());
		return list;
	}

	private static String title(AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	@Test
	public void fileBrowserReturnsThePickedFileWhichLoads() throws Exception {
		File file = write(new File(startFolder(), "exams"), "one.vce");
		MainActivity main = main();
		shadowOf(main).clickMenuItem(R.id.submenu_addlocal);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// The file browser is started for a result with request code 1234.
		assertEquals(1234, started.requestCode);
		// The start folder lists the up row and exams, so row 1 enters exams, whose list is the up
		// row and one.vce. Row 0 then goes back up, row 1 enters again, and row 1 picks the file.
		AddFileActivity browser = Robolectric.buildActivity(AddFileActivity.class, started.intent).setup().get();
		// Each list starts with the up row: into the folder, up again, in again, pick the file
		browserList(browser, 2).performItemClick(null, 1, 1);
		browserList(browser, 2).performItemClick(null, 0, 0);
		browserList(browser, 2).performItemClick(null, 1, 1);
		browserList(browser, 2).performItemClick(null, 1, 1);
		Intent result = shadowOf(browser).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		// The pick comes back in the "file" extra as a file URI string of the absolute path.
		assertEquals("file://" + file.getAbsolutePath(), result.getStringExtra("file"));
		// Handing the result to the launcher starts the load; once it settles, the file is the
		// current exam and is listed at the top level.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
		settle();
		assertEquals(file.getAbsolutePath(), ScanImage.current.getPath());
		assertTrue(entries("").contains(file.getAbsolutePath()));
	}

	@Test
	public void fileBrowserListsEachFileAddedWhileItIsOpen() throws Exception {
		File dir = startFolder();
		write(dir, "one.vce");
		MainActivity main = main();
		shadowOf(main).clickMenuItem(R.id.submenu_addlocal);
		AddFileActivity browser = Robolectric.buildActivity(AddFileActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		browserList(browser, 2);
		// The browser stays open while files are written; counting the up row, the rows go 2, then
		// 3, then 4.
		write(dir, "two.vce");
		browserList(browser, 3);
		write(dir, "three.vce");
		browserList(browser, 4);
	}

	@Test
	public void folderPickerReturnsTheFolderWhoseFilesLoadIntoItsGroup() throws Exception {
		File dir = new File(startFolder(), "exams");
		File one = write(dir, "one.vce");
		File two = write(dir, "two.vce");
		MainActivity main = main();
		shadowOf(main).clickMenuItem(R.id.submenu_addlocaldir);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// The folder picker is started with request code 1324.
		assertEquals(1324, started.requestCode);
		AddDirActivity picker = Robolectric.buildActivity(AddDirActivity.class, started.intent).setup().get();
		ListView list = picker.getListView();
		// The add button of row 0 picks a folder, and the result's "dir" extra names exams.
		list.getAdapter().getView(0, null, list).findViewById(R.id.adddir_adapter_addbtn).performClick();
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(dir.getAbsolutePath(), result.getStringExtra("dir"));
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
		// the next file of the folder starts 1100 ms after the last one loaded
		for (int i = 0; i < 3; i++) {
			// Each round settles the load in flight and then moves the clock past the 1100 ms gap
			// so that the next file can start; three rounds are enough for both files.
			settle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		}
		// The files land in a group named after their folder.
		ArrayList group = entries("exams");
		assertTrue(group.contains(one.getAbsolutePath()));
		assertTrue(group.contains(two.getAbsolutePath()));
	}

	@Test
	public void urlDialogTellsErrorsAndAsksBeforeLoadingAgain() throws Exception {
		// The served bytes come from an exam file written to the cache folder.
		final byte[] data = java.nio.file.Files.readAllBytes(write(context.getCacheDir(), "net.vce").toPath());
		// Port 0 lets the system choose a free port, and the URL below is built from the port it
		// chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The content length is the exact size of the data, and the whole exam goes out in one
			// response.
			exchange.sendResponseHeaders(200, data.length);
			exchange.getResponseBody().write(data);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/net.vce";
		MainActivity main = main();

		shadowOf(main).clickMenuItem(R.id.submenu_addRemote);
		shadowOf(Looper.getMainLooper()).idle();
		// remoteAddDialog holds the open URL dialog, and the test drives its field and buttons
		// directly.
		ExamDialog dialog = ((BaseTabActivity) main).remoteAddDialog;
		AlertDialog shown = (AlertDialog) dialog.getDialog();
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// An empty field is refused with a dialog titled by the remoteempty text.
		assertEquals(context.getString(R.string.aplus_remoteempty), title(ShadowAlertDialog.getLatestAlertDialog()));

		// A bare name with no scheme or host is refused as invalid.
		dialog.urlField.setText("exam.vce");
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(context.getString(R.string.aplus_remoteinvalid), title(ShadowAlertDialog.getLatestAlertDialog()));

		dialog.urlField.setText(url);
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// Loaded: the dialog is closed and later outcomes go to the activity
		assertNull(((BaseTabActivity) main).remoteAddDialog);
		// The load saves a local copy; its path becomes the current exam's path and is listed at
		// the top level.
		File copy = new File(ScanImage.current.getPath());
		assertTrue(entries("").contains(copy.getPath()));

		shadowOf(main).clickMenuItem(R.id.submenu_addRemote);
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ((BaseTabActivity) main).remoteAddDialog;
		dialog.urlField.setText(url);
		((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Loading the same URL again finds the copy and asks before it loads again.
		assertEquals(context.getString(R.string.aplus_remotexists), title(ask));
		// current is cleared so that the assertion below can see that confirming loads the file
		// once more.
		ScanImage.current = null;
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// Confirming reloads the file into the same copy path.
		assertEquals(copy.getPath(), ScanImage.current.getPath());
	}

	@Test
	public void driveStandInHandsBackAFileThatLoads() throws Exception {
		// folder() names the folder this picker lists, and writing into it is how the test sets
		// the picker's rows.
		File folder = OpenFileActivity.folder();
		write(folder, "drive.vce");
		// "sub" gives the picker a folder as row 1, after drive.vce at row 0.
		new File(folder, "sub").mkdirs();
		MainActivity main = main();
		Activity picker = Robolectric.buildActivity(OpenFileActivity.class).setup().get();

		shadowOf(main).clickMenuItem(R.id.submenu_addDrive);
		// This request goes out through an IntentSender with code 9876, and the test delivers its
		// result by calling onActivityResult with that code.
		assertEquals(9876, shadowOf(main).getLastIntentSenderRequest().requestCode);
		main.onActivityResult(9876, Activity.RESULT_OK, pick(picker, 0));
		settle();
		// The picked file is copied into exams under the app's files folder, and the copy is what
		// loads and is listed.
		File copy = new File(new File(context.getFilesDir(), "exams"), "drive.vce");
		assertEquals(copy.getPath(), ScanImage.current.getPath());
		assertTrue(entries("").contains(copy.getPath()));

		shadowOf(main).clickMenuItem(R.id.submenu_addDrive);
		main.onActivityResult(9876, Activity.RESULT_OK, pick(picker, 1));
		// Picking a folder is refused with the isfolder toast.
		assertEquals(context.getString(R.string.googledrive_isfolder), ShadowToast.getTextOfLatestToast());

		shadowOf(main).clickMenuItem(R.id.submenu_addDrive);
		// A DriveId for a path that doesn't exist gives the metadata toast.
		main.onActivityResult(9876, Activity.RESULT_OK,
				new Intent().putExtra("response_drive_id", new DriveId(new File(folder, "gone.vce").getPath())));
		assertEquals(context.getString(R.string.googledrive_probmetadata), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dropboxStandInHandsBackAFileThatLoads() throws Exception {
		// folder() names the folder this chooser lists.
		File folder = ChooserActivity.folder();
		File file = write(folder, "box.vce");
		// notes.txt holds a valid exam, so its refusal below rests on the name alone.
		write(folder, "notes.txt");
		MainActivity main = main();

		shadowOf(main).clickMenuItem(R.id.submenu_addDropbox);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(3456, started.requestCode);
		Activity chooser = Robolectric.buildActivity(ChooserActivity.class, started.intent).setup().get();
		// Row 0 is box.vce, which loads from its own path, whereas the drive pick was loaded from
		// a copy.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, pick(chooser, 0));
		settle();
		assertEquals(file.getPath(), ScanImage.current.getPath());

		// The same request is answered again, now with row 1, notes.txt, which is refused with the
		// not-vce toast.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, pick(chooser, 1));
		assertEquals(context.getString(R.string.dropbox_not_vce_file), ShadowToast.getTextOfLatestToast());
	}

	/** Clicks a preference's row on the settings screen. */
	private static void click(PreferenceActivity a, String key) {
		// Rows are matched to the Preference object by identity, so a key without a visible row
		// clicks nothing; the idle lets the click's dialog or change take effect.
		Preference p = a.findPreference(key);
		ListAdapter adapter = a.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == p)
				a.getListView().performItemClick(null, i, i);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsChangesAreReadByTheStartScreen() throws Exception {
		MainPrefsActivity prefs = Robolectric.buildActivity(MainPrefsActivity.class).setup().get();
		// One click toggles the zoomable images checkbox, and the start screen is expected to read
		// false afterwards.
		click(prefs, "zoomable_images");
		// The text size row opens a dialog that holds a seek bar.
		click(prefs, "text_size");
		AlertDialog d = (AlertDialog) ((TextSizePreference) prefs.findPreference("text_size")).getDialog();
		((SeekBar) d.findViewById(R.id.textsize_seekBar)).setProgress(12);
		// Progress 12, saved with the positive button, is expected to come back as a text size of
		// 22.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		File file = write(context.getFilesDir(), "exam.vce");
		// A loaded exam is set before StartActivity is created, and the settings are then checked
		// in the static state of DisplayUtil and AppUtils.
		ScanImage.current = ScanImage.read(new java.io.FileInputStream(file), file.getPath());
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals(22, DisplayUtil.getTextSize());
		assertEquals(false, AppUtils.zoomableImages);
	}

	@Test
	public void settingsAskTheirPasswordAndCloseOnAWrongOne() {
		// The password is stored before the screen is created, so the question already shows on
		// create.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(context.getString(R.string.key_settingspassword), "secret").commit();
		MainPrefsActivity prefs = Robolectric.buildActivity(MainPrefsActivity.class).setup().get();
		// The question's view is the EditText itself, so the wrong answer is typed straight into
		// it.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText("wrong");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		// A wrong answer brings up an error dialog, and its negative button closes the settings
		// screen.
		assertEquals(context.getString(R.string.settings_error), title(error));
		error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs.isFinishing());
	}
}
