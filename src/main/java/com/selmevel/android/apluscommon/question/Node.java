/*
 * Wraps one entry of the question state's node array by its index. Text, type, parent, collapse
 * and highlight are read through the owner's question on each call, so they follow later state
 * changes. The states and children lists are held here and filled by NodeList: children while the
 * tree is built, and states as the connector codes that NodeAdapter draws.
 */
package com.selmevel.android.apluscommon.question;

import com.selmevel.android.richtext.QuestionState;

import java.util.ArrayList;

/*******************************************************************************
 *
 * Node
 * 
 * This class implements all the methods that a tree question may need
 * individually from the elements of the question's tree array.
 * 
 ******************************************************************************/
class Node {
	
	final TreeQuestionView	owner;

	/**
	 * Holds one connector code per indent level, top level first; only the last entry can be 1 or
	 * 3.
	 */
	ArrayList<Integer> states;

	/**
	 * Tree-list indexes of this node's children, in ascending order as buildTree adds them.
	 */
	ArrayList<Integer> children;

	private int index;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 * @param ind
	 */
	Node(TreeQuestionView owner, int ind) {
		super();
		this.owner = owner;
		states = new ArrayList<Integer>();
		children = new ArrayList<Integer>();
		this.index = ind;
	}

	int getChild(int index) {
		return children.get(index);
	}

	final boolean isLeaf() {
		return children.size() == 0;
	}

	final int getState(int position) {
		return states.get(position);
	}

	final boolean isTopLevel() {
		return ((QuestionState) owner.getQuestion()).getNode(index).getParentIndex() == -1;
	}

	final int getParentIndex() {
		return ((QuestionState) owner.getQuestion()).getNode(index).getParentIndex();
	}

	final String getText() {
		return ((QuestionState) owner.getQuestion()).getNode(index).getText();
	}

	final int getType() {
		return ((QuestionState) owner.getQuestion()).getNode(index).getType();
	}

	final boolean canHaveChildren() {
		return ((QuestionState) owner.getQuestion()).getNode(index).canHaveChildren();
	}

	final boolean isCollapsed() {
		return ((QuestionState) owner.getQuestion()).getNode(index).isCollapsed();
	}

	final boolean isHighlighted() {
		return ((QuestionState) owner.getQuestion()).getNode(index).isHighlighted();
	}

	final boolean isMarked() {
		return (((QuestionState) owner.getQuestion()).isAddedNode(index));
	}

	/**
	 * 
	 * @param collapsed
	 */
	void setCollapsed(boolean collapsed) {
		((QuestionState) owner.getQuestion()).getNode(index).setCollapsed(collapsed);
	}

	final void select() {
		((QuestionState) owner.getQuestion()).selectNode(index);
	}
}
