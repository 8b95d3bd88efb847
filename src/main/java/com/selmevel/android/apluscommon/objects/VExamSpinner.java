package com.selmevel.android.apluscommon.objects;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.ScanImage;

import java.util.ArrayList;

/**
 * This spinner component allows for a choice of exams.
 */
public class VExamSpinner extends Spinner {

	// ArrayAdapter
	ArrayAdapter adapter;
	// A list of exams that can be selected
	ArrayList items;
	// Exam and context used by the selection dialog
	ScanImage exam;
	Context context;



	public VExamSpinner(Context context) {
		super(context);

		// The spinner holds a single entry with the selected exam name; the list of exams appears
		// only in the dialog from performClick.
		adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);

		// super is called because this class's setAdapter throws.
		super.setAdapter(adapter);
	}



	public VExamSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

		adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);

		super.setAdapter(adapter);
	}



	/**
	 * @throws RuntimeException when attempts to call are made to setAdapter;
	 *         use setExams instead.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		throw new RuntimeException("setAdapter is not supported by VSpinnerMultiselect.");
	}



	/**
	 * Initialize the Spinner with the list of exams to choose from.
	 * @param context Context to use.
	 * @param exam ScanImage object for the exam.
	 * @param entries List of exam names; with more than one entry,
	 *        the first one stands for all exams.
	 */
	public void setExams(Context context, ScanImage exam, ArrayList entries) {
		// entries must not be null.
		int size = entries.size();
		int nr;

		// Store reference to exam for dialog
		this.exam = exam;
		this.context = context;

		// Create results array from the parameter
		items = new ArrayList(size);

		// Initialize items
		for (int i = 0; i < size; i++) {

			// For each entry add an item to the spinner
			// together with its question count
			ExamItem item = new ExamItem(this);

			// With three entries, i = 0, 1, 2 gives nr = -1, 0, 1, so entry 0 is 'All' and the
			// others map to exams 0 and 1.
			if (size > 1) {
				// Multiple exams: reindex to account for 'All' option;
				// show 'All' option first.
				nr = i - 1;
			}
			else {
				nr = i;
			}

			// With several entries only 'All' starts selected.
			if (nr == -1) {
				// The 'All' option counts all questions
				item.questionCount = exam.countItems();
				// and is selected initially
				item.selected = true;
			}
			else {
				// A single entry maps to exam 0 and is selected, so after setExams with a
				// non-empty list exactly one item is selected.
				if (size == 1 && nr == 0) {
					item.selected = true;
				}
				item.questionCount = exam.getPage(nr).getQuestionCount();
			}

			item.name = (String) entries.get(i);
			// examId -1 stands for all exams; getSelectedExamNr also returns -1 when nothing is
			// selected.
			item.examId = nr;

			items.add(item);
		}

		// Show the initially selected exam in the spinner
		adapter.clear();
		// An empty list gives the name "", shown as an empty entry.
		adapter.add(getSelectedExamName());
	}



	/**
	 * @return string representation of the currently selected exam
	 */
	public String getSelectedExamName() {
		String name = "";

		for (Object obj : items) {
			ExamItem item = (ExamItem) obj;
			// The first selected item wins here, while getTotalNrOfQuestions sums every selected
			// item.
			if (item.selected) {
				name = item.name;
				break;
			}
		}

		return name;
	}



	/**
	 * @return id of the currently selected exam
	 */
	public int getSelectedExamNr() {
		int nr = -1;

		for (Object obj : items) {
			ExamItem item = (ExamItem) obj;
			if (item.selected) {
				nr = item.examId;
				break;
			}
		}

		return nr;
	}



	/**
	 * Get the total number of questions in all currently selected exams
	 * @return The total number of questions in the selected exams
	 */
	public int getTotalNrOfQuestions() {
		int total = 0;

		for (Object obj : items) {
			ExamItem item = (ExamItem) obj;
			if (item.selected) {
				total += item.questionCount;
			}
		}

		return total;
	}



	/**
	 * Handle click events to the spinner by showing the exam dialog
	 * @return always true
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean performClick() {
		// A dialog displays the list of items
		AlertDialog dialog = new AlertDialog.Builder(getContext())
		.setAdapter(new ExamAdapter(this, context, items), null)
		.setPositiveButton(AplusCommonResourceIds.ok, null).create();
		// Set dismiss listener
		dialog.setOnDismissListener(new ExamDismissListener(this));
		// Show details
		dialog.show();

		// The dialog takes the place of Spinner's own dropdown; returning true marks the click as
		// handled.
		return true;
	}

}
