// Tests of the exam file parser, scoring, option shuffling and wrong counters.
package com.selmevel.android.richtext;

import static com.selmevel.android.richtext.VceWriter.choices;
import static com.selmevel.android.richtext.VceWriter.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Each test builds its file with VceWriter and parses it from memory. The counter and shuffle
 * tests also set ScanImage.current, which the static calls act on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanImageTest {

	@Before
	public void setUp() {
		AppSetup.init(RuntimeEnvironment.getApplication());
	}

	/** Two exams: exam A has a single (section 1) and a multiple choice (section 2) question, exam B one without section. */
	private static byte[] plainFile(boolean compress) throws IOException {
		byte[] none = new byte[0];
		return new VceWriter(false)
				.meta("70-100", "Networks", "v2", 60, 750, true, "secret", text("About"))
				.sections("Routing", "Switching", "Unused")
				.exam("Exam A")
				.question(0, 1, text("Pick one"), text("Because"), choices("", none,
						false, text("a"), true, text("b"), false, text("c")))
				.question(1, 2, text("Pick two"), none, choices("Case", text("Story"),
						true, text("x"), true, text("y"), false, text("z")), RichTextWriter.png(2, 2))
				.exam("Exam B")
				.question(0, 0, text("Only"), none, choices("", none, true, text("yes"), false, text("no")))
				.bytes(compress);
	}

	/**
	 * Takes the trimmed text of the document's first block.
	 */
	private static String first(Document d) {
		return d.getBlocks().iterator().next().getText().trim();
	}

	private static ScanImage load(byte[] file, String path) throws IOException {
		return ScanImage.read(new ByteArrayInputStream(file), path);
	}

	@Test
	public void plainFileGivesWhatItHolds() throws IOException {
		ScanImage s = load(plainFile(true), "/x/plain.vce");
		assertEquals("70-100", s.getTitle());
		assertEquals("Networks", s.getAuthor());
		assertEquals("v2", s.getNote());
		assertEquals(60, s.getTimeLimit());
		assertEquals(750, s.getPassMark());
		assertTrue(s.isLandscape());
		assertTrue(s.hasExtraData());
		assertEquals("secret", s.getExtraData());
		assertEquals("/x/plain.vce", s.getPath());
		assertEquals("About", first(s.getMeta()));
		assertTrue(s.getCell(0, 0).isBold());
		assertEquals(12, s.getCell(1, 0).getLeftMargin());
		assertFalse(s.isEncrypted());
		assertEquals(Arrays.asList("Exam A", "Exam B"), s.getPages().getTitles());
		assertEquals(3, s.countItems());
		assertEquals("Switching", s.getSectionName(2));
		// Entry 0 counts questions in section 0 (exam B's one), and entries 1 and 2 count Routing
		// and Switching. The section "Unused" has no questions, so its entry is -1 and not 0.
		assertArrayEquals(new int[] { 1, 1, 1, -1 }, s.getTotals());

		Exam a = s.getPage(0);
		assertEquals(2, a.getQuestionCount());
		// Exam A on its own has no section-0 question, so entry 0 is 0 and not 1.
		assertArrayEquals(new int[] { 0, 1, 1, -1 }, a.getSectionTotals());
		Question single = a.getQuestion(0);
		assertEquals(0, single.getType());
		assertEquals(0, single.getIndex());
		assertEquals("Routing", single.getLabel());
		assertEquals("Because", first(single.getExplanation()));
		CheckQuestion multi = (CheckQuestion) a.getQuestion(1);
		assertEquals(1, multi.getType());
		assertEquals(1, multi.getIndex());
		assertEquals(2, multi.getCode());
		// An empty explanation gives null, not an empty Document.
		assertNull(multi.getExplanation());
		assertEquals(1, multi.getExhibits().size());
		assertTrue(multi.hasCaseStudy());
		assertEquals("Case", multi.getTitle());
		assertEquals(3, multi.getOptionCount());
		assertTrue(multi.getOption(1).isCorrect());
		assertFalse(((Course) single).hasCaseStudy());
		// A question in section 0 has no label.
		assertNull(s.getPage(1).getQuestion(0).getLabel());
		// the stored body reads the same
		assertEquals(s.countItems(), load(plainFile(false), "p").countItems());
	}

	@Test
	public void studyFileGivesSetletsAndTestlets() throws IOException {
		// Passing true to VceWriter gives a file that reads as encrypted.
		byte[] file = new VceWriter(true)
				.sections("Design")
				.exam("Case 1")
				.setlet("Set one", 30, true, text("Intro"))
				.testlet("Overview", text("Company"), "Goal", text("Grow"), "Need", text("Speed"))
				.exhibit(RichTextWriter.png(3, 3))
				.question(0, 1, text("Q1"), new byte[0], choices("", new byte[0], true, text("a"), false, text("b")))
				.setlet("Set two", 20, false, new byte[0])
				.question(1, 1, text("Q2"), new byte[0], choices("", new byte[0], true, text("a")))
				.question(0, 0, text("Q3"), new byte[0], choices("", new byte[0], true, text("a")))
				.bytes(false);
		ScanImage s = load(file, "study.vce");
		assertTrue(s.isEncrypted());
		Exam e = s.getPage(0);
		// Q1 belongs to the first setlet, and Q2 and Q3 to the second.
		assertEquals(2, e.getSubsectionCount());
		assertEquals(3, e.getQuestionCount());
		ExamSubsection one = e.getSubsection(0);
		assertEquals("Set one", one.getTitle());
		assertEquals(30, one.getTimeLimit());
		assertTrue(one.hasCaseStudy());
		assertEquals("Intro", first(one.getDocument()));
		assertEquals(1, one.getExhibits().size());
		assertEquals(1, one.getTestlets().size());
		// The first title given to testlet() is the testlet's own title, so its items are Goal and
		// Need, and item 1 is Need.
		Testlet t = one.getTestlets().get(0);
		assertEquals("Overview", t.getTitle());
		assertEquals(2, t.getItems().size());
		assertEquals("Need", t.getItem(1).getTitle());
		ExamSubsection two = e.getSubsection(1);
		assertFalse(two.hasCaseStudy());
		// An empty setlet document reads as null.
		assertNull(two.getDocument());
		assertEquals(2, two.getQuestionCount());
		// questions are numbered across the setlets of the exam
		assertEquals(2, two.getQuestion(1).getIndex());
		// Section 0 holds Q3 and section 1 holds Q1 and Q2, giving 1 and 2.
		assertArrayEquals(new int[] { 1, 2 }, s.getTotals());
	}

	@Test
	public void badHeaderAndCutDataThrow() throws IOException {
		// The uncompressed form is used so that cutting 3 bytes cuts stored data. A zeroed byte 1
		// breaks the header, and both cases throw IOException.
		byte[] file = plainFile(false);
		byte[] bad = file.clone();
		bad[1] = 0;
		for (byte[] b : new byte[][] { bad, Arrays.copyOf(file, file.length - 3) }) {
			try {
				load(b, "bad");
				fail();
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void answersGiveRatioAndSectionAverages() throws IOException {
		ScanImage s = load(plainFile(false), "ratio.vce");
		Course single = (Course) s.getPage(0).getQuestion(0);
		CheckQuestion multi = (CheckQuestion) s.getPage(0).getQuestion(1);
		// prepare(true) puts each question of exam A into the run.
		for (Question q : s.getPage(0).getQuestions())
			q.prepare(true);
		single.getOption(0).select();
		// Selecting option 1 of the single-choice question clears option 0.
		single.getOption(1).select();
		assertFalse(single.getOption(0).isSelected());
		assertTrue(single.isCorrect());
		// Only x out of the correct x and y is selected, so the answer is complete but wrong.
		multi.getOption(0).setSelected(true);
		assertTrue(multi.isComplete());
		assertFalse(multi.isCorrect());
		// exam B is not in the run
		assertEquals(500, s.getRatio());
		assertArrayEquals(new int[] { 0, 1000, 0, 0 }, s.getAverages());
		multi.getOption(1).setSelected(true);
		assertEquals(1000, s.getRatio());
		assertArrayEquals(new int[] { 0, 1000, 1000, 0 }, s.getPage(0).getSectionRatios());
		// clearFlags removes the answers and takes the questions out of the run, so the ratio
		// drops to 0.
		s.clearFlags();
		assertFalse(single.isComplete());
		assertFalse(single.isInSession());
		assertEquals(0, s.getRatio());
	}

	@Test
	public void shuffleChoicesShufflesOptionsButNotThoseOfAFinishedRun() throws IOException {
		// shuffleChoices acts on ScanImage.current. One shuffle can keep the same first option, so
		// the loop tries up to 30 times.
		ScanImage.current = load(plainFile(false), "shuffle.vce");
		Course multi = (Course) ScanImage.current.getPage(0).getQuestion(1);
		Option first = multi.getOption(0);
		for (int i = 0; i < 30 && multi.getOption(0) == first; i++)
			ScanImage.shuffleChoices();
		assertNotSame(first, multi.getOption(0));
		// After prepare and commit, the option order stays fixed however often shuffleChoices
		// runs.
		multi.prepare(true);
		multi.commit();
		Option shown = multi.getOption(0);
		for (int i = 0; i < 30; i++)
			ScanImage.shuffleChoices();
		assertSame(shown, multi.getOption(0));
	}

	@Test
	public void wrongCountersAddUpPersistAndReset() throws IOException {
		ScanImage s = load(plainFile(false), "/counters.vce");
		ScanImage.current = s;
		Course single = (Course) s.getPage(0).getQuestion(0);
		// In run 0 nothing is answered, so both questions are wrong. In run 1 the single-choice
		// question is right. Each run commits twice.
		for (int run = 0; run < 2; run++) {
			s.clearFlags();
			for (Question q : s.getPage(0).getQuestions())
				q.prepare(true);
			if (run == 1)
				single.getOption(1).select();
			// The review after a run commits again, which must not count twice.
			for (int review = 0; review < 2; review++)
				for (Question q : s.getPage(0).getQuestions())
					q.commit();
		}
		// The single-choice question was wrong once and the other question twice. Exam B was never
		// in a run, so it stays at 0.
		assertEquals(1, single.getPoints());
		assertEquals(2, s.getPage(0).getQuestion(1).getPoints());
		assertEquals(0, s.getPage(1).getQuestion(0).getPoints());
		// countOf(n) counts questions with at least n: both have at least 1, giving 2, and only
		// one has 2, giving 1.
		assertEquals(2, s.countOf(1));
		assertEquals(1, s.countOf(2));
		// After saveSession, a new parse of the same path gets the counters back. resetCounters
		// clears both the loaded file and the stored counters.
		ScanImage.saveSession();
		ScanImage again = load(plainFile(false), "/counters.vce");
		assertEquals(1, again.countOf(2));
		ScanImage.resetCounters();
		assertEquals(0, s.countOf(1));
		assertEquals(0, load(plainFile(false), "/counters.vce").countOf(1));
	}
}
