// Tests of the stores' rules: the Exams-tab list (order, groups), the results history and the saved states.
package com.selmevel.android.richtext;

import static com.selmevel.android.richtext.VceWriter.choices;
import static com.selmevel.android.richtext.VceWriter.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every store is reached through static calls on the application context. Each test checks its
 * store's rules by reading its state back after every change.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		AppSetup.init(context);
	}

	/**
	 * The folder "" means the top level and a group name means that group. The listener fills list
	 * before loadEntries returns.
	 */
	private List<Object> entries(String folder) {
		final ArrayList<Object> list = new ArrayList<Object>();
		ResultRecorder.loadEntries(context, folder, true, new EntriesListener() {
			public void onEntriesLoaded(ArrayList entries) {
				list.addAll(entries);
			}
		});
		return list;
	}

	/**
	 * The file is created empty so that refresh() counts it as present until it is deleted.
	 */
	private String file(String name) throws Exception {
		File f = new File(context.getCacheDir(), name);
		f.createNewFile();
		return f.getPath();
	}

	@Test
	public void recorderKeepsOrderAndGroups() throws Exception {
		String a = file("a.vce"), b = file("b.vce"), c = file("c.vce"), d = file("d.vce");
		for (String e : new String[] { a, b, c, d })
			ResultRecorder.add(context, e);
		ResultRecorder.addToGroup(context, b, "G");
		// record puts c into group G by file name. The top-level row of G then shows its first
		// member, b.
		ResultRecorder.record(context, "c.vce", "G");
		// top level: ungrouped entries and one row per group
		assertEquals(Arrays.asList(a, b, d), entries(""));
		assertEquals("G", AppSetup.parseEntry(c).group);
		// Moving c up makes it G's first member, so later the group row shows c.
		ResultRecorder.moveUp(context, c);
		assertEquals(Arrays.asList(c, b), entries("G"));
		// moving past a group row moves past the whole group's row
		ResultRecorder.moveUp(context, d);
		assertEquals(Arrays.asList(a, d, c), entries(""));
		// moveItem takes positions in the top-level list as last loaded: moving 0 to 2 turns a, d,
		// c into d, c, a.
		entries("");
		ResultRecorder.moveItem(context, 0, 2);
		assertEquals(Arrays.asList(d, c, a), entries(""));
		ResultRecorder.removeFromGroup(context, c);
		ResultRecorder.removeEntry(context, d);
		// c goes back to the top level and d is removed. G, now holding only b, shows b at the
		// end.
		assertEquals(Arrays.asList(c, a, b), entries(""));
		// a deleted file drops out
		new File(b).delete();
		// A deleted file only drops out after refresh().
		ResultRecorder.refresh();
		assertEquals(Arrays.asList(c, a), entries(""));
		final boolean[] done = new boolean[1];
		// Here onClearConfirmed runs before clearAll returns.
		ResultRecorder.clearAll(context, new ClearListener() {
			public void onClearConfirmed() {
				done[0] = true;
			}
		});
		assertTrue(done[0] && entries("").isEmpty());
	}

	@Test
	public void resultsAddDeleteClearAndRetake() throws Exception {
		// The last argument comes back as rangeNumber 20, the array as sectionNr and 99 as the
		// seed. A decoded result also carries RetakeHistory true.
		String settings = ResultStore.encodeSettings(1, 2, new int[] { 3, 4 }, 50, 99L, 10, 1, 5, 20);
		String path = file("r.vce");
		ResultStore.addResult(context, settings, "T", "A", path, "d", "t", "0:01:00", 1, 800, "Pass");
		ResultStore.addResult(context, settings, "T", "A", "/other.vce", "d", "t", "0:01:00", 1, 400, "Fail");
		Bundle retake = ResultStore.decodeSettings(ResultStore.getResults(context).get(0).getAsString("settings"));
		assertArrayEquals(new int[] { 3, 4 }, retake.getIntArray("sectionNr"));
		assertEquals(99L, retake.getLong("seed"));
		assertEquals(20, retake.getInt("rangeNumber"));
		assertTrue(retake.getBoolean("RetakeHistory"));
		final int[] calls = new int[1];
		ResultStoreListener counter = new ResultStoreListener() {
			public void onDone() {
				calls[0]++;
			}
		};
		// Deleting r.vce removes the file and its result with ratio 800, and onFileDeleted adds 1
		// to calls.
		ResultStore.deleteFile(context, path, new FileDeletedListener() {
			public void onFileDeleted() {
				calls[0]++;
			}
		});
		assertFalse(new File(path).exists());
		List<ContentValues> left = ResultStore.getResults(context);
		assertEquals(1, left.size());
		assertEquals(400, (int) left.get(0).getAsInteger("ratio"));
		ResultStore.addResult(context, settings, "T", "A", "/third.vce", "d", "t", "0:01:00", 1, 0, "Fail");
		// deleteResult by path and clearResults each call onDone once, so calls ends at 3.
		ResultStore.deleteResult(context, "/other.vce", counter);
		assertEquals("/third.vce", ResultStore.getResults(context).get(0).getAsString("path"));
		ResultStore.clearResults(context, counter);
		assertTrue(ResultStore.getResults(context).isEmpty());
		assertEquals(3, calls[0]);
	}

	/**
	 * In Q1 only option b (index 1) is correct, and in Q2 options a and b are.
	 */
	private static ScanImage load() throws Exception {
		byte[] none = new byte[0];
		byte[] data = new VceWriter(false).exam("A")
				.question(0, 0, text("Q1"), none, choices("", none, false, text("a"), true, text("b")))
				.question(1, 0, text("Q2"), none, choices("", none, true, text("a"), true, text("b"), false, text("c")))
				.bytes(false);
		return ScanImage.read(new ByteArrayInputStream(data), "/exam.vce");
	}

	@Test
	public void savedStateRestoresAnswers() throws Exception {
		ScanImage.current = load();
		Course q1 = (Course) ScanImage.current.getPage(0).getQuestion(0);
		CheckQuestion q2 = (CheckQuestion) ScanImage.current.getPage(0).getQuestion(1);
		q1.prepare(true);
		q1.getOption(1).select();
		q1.setMarked(true);
		q1.setNote("mine");
		q2.getOption(2).setSelected(true);
		// The first save carries sectionNr {1}, count 300 and position 1. The two saves with true
		// as last argument leave a single entry, which is listed second and reads as finished.
		ExamStateStore.saveState(0, -1, new int[] { 1 }, 300, 1, 7L, 2, 0, 0, 0, false);
		ExamStateStore.saveState(0, -1, null, 200, 0, 7L, 2, 0, 0, 0, true);
		ExamStateStore.saveState(0, -1, null, 100, 0, 7L, 2, 0, 0, 0, true);
		// reload reads the entries back from storage, so the checks cover what was stored.
		ExamStateStore.reload();
		ArrayList states = ExamStateStore.getEntries();
		// the second auto-save replaced the first
		assertEquals(2, states.size());
		SavedState saved = (SavedState) states.get(0);
		assertEquals("/exam.vce", saved.fileName);
		assertEquals("100%", saved.percent);
		assertTrue(((SavedState) states.get(1)).finished);

		// a fresh copy of the file gets the answers back
		ScanImage.current = load();
		final ExamSelection[] sel = new ExamSelection[1];
		ExamLaunchListener l = new ExamLaunchListener() {
			public void onLaunch(ExamSelection s, SavedState state, boolean retake) {
				sel[0] = s;
			}
		};
		ExamStateStore.launch(l, saved, false);
		q1 = (Course) ScanImage.current.getPage(0).getQuestion(0);
		q2 = (CheckQuestion) ScanImage.current.getPage(0).getQuestion(1);
		assertTrue(q1.isInSession() && q1.isMarked() && q1.isCorrect());
		assertEquals("mine", q1.getNote());
		assertTrue(q2.getOption(2).isSelected());
		assertEquals(300, sel[0].count);
		assertEquals(1, sel[0].curPosition);
		assertArrayEquals(new int[] { 1 }, sel[0].sectionNr);

		// a retake starts the selection afresh
		ExamStateStore.launch(l, saved, true);
		assertFalse(q1.isComplete() || q1.isMarked());
		assertEquals(0, sel[0].count);

		// clear() leaves one of the two entries, and removeState by file path removes that last
		// one.
		ExamStateStore.clear();
		ExamStateStore.reload();
		assertEquals(1, ExamStateStore.getEntries().size());
		ExamStateStore.removeState("/exam.vce", new StateRemovedListener() {
			public void onStateRemoved() {
			}
		});
		ExamStateStore.reload();
		assertTrue(ExamStateStore.getEntries().isEmpty());
	}
}
