// Tests of DownloadTask's outcome codes for local files, the asset, content uris and URLs served on 127.0.0.1.
package com.selmevel.android.richtext;

import static com.selmevel.android.richtext.VceWriter.choices;
import static com.selmevel.android.richtext.VceWriter.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selmevel.android.aplus.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

/**
 * Each test runs DownloadTask through run(), which returns the last code sent to the static action
 * listener. setUp clears the shared ScanImage state and the task queue so that one test's load
 * never carries into the next.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
	private Activity activity;
	/**
	 * Gets every code passed to onDialogAction, in order. run() reads only the newest one, so a
	 * test that runs several tasks checks each result before starting the next task.
	 */
	private final ArrayList<Integer> codes = new ArrayList<Integer>();
	/**
	 * Only serve() assigns this field. tearDown stops whichever server was created last, so a test
	 * that serves twice stops the first server itself.
	 */
	private HttpServer server;

	@Before
	public void setUp() {
		AppSetup.init(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(Activity.class).create().get();
		ScanImage.current = null;
		// ScanImage.current, the state and the task queue are static and outlive a test, so each
		// one is put back to its starting value.
		ScanImage.setState(0);
		DownloadTask.resetTasks();
		// The listener is set on the class rather than on a task, so every task built in these
		// tests reports to it. onDataReady is ignored because only the codes are checked.
		DownloadTask.setActionListener(new ActionListener() {
			public void onDialogAction(int action) {
				codes.add(action);
			}

			public void onDataReady() {
			}
		});
	}

	@After
	public void tearDown() {
		if (server != null)
			server.stop(0);
	}

	/**
	 * One exam "A" with a single question whose first option "a" is the one flagged true.
	 */
	private static byte[] exam() throws IOException {
		return new VceWriter(false).exam("A")
				.question(0, 0, text("Q"), new byte[0], choices("", new byte[0], true, text("a"), false, text("b")))
				.bytes(false);
	}

	/**
	 * The file lands in the app's cache directory. The name matters because a ".txt" name with
	 * valid exam bytes gives a different code from a ".vce" name.
	 */
	private File write(String name, byte[] data) throws IOException {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		OutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
		return f;
	}

	/** Runs a task to its end and returns the code it reported. */
	private int run(DownloadTask task, String... params) throws Exception {
		// execute starts the background work and get() waits for it to finish. The result reaches
		// the listener through the main looper, so idle() has to run before codes holds it. If no
		// code ever arrives, codes.get(-1) throws.
		task.execute(params);
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		return codes.get(codes.size() - 1);
	}

	/** Serves body with the given status (and Location) at /d/<name>. */
	private String serve(final String name, final int status, final String location, final byte[] body) throws IOException {
		// Port 0 lets the system pick a free port, which getAddress().getPort() reads back for the
		// URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/d/", exchange -> {
			if (location != null)
				exchange.getResponseHeaders().add("Location", location);
			// For HttpServer a length of -1 means no body, while 0 would start a chunked body of
			// any length. Empty bodies therefore get -1.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			if (body.length > 0)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Any path under /d/ reaches the same handler, so a redirect to /d/new.vce gets the same
		// status again.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/d/" + name;
	}

	@Test
	public void loadsFilePathAndRecordsIt() throws Exception {
		File f = write("one.vce", exam());
		assertEquals(1000, run(new DownloadTask(activity), "file://" + f.getPath()));
		assertEquals(f.getPath(), ScanImage.current.getPath());
		// After the task finishes, the queue is empty.
		assertTrue(DownloadTask.getQueue().isEmpty());
		final ArrayList list = new ArrayList();
		// The loaded file is added to the top of the Exams-tab list. The listener fills list
		// before loadEntries returns, so the assertion right after it can read the list.
		ResultRecorder.loadEntries(activity, "", true, new EntriesListener() {
			public void onEntriesLoaded(ArrayList entries) {
				list.addAll(entries);
			}
		});
		assertEquals(f.getPath(), list.get(0));
	}

	@Test
	public void fileOpenedByAnotherAppInAFreshProcessGetsItsWrongCounters() throws Exception {
		File f = write("counted.vce", exam());
		// The stored counter string is keyed by the file's path. The test later expects countOf(2)
		// to find one question, which shows the value was read when the file opened.
		RuntimeEnvironment.getApplication().getSharedPreferences("wrong_counts", 0).edit().putString(f.getPath(), "2").commit();
		// A null context stands in for a fresh process in which the app has not been set up yet.
		AppSetup.context = null;
		// the launcher's load runs before its onResume
		Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).create();
		// The activity's own task cannot be reached to call get(), so the loop polls the queue for
		// up to 100 × 50 ms = 5 s.
		for (int i = 0; i < 100 && !DownloadTask.getQueue().isEmpty(); i++)
			Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ScanImage.current.countOf(2));
	}

	@Test
	public void rejectsLocalFiles() throws Exception {
		// Valid exam bytes under a ".txt" name give 1, six bytes under ".vce" give 4, and a
		// missing path given to the two-argument constructor gives 1001.
		assertEquals(1, run(new DownloadTask(activity), "file://" + write("one.txt", exam()).getPath()));
		assertEquals(4, run(new DownloadTask(activity), "file://" + write("bad.vce", new byte[] { 1, 2, 3, 4, 5, 6 }).getPath()));
		assertEquals(1001, run(new DownloadTask(activity, 0), "", "/no/such/file.vce"));
		// None of the three failed loads set a current file.
		assertNull(ScanImage.current);
	}

	@Test
	public void checksFormatVersion() throws Exception {
		byte[] data = exam();
		// Byte 2 set to 2 gives 6 and set to 0 gives 2. With byte 2 at 1 and byte 3 at 1, the
		// one-argument constructor gives 5 while the (activity, 0) form gives 1000 for the same
		// file.
		data[2] = 2;
		assertEquals(6, run(new DownloadTask(activity), "file://" + write("newer.vce", data).getPath()));
		data[2] = 0;
		assertEquals(2, run(new DownloadTask(activity), "file://" + write("older.vce", data).getPath()));
		data[2] = 1;
		data[3] = 1;
		File f = write("minor.vce", data);
		// newly added: loaded with a warning; from the Exams tab: loaded
		assertEquals(5, run(new DownloadTask(activity), "file://" + f.getPath()));
		assertEquals(1000, run(new DownloadTask(activity, 0), "", f.getPath()));
	}

	@Test
	public void loadsTheAssetAndContentUriIntoAppStorage() throws Exception {
		// Robolectric's content resolver returns the registered stream for this uri. The copy ends
		// up at the uri's path under filesDir.
		Uri uri = Uri.parse("content://test.files/exams/c.vce");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(exam()));
		assertEquals(1000, run(new DownloadTask(activity), uri.toString()));
		assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "exams/c.vce").getPath(),
				ScanImage.current.getPath());
		// Assume skips the rest of the test instead of failing it when the asset is absent, and
		// the content-uri check above has already run by then.
		Assume.assumeTrue("the intro asset is not in place yet", new File("src/main/assets/intro.vce").exists());
		assertEquals(1000, run(new DownloadTask(activity), "file:///android_asset/intro.vce"));
		assertTrue(new File(ScanImage.current.getPath()).exists());
	}

	@Test
	public void downloadsUrlIntoAppStorage() throws Exception {
		String url = serve("web.vce", 200, null, exam());
		assertEquals(1000, run(new DownloadTask(activity), url));
		File copy = new File(ScanImage.current.getPath());
		// The copy sits in a folder one level below filesDir, so its grandparent is filesDir.
		assertEquals(RuntimeEnvironment.getApplication().getFilesDir(), copy.getParentFile().getParentFile());
		// a second download asks first, unless the user agreed
		assertEquals(9, run(new DownloadTask(activity), url));
		DownloadTask again = new DownloadTask(activity);
		again.allowOverwrite();
		assertEquals(1000, run(again, url));
	}

	@Test
	public void reportsUrlFailures() throws Exception {
		// A URL with no host gives 8, and a ".html" name gives 1, the same code as the local
		// ".txt" file.
		assertEquals(8, run(new DownloadTask(activity), "http:///x.vce"));
		assertEquals(1, run(new DownloadTask(activity), "http://127.0.0.1/page.html"));
		// nothing listens on the port of a stopped server
		String url = serve("gone.vce", 200, null, exam());
		// Setting the field to null stops tearDown from stopping this server twice. Its port no
		// longer answers, which gives 7.
		server.stop(0);
		server = null;
		assertEquals(7, run(new DownloadTask(activity), url));
		// A 403 gives 10.
		assertEquals(10, run(new DownloadTask(activity), serve("locked.vce", 403, null, new byte[0])));
		// The next serve() replaces the field, so this server must be stopped now or it would stay
		// running. A 404 then gives 8, the same code as the hostless URL.
		server.stop(0);
		assertEquals(8, run(new DownloadTask(activity), serve("missing.vce", 404, null, new byte[0])));
	}

	@Test
	public void redirectAsksForReload() throws Exception {
		// The Location header is relative. The message checked below holds the full URL, so the
		// task resolves it against the request URL.
		String url = serve("moved.vce", 301, "/d/new.vce", new byte[0]);
		assertEquals(1000, run(new DownloadTask(activity), url));
		// The task reports 1000 while current stays null. The redirect only sets state 104 and
		// stores the new URL as the message.
		assertEquals(104, ScanImage.getState());
		assertEquals(url.replace("moved", "new"), ScanImage.getMessage());
		assertNull(ScanImage.current);
		// a reload does not ask again
		DownloadTask reload = new DownloadTask(activity, true);
		reload.forceReload();
		assertEquals(8, run(reload, url));
	}

	@Test
	public void savedStateLoadReportsToResultListener() throws Exception {
		File f = write("state.vce", exam());
		final int[] result = new int[1];
		SavedState state = new SavedState();
		// With a ResultListener the result goes to onResult and not to the static listener, which
		// is why codes stays empty. run() reads codes, so it cannot be used here.
		DownloadTask task = new DownloadTask(new ResultListener() {
			public void onResult(int r, SavedState s, boolean retake) {
				result[0] = r;
			}
		}, activity, state, false);
		task.execute("", f.getPath());
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1000, result[0]);
		assertNotNull(ScanImage.current);
		assertTrue(codes.isEmpty());
	}

	@Test
	public void detachedTaskReportsAfterAttach() throws Exception {
		DownloadTask task = new DownloadTask(activity);
		// The task is detached before it starts. The 300 ms sleep gives the work time to end, and
		// idling the looper still delivers no code while it is detached.
		task.detach();
		task.execute("file://" + write("late.vce", exam()).getPath());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(codes.isEmpty());
		// Attaching hands over the held result. get() and another idle() then let the code reach
		// the listener.
		task.attach(activity);
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(1000), codes.get(0));
	}
}
