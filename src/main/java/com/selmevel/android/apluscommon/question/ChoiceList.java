package com.selmevel.android.apluscommon.question;

import com.selmevel.android.richtext.QuestionState;

import java.util.ArrayList;

/*******************************************************************************
 *
 * ChoiceList
 * 
 * This class implements one of two arrays of the tree question. Note that these
 * arrays hold both the tree nodes and the non-tree choices, a different class
 * handles each of them.
 * 
 ******************************************************************************/
@SuppressWarnings("serial")
class ChoiceList extends ArrayList<Choice> {

	final TreeQuestionView	owner;
	ArrayList<Integer> visibleIndexes = new ArrayList<Integer>();
	
	ArrayList<String> visibleTexts = new ArrayList<String>();

	/**
	 * Constructor.
	 * 
	 * @param owner
	 */
	ChoiceList(TreeQuestionView owner) {
		// One Choice per state choice index, so list index always equals state choice index.
		super(((QuestionState) owner.getQuestion()).getChoiceCount());
		this.owner = owner;
		QuestionState state = (QuestionState) owner.getQuestion();
		for (int i = 0; i < state.getChoiceCount(); ++i) {
			super.add(new Choice(owner, i));
		}
		refresh();
	}

	/**
	 * Reconstruct the browsable array with the current item information.
	 */
	final void refresh() {
		QuestionState state = (QuestionState) owner.getQuestion();
		visibleIndexes.clear();
		visibleTexts.clear();
		for (int i = 0; i < size(); ++i) {
			// unless duplicates are allowed, hide choices whose text is already a node of the tree
			boolean found = false;
			if (!state.allowsDuplicateChoices()) {
				// Only nodes from getFirstAddedNodeIndex onward are compared, so earlier nodes
				// never hide a choice. Matching is exact String.equals.
				for (int k = state.getFirstAddedNodeIndex(); k < state.getNodes().size(); ++k) {
					if (state.getNode(k).getText().equals(get(i).getText())) {
						found = true;
						break;
					}
				}
			}
			if(!found){
				// visibleIndexes and visibleTexts stay parallel: entry i of each describes the
				// same choice.
				visibleIndexes.add(i);
				visibleTexts.add(get(i).getText());
			}
		}
	}
}
