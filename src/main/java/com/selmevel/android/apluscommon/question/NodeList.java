package com.selmevel.android.apluscommon.question;

import android.widget.Toast;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.QuestionState;

import java.util.ArrayList;

/*******************************************************************************
 *
 * NodeList
 * 
 * This class implements one of two arrays of the tree question. Note that these
 * arrays hold both the tree nodes and the non-tree choices, a different class
 * handles each of them.
 * 
 ******************************************************************************/
@SuppressWarnings("serial")
class NodeList extends ArrayList<Node> {

	final TreeQuestionView owner;
	
	/**
	 * Tree indexes of the rows shown, in depth-first display order; visibleTexts holds their texts
	 * at the same positions.
	 */
	ArrayList<Integer> visibleIndexes = new ArrayList<Integer>();
	
	ArrayList<String> visibleTexts = new ArrayList<String>();

	/**
	 * Constructor. Loads the tree right away.
	 * 
	 * @param owner
	 */
	NodeList(TreeQuestionView owner) {
		super();
		this.owner = owner;
		buildTree();
	}

	/**
	 * Recreate this list.
	 * 
	 */
	final void reload() {
		// Old Node objects are dropped and rebuilt from the state, so children and states start
		// empty again.
		super.clear();
		buildTree();
	}

	/**
	 * Remove the node at the specified index from the list.
	 * 
	 */
	void removeNode(int removeIndex) {
		
		QuestionState state = (QuestionState) owner.getQuestion();
		
		// Precondition: removeIndex is not a top-level node, since its parent index is passed
		// straight to get.
		Node removeParent = get(get(removeIndex).getParentIndex());
		// children holds Integer; comparing with an int unboxes it, so this is a value comparison,
		// not identity.
		if (removeParent.children.get(0) == removeIndex) {
			removeParent.select();
		} else {
			for (int i = 1; i < removeParent.children.size(); ++i) {
				if (removeParent.children.get(i) == removeIndex) {
					owner.treeModel.get(removeParent.children.get(i - 1)).select();
					break;
				}
			}
		}
		// Taken out of the state last, after the neighbour call above has used the current
		// indexes.
		state.removeNode(removeIndex);
	}

	/**
	 * This method updates the states of the tree nodes visual representation.
	 * 
	 * @param thisNode
	 * @param lastChild
	 */
	private void updateStates(Node thisNode, boolean lastChild) {

		// Rebuilt from scratch on every pass so repeated calls don't stack extra levels.
		thisNode.states.clear();

		// if not top level copy the state info of the parent
		if (!thisNode.isTopLevel()) {
			Node parent = get(thisNode.getParentIndex());
			// Example: parent [2, 1] becomes [2, 0] here, then the child's own code is appended.
			thisNode.states.addAll(parent.states);

			// If the parent node is the last child in a list, remove the
			// downward ending branch left at the indentation just before
			int replacePos = thisNode.states.size() - 1;
			int ds = thisNode.getState(replacePos);
			if (ds == 1 || ds == 3) {
				thisNode.states.set(replacePos, --ds);
			}
		}

		// add downward ending branch if last child or downward branch otherwise
		thisNode.states.add(lastChild ? 1 : 3);

		// Stops at the same nodes whose children collectNodes leaves out, so states exist for
		// every visible row.
		if ((!owner.expandAll) && thisNode.isCollapsed()) {
			return;
		}

		// This is the standard way of reading all the children as they are
		// calculated by the user class already, only the visual info is calculated
		// here and the tree structure is already loaded
		for (int i = 0; i < thisNode.children.size(); ++i) {
			updateStates(get(thisNode.getChild(i)),
					i == thisNode.children.size() - 1);
		}
	}

	/**
	 * Expands or collapses every non-leaf node; leaves are skipped.
	 */
	void setAllExpanded(boolean expanded) {

		for (Node curNode : this) {
			if (!curNode.isLeaf()) {
				curNode.setCollapsed(!expanded);
			}
		}
	}

	/**
	 * This moves one of the nodes of this array under another node.
	 * 
	 */
	boolean moveTo(int attachIndex, int targetIndex) {

		QuestionState state = (QuestionState) owner.getQuestion();

		// Marked nodes take no children, so climb to the nearest unmarked ancestor. Assumes a
		// marked node is never top level.
		while (get(targetIndex).isMarked()) {
			targetIndex = get(targetIndex).getParentIndex();
		}

		Node destiny = get(targetIndex);
		Node origin = get(attachIndex);
		if (destiny.canHaveChildren()) {
			boolean found = false;
			for (Integer curInd : destiny.children) {
				Node curNode = get(curInd);
				// A marked child with exactly the same text blocks the attach.
				if (curNode.isMarked() && curNode.getText().equals(origin.getText())) {
					found = true;
					break;
				}
			}
			if (!found) {
				// Returns true only when the state performed the attach; every refusal shows a
				// toast and returns false.
				state.attachNode(attachIndex, targetIndex);
				return true;
			} else {
				Toast toast = Toast.makeText(owner.context, destiny.getText()
						+ owner.context.getText(AplusCommonResourceIds.q4_choice_already_exists)
						+ origin.getText(), Toast.LENGTH_SHORT);
				toast.show();
			}
		} else {
			Toast toast = Toast.makeText(owner.context, destiny.getText()
					+ owner.context.getText(AplusCommonResourceIds.q4_choices_not_allowed),
					Toast.LENGTH_SHORT);
			toast.show();
		}
		return false;
	}

	/**
	 * Load this list with the data from the user class.
	 * 
	 */
	private void buildTree() {

		QuestionState userState = (QuestionState) owner.getQuestion();

		ArrayList<Integer> topLevelLinks = new ArrayList<Integer>();

		// Runs before the visible list and branch states are computed, since both read the
		// expansion flags from the state.
		if (owner.expandAll) {
			userState.expandAll();
		}

		// load all the rows from userclass as objects.
		super.ensureCapacity(userState.getNodes().size());
		// Node j wraps state node j, so list index equals state node index throughout.
		for (int j = 0; j < userState.getNodes().size(); ++j) {
			super.add(new Node(owner, j));
		}

		// load the tree structure. Types don't need to be set up for the list
		topLevelLinks.clear();
		// Children are appended in ascending index order, so sibling order follows the state's
		// node order. Every non-top-level parent index must be valid.
		for (int i = 0; i < size(); ++i) {
			Node curNode = get(i);
			if (curNode.isTopLevel()) {
				topLevelLinks.add(i);
			} else {
				get(curNode.getParentIndex()).children.add(i);
			}
		}

		visibleIndexes.clear();
		visibleTexts.clear();
		NodeList clone = (NodeList) clone();
		// This builds an array that only contains the visible items to help the
		// list adapter,
		for (int cur : topLevelLinks) {
			// Depth-first, parent before children, top-level nodes in index order; this is the row
			// order of the list.
			collectNodes(clone, cur);
		}

		// finally, update the states of each of the tree nodes (the visual
		// representation of the tree structure)
		for (int m = 0; m < topLevelLinks.size(); ++m) {
			// The last top-level node counts as a last child, so its level ends with code 1.
			updateStates(get(topLevelLinks.get(m)), m == topLevelLinks.size() - 1);
		}
	}

	/**
	 * Build a linear list of elements in this tree.
	 * 
	 */
	private void collectNodes(NodeList clone, int nodeIndex) {
		
		visibleIndexes.add(nodeIndex);
		visibleTexts.add(get(nodeIndex).getText());

		Node workNode = get(nodeIndex);
		// Children are listed unless the node is a leaf, or expandAll is off and isCollapsed is
		// true.
		if (!(workNode.isLeaf() || (!owner.expandAll && workNode.isCollapsed()))) {
			for (Integer childIndex : workNode.children) {
				collectNodes(clone, childIndex);
			}
		}
	}

	/**
	 * This moves one of the choices from the other array into this array.
	 * 
	 */
	boolean attachTo(int moveIndex, int targetIndex) {

		QuestionState state = (QuestionState) owner.getQuestion();

		Node destiny;
		// marked nodes take no children, climb to the nearest unmarked ancestor
		while (get(targetIndex).isMarked()) {
			targetIndex = get(targetIndex).getParentIndex();
		}
		destiny = get(targetIndex);
		if (destiny.canHaveChildren()) {
			boolean found = false;
			for (Integer curInd : destiny.children) {
				Node curNode = get(curInd);
				// A marked child of the target whose text equals the choice's text blocks the
				// move.
				if (curNode.isMarked()
						&& curNode.getText().equals(
								((Choice) owner.choiceModel.get(moveIndex)).getText())) {
					found = true;
					break;
				}
			}
			if (!found) {
				// Before moving, a neighbouring visible choice is selected: the previous one, or
				// the second if the moved one is first. Example: visibleIndexes [2, 5, 7]; moving
				// 5 selects 2, moving 2 selects 5. With one visible choice nothing is selected.
				for (int i = 0; i < owner.choiceModel.visibleIndexes.size(); ++i) {
					if (owner.choiceModel.visibleIndexes.get(i) == moveIndex) {
						if (i > 0) {
							((Choice) owner.choiceModel.get((Integer) owner.choiceModel.visibleIndexes
									.get(i - 1))).select();
						} else if (owner.choiceModel.visibleIndexes.size() > 1) {
							((Choice) owner.choiceModel.get((Integer) owner.choiceModel.visibleIndexes
									.get(1))).select();
						}
					}
				}
				// visibleIndexes is not updated here; it changes only when the choice list's
				// refresh runs.
				state.addChoiceToNode(moveIndex, targetIndex);
				return true;
			} else {
				Toast toast = Toast.makeText(owner.context, destiny.getText()
						+ owner.context.getText(AplusCommonResourceIds.q4_choice_already_exists)
						+ ((Choice) owner.choiceModel.get(moveIndex)).getText(),
						Toast.LENGTH_SHORT);
				toast.show();
			}
		} else {
			Toast toast = Toast.makeText(owner.context, destiny.getText()
					+ owner.context.getText(AplusCommonResourceIds.q4_choices_not_allowed),
					Toast.LENGTH_SHORT);
			toast.show();
		}
		return false;
	}
}
