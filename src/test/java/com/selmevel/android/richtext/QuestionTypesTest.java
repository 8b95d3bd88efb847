// Tests of the seven other question types: each loads from a file, evaluates and clears its answer.
package com.selmevel.android.richtext;

import static com.selmevel.android.richtext.VceWriter.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/**
 * Each test calls load() for a new exam, so answers set in one test never reach another. The
 * question index is the order of the w.question calls, 0 to 8.
 */
public class QuestionTypesTest {
	/** One exam holding one question of each type (and a 0x0 point question, a reorder-only list). */
	private static Exam load() throws IOException {
		byte[] none = new byte[0];
		// bytes(true) writes the compressed body, which ScanImage.read handles like the stored
		// one. The question types 2, 3, 4, 5, 7, 8 and 9 are cast below as Exhibit, PointQuestion,
		// QuestionState, Selection, QuestionModel, TextAnswerItem and ImageAnswerItem.
		VceWriter w = new VceWriter(false).exam("E");
		// select and place: a source slot and two targets of its group; the item belongs on slot 1
		w.question(2, 0, none, none, body(0, 0, false, 3,
				0, 0, 10, 10, true, 1, -1,
				20, 0, 10, 10, false, 1, 0,
				40, 0, 10, 10, false, 1, -1));
		// With this area, a point at (15, 30) counts as correct and one at (50, 30) does not.
		w.question(3, 0, none, none, body(0, 0, 10, 20, 30, 40));
		// tree: Root > A; choice x belongs under A
		w.question(4, 0, none, none, body("Tree", "Choices", false,
				2, -1, "Root", 6, true, 0, "A", 6, true,
				2, "x", 0, "y", 1,
				1, 0, 1));
		// list: choices a, b, c; solution c, a
		w.question(5, 0, none, none, body("Answers", "Choices", false, 3, "a", "b", "c", 2, 2, 0));
		// connect: P, Q, R; a line P-Q and an arrow Q->R
		w.question(7, 0, none, none, body("Links", 100, 40,
				3, "P", 0f, 0f, "Q", 0f, 0f, "R", 0f, 0f,
				2, "line", 0, "arrow", 1,
				2, 0, 0, 1, 5f, 5f, 1, 1, 2, 5f, 5f));
		w.question(8, 0, none, none, body(2, "Paris", "City of Paris"));
		w.question(9, 0, none, none, body(0, 2, 0, 0, 10, 10, true, 20, 0, 30, 10, false));
		// The all-zero area is question 7, which is correct with no point set at all.
		w.question(3, 0, none, none, body(0, 0, 0, 0, 0, 0));
		// This reorder-only list is question 8. Its list starts as a, b, c instead of empty.
		w.question(5, 0, none, none, body("", "Order", true, 3, "a", "b", "c", 3, 1, 2, 0));
		return ScanImage.read(new ByteArrayInputStream(w.bytes(true)), "types.vce").getPage(0);
	}

	@Test
	public void selectAndPlaceIsCorrectWhenEachSlotHoldsTheSolutionItem() throws IOException {
		// At first item 0 sits in slot 0. Moving it to slot 2 fills every slot but is wrong, and
		// moving it to slot 1 is right.
		Exhibit q = (Exhibit) load().getQuestion(0);
		assertFalse(q.isCorrect());
		q.getSlot(0).setItem(-1);
		q.getSlot(2).setItem(0);
		assertTrue(q.isComplete());
		assertFalse(q.isCorrect());
		q.getSlot(2).setItem(-1);
		q.getSlot(1).setItem(0);
		assertTrue(q.isCorrect());
		// Resetting puts the item back into source slot 0 and leaves slot 1 empty.
		q.getSlots().reset();
		assertEquals(0, q.getSlot(0).getItem());
		assertEquals(-1, q.getSlot(1).getItem());
		assertFalse(q.isComplete());
	}

	@Test
	public void pointIsCorrectInsideTheAreaOrForAnEmptyArea() throws IOException {
		Exam e = load();
		PointQuestion q = (PointQuestion) e.getQuestion(1);
		assertFalse(q.isCorrect());
		q.setPoint(50, 30);
		assertFalse(q.isCorrect());
		q.setPoint(15, 30);
		assertTrue(q.isCorrect());
		q.clearAnswer();
		assertFalse(q.isComplete());
		assertTrue(e.getQuestion(7).isCorrect());
	}

	@Test
	public void treeIsCorrectWhenTheAddedNodesMatchTheSolution() throws IOException {
		QuestionState q = (QuestionState) load().getQuestion(2);
		// Adding choice x makes node 2, which starts off outside A. attachNode(2, 1) moves it
		// under A and makes the tree match.
		q.addChoiceToNode(0, 0);
		assertTrue(q.isAddedNode(2));
		assertFalse(q.evaluate());
		q.attachNode(2, 1);
		assertTrue(q.evaluate());
		// An extra added node (3) makes the answer wrong even though x is in place. Removing it
		// makes the answer right again.
		q.addChoiceToNode(1, 1);
		assertFalse(q.isCorrect());
		q.removeNode(3);
		assertTrue(q.isCorrect());
		// Reset keeps only the two nodes from the file, Root and A.
		q.reset();
		assertEquals(2, q.getNodes().size());
		assertFalse(q.isComplete());
		assertFalse(q.isCorrect());
	}

	@Test
	public void listIsCorrectInTheSolutionOrder() throws IOException {
		Exam e = load();
		Selection q = (Selection) e.getQuestion(3);
		// The list gets a, then choice c is inserted at position 0, giving c, a, which matches the
		// solution. Inserting also clears the selected choice to -1.
		q.addAnswer(0);
		q.setSelectedChoice(2);
		q.insertAnswer(2, 0);
		assertEquals(-1, q.getSelectedChoice());
		assertTrue(q.isCorrect());
		// After the move the ids read 0, 2 (a, c), which is not the solution order.
		q.moveAnswer(2, 0);
		assertEquals(Arrays.asList(0, 2), q.getAnswerIds());
		assertFalse(q.isCorrect());
		q.clearAnswers();
		assertFalse(q.isComplete());
		// reorder-only: all choices stand in the list; clearing brings the starting order back
		Selection r = (Selection) e.getQuestion(8);
		// One move puts the three choices in the solution order. clearAnswers brings back 0, 1, 2
		// and does not empty the list.
		r.moveAnswer(0, 2);
		assertTrue(r.isCorrect());
		r.clearAnswers();
		assertEquals(Arrays.asList(0, 1, 2), r.getAnswerIds());
	}

	@Test
	public void connectIsCorrectWithTheSolutionLinksOnly() throws IOException {
		QuestionModel q = (QuestionModel) load().getQuestion(4);
		// The first link joins P and Q. The arrow added as built does not match, but after its
		// ends are set to items 1 and 2 (Q and R), the two links equal the solution.
		q.getLinks().add(new LinkData(q, 0, 1, 0));
		LinkData arrow = new LinkData(q, 1, 2, 1);
		q.getLinks().add(arrow);
		assertFalse(q.isCorrect());
		arrow.setFromIndex(1);
		arrow.setToIndex(2);
		assertTrue(q.isCorrect());
		// A third link on top of the solution links makes the answer wrong.
		q.getLinks().add(new LinkData(q, 1, 1, 2));
		assertFalse(q.isCorrect());
		// clearAnswer drops every link and moves item 0 back from (5, 5) to its loaded x of 0.
		q.getItems().get(0).setPosition(5, 5);
		q.clearAnswer();
		assertTrue(q.getLinks().isEmpty());
		assertEquals(0f, q.getItems().get(0).getX(), 0f);
	}

	@Test
	public void textIsCorrectForAnAcceptedAnswer() throws IOException {
		TextAnswerItem q = (TextAnswerItem) load().getQuestion(5);
		// " city of paris " counts as correct even with its spaces and lower case, because it
		// matches the accepted "City of Paris".
		q.setResponse("Rome");
		assertFalse(q.isCorrect());
		q.setResponse(" city of paris ");
		assertTrue(q.isCorrect());
		q.clearAnswer();
		assertFalse(q.isComplete());
		assertFalse(q.isCorrect());
	}

	@Test
	public void imageIsCorrectWhenTheMarksMatchTheirStates() throws IOException {
		ImageAnswerItem q = (ImageAnswerItem) load().getQuestion(6);
		assertFalse(q.isCorrect());
		// Marking the first area, whose state in the body is true, makes the answer right. Also
		// marking the second area, whose state is false, makes it wrong.
		q.toggleMarkAt(5, 5);
		assertTrue(q.isCorrect());
		q.toggleMarkAt(25, 5);
		assertTrue(q.isMarked(1));
		assertFalse(q.isCorrect());
		q.clearAnswers();
		assertFalse(q.isComplete());
	}

	@Test
	public void answersSurviveSaveAndRestore() throws IOException {
		// One answer is set for each of questions 0 to 6. The link is built with a null question,
		// which saving does not need here.
		Exam e = load();
		((Exhibit) e.getQuestion(0)).getSlot(1).setItem(0);
		((PointQuestion) e.getQuestion(1)).setPoint(15, 30);
		((QuestionState) e.getQuestion(2)).addChoiceToNode(0, 1);
		((Selection) e.getQuestion(3)).addAnswer(2);
		((QuestionModel) e.getQuestion(4)).getLinks().add(new LinkData(null, 1, 1, 2));
		((TextAnswerItem) e.getQuestion(5)).setResponse("Paris");
		((ImageAnswerItem) e.getQuestion(6)).toggleMarkAt(5, 5);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// All seven answers go into one stream in order, and each restore reads back its own part
		// in the same order.
		for (int i = 0; i < 7; i++)
			e.getQuestion(i).saveAnswer(new DataOutputStream(b));
		Exam fresh = load();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(b.toByteArray()));
		for (int i = 0; i < 7; i++) {
			fresh.getQuestion(i).restoreAnswer(in);
			assertTrue(fresh.getQuestion(i).isComplete());
			assertEquals(e.getQuestion(i).isCorrect(), fresh.getQuestion(i).isCorrect());
		}
		// -1 here proves the restores used up exactly the bytes the saves wrote.
		assertEquals(-1, in.read());
	}
}
