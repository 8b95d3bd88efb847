package com.selmevel.android.apluscommon.objects;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.ScanImage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This spinner component allows for multiple choice of sections.
 */
public class VSectionSpinner extends Spinner {

	// ArrayAdapter
	ArrayAdapter adapter;
	// A list of sections that can be selected
	ArrayList items;
	// Exam and context used by the selection dialog
	ScanImage exam;
	Context context;



	public VSectionSpinner(Context context) {
		super(context);

		// The spinner holds a single entry with the selected section names; super is used because
		// this class's setAdapter throws.
		adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);

		super.setAdapter(adapter);
	}



	public VSectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

		adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);

		super.setAdapter(adapter);
	}



	/**
	 * Composes a list of currently selected sections, using the section names
	 * @param multiline true to put each section name on its own line,
	 *        false to separate section names with commas
	 * @return String representation of currently selected sections
	 */
	public String getSelectedSectionsText(boolean multiline) {
		StringBuilder sb = new StringBuilder();
		// anyAdded turns true after the first name; it decides the separator and whether the 'none'
		// text is returned.
		boolean anyAdded = false;

		// Collect section names
		for (Object obj : items) {
			SectionItem item = (SectionItem) obj;
			// Section id 0 shows the 'no section' text instead of an exam entry, the same as in
			// setSections.
			if (item.selected) {
				// Add a separator if necessary
				if (anyAdded) {
					// With "A" and "B" selected, true gives "A\nB" and false gives "A, B".
					if (multiline)
						sb.append("\n");
					else
						sb.append(", ");
				}
				else {
					anyAdded = true;
				}

				// Get section name
				sb.append(item.sectionId > 0 ? exam.getSectionName(item.sectionId) :
					context.getText(AplusCommonResourceIds.startvce_no_section).toString());
			}
		}

		// With nothing selected the 'none' text is returned, never an empty string.
		return !anyAdded ? context.getString(AplusCommonResourceIds.startvce_none) : sb.toString();
	}



	/**
	 * Initialize the Spinner with the list of sections to choose from.
	 * @param context Context to use.
	 * @param exam ScanImage object describing the exam.
	 * @param sections List of Integers, where each Integer is the index
	 *        of an exam section in the exam file.
	 */
	public void setSections(Context context, ScanImage exam, ArrayList sections) {
		int size = sections.size();

		// Store reference to exam for dialog
		this.exam = exam;
		this.context = context;

		// Create results array from the parameter
		items = new ArrayList(size);

		// Initialize items
		for (int i = 0; i < size; i++) {
			// Take the name of each section as stored in the exam file
			int sectionId = (Integer)sections.get(i);
			// sectionId indexes getTotals directly, so every id in sections must fall within that
			// array.
			int nrOfQuestions = exam.getTotals()[sectionId];
			String name = sectionId > 0 ? exam.getSectionName(sectionId) :
				context.getText(AplusCommonResourceIds.startvce_no_section).toString();

			SectionItem item = new SectionItem(this);
			item.name = name;
			item.sectionId = sectionId;
			item.questionCount = nrOfQuestions;
			// All sections start unselected, so the spinner first shows the 'none' text.
			item.selected = false;

			items.add(item);
		}

		// Initially there are no sections selected in the spinner
		adapter.clear();
		adapter.add(getSelectedSectionsText(false));
	}



	/**
	 * Get a list of currently selected section id's
	 * @return Array of section id's represented in this spinner
	 */
	public int[] getSelectedSectionNrs() {
		// Ids keep the order of items, which is the order given to setSections.
		List selectedSections = new LinkedList();

		// Collect section id's
		for (Object obj : items) {
			SectionItem item = (SectionItem) obj;
			if (item.selected) {
				selectedSections.add(item.sectionId);
			}
		}

		// Convert list to int[]
		int[] nrs = new int[selectedSections.size()];
		for (int i = 0; i < selectedSections.size(); i++) {
			nrs[i] = (Integer)selectedSections.get(i);
		}

		return nrs;
	}



	/**
	 * Get the total number of questions in all currently enabled sections
	 * @return The total number of questions in the selected sections
	 */
	public int getTotalNrOfQuestions() {
		int total = 0;

		for (Object obj : items) {
			SectionItem item = (SectionItem) obj;
			if (item.selected) {
				total += item.questionCount;
			}
		}

		return total;
	}



	/**
	 * Handle click events to the spinner by showing the section dialog.
	 * @return always true
	 */
	@Override
	public boolean performClick() {
		// A dialog displays the list of items and allows for multiple selections
			AlertDialog dialog = new AlertDialog.Builder(getContext())
				.setAdapter(new SectionAdapter(this, context, items), null)
				.setPositiveButton(AplusCommonResourceIds.ok, null)
				.create();
			// Set dismiss listener
			dialog.setOnDismissListener(new SectionDismissListener(this));
			// Show details
			dialog.show();

		// The dialog takes the place of Spinner's own dropdown; returning true marks the click as
		// handled.
		return true;
	}



	/**
	 * @throws RuntimeException
	 *         Always throws a RuntimeException when called, as setAdapter is not supported; use setSections instead.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		throw new RuntimeException("setAdapter is not supported by VSpinnerMultiselect.");
	}

}
