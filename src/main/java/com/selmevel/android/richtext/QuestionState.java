// Tree question (type 4): the user puts choices under the nodes of a given tree.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Given nodes occupy indexes 0 to firstAdded - 1 and never move; user nodes are appended after
 * them and are the only ones saved, evaluated or removed by reset.
 */
public class QuestionState extends Question {
	/** A node of the tree: a given one, or one the user added from a choice. */
	public static class Node implements Serializable {
		/**
		 * Not final: attachNode and removeNode change it after construction.
		 */
		private int parent;
		private final String text;
		private final int type;
		private final boolean canHaveChildren;
		/** The choice the user added this node from, -1 for a given node. */
		final int choice;
		private boolean collapsed;
		private boolean highlighted;

		Node(int parent, String text, int type, boolean canHaveChildren, int choice) {
			this.parent = parent;
			this.text = text;
			this.type = type;
			this.canHaveChildren = canHaveChildren;
			this.choice = choice;
		}

		/** The parent node's index, -1 at the top level. */
		public int getParentIndex() {
			return parent;
		}

		public String getText() {
			return text;
		}

		/** The shape drawn before the text, 0..6. */
		public int getType() {
			return type;
		}

		public boolean canHaveChildren() {
			return canHaveChildren;
		}

		public boolean isCollapsed() {
			return collapsed;
		}

		public void setCollapsed(boolean collapsed) {
			this.collapsed = collapsed;
		}

		public boolean isHighlighted() {
			return highlighted;
		}
	}

	/** A choice the user can put under a node. */
	public static class Choice implements Serializable {
		private final String text;
		/** The shape of the nodes made from it. */
		final int type;
		private boolean selected;

		Choice(String text, int type) {
			this.text = text;
			this.type = type;
		}

		public String getText() {
			return text;
		}

		public boolean isSelected() {
			return selected;
		}
	}

	private final String treeTitle;
	private final String choicesTitle;
	private final boolean duplicates;
	private final ArrayList<Node> nodes = new ArrayList<Node>();
	/** Nodes from this index on were added by the user. */
	private final int firstAdded;
	private final ArrayList<Choice> choices = new ArrayList<Choice>();
	/** The solution: choice * 65536 + node, one entry per choice placed under a given node. */
	private final HashSet<Integer> solution = new HashSet<Integer>();
	private boolean collapsed;
	private int depth;
	private int symbol;

	/**
	 * Reads the tree title, the choices title, the duplicates flag, the nodes (parent, text,
	 * type, can have children), the choices (text, type) and the solution (choice, node pairs).
	 */
	QuestionState(DataInputStream in) throws IOException {
		super(in);
		treeTitle = in.readUTF();
		choicesTitle = in.readUTF();
		duplicates = in.readBoolean();
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			nodes.add(new Node(in.readInt(), in.readUTF(), in.readInt(), in.readBoolean(), -1));
		// firstAdded equals the given node count and stays fixed from here on.
		firstAdded = n;
		n = in.readInt();
		for (int i = 0; i < n; i++)
			choices.add(new Choice(in.readUTF(), in.readInt()));
		n = in.readInt();
		for (int i = 0; i < n; i++)
			solution.add(in.readInt() * 65536 + in.readInt());
	}

	public String getTreeTitle() {
		return treeTitle;
	}

	public String getChoicesTitle() {
		return choicesTitle;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setSymbol(int symbol) {
		this.symbol = symbol;
	}

	public List<Node> getNodes() {
		return nodes;
	}

	public Node getNode(int i) {
		return nodes.get(i);
	}

	public int getFirstAddedNodeIndex() {
		return firstAdded;
	}

	/** The node was added by the user. */
	public boolean isAddedNode(int i) {
		return i >= firstAdded;
	}

	/** Highlights node i alone. */
	public void selectNode(int i) {
		for (int k = 0; k < nodes.size(); k++)
			nodes.get(k).highlighted = k == i;
	}

	/** Takes out an added node. */
	public void removeNode(int i) {
		// Later nodes shift down one index, so parent indexes above i are lowered to keep pointing
		// at the same nodes.
		nodes.remove(i);
		for (Node node : nodes)
			if (node.parent > i)
				node.parent--;
	}

	/** Moves an added node under the target node. */
	public void attachNode(int node, int target) {
		// Only the parent changes; the node keeps its index and choice, so evaluate sees the new
		// pair.
		nodes.get(node).parent = target;
	}

	/** Adds a node made from the choice under the target node. */
	public void addChoiceToNode(int choice, int target) {
		Choice c = choices.get(choice);
		// New nodes go at the end of the list with canHaveChildren false; text and shape come from
		// the choice.
		nodes.add(new Node(target, c.text, c.type, false, choice));
	}

	public void expandAll() {
		for (Node node : nodes)
			node.collapsed = false;
	}

	/** The whole tree is collapsed (the collapse button then offers to expand). */
	public boolean isCollapsed() {
		return collapsed;
	}

	public void toggleCollapsed() {
		collapsed = !collapsed;
	}

	public int getChoiceCount() {
		return choices.size();
	}

	public Choice getChoice(int i) {
		return choices.get(i);
	}

	/** Selects choice i alone. */
	public void selectChoice(int i) {
		for (int k = 0; k < choices.size(); k++)
			choices.get(k).selected = k == i;
	}

	/** A choice stays listed after it was added to the tree. */
	public boolean allowsDuplicateChoices() {
		return duplicates;
	}

	/** Evaluates the tree: the added nodes are exactly the solution's choices under its nodes. */
	public boolean evaluate() {
		HashSet<Integer> placed = new HashSet<Integer>();
		// Only nodes from firstAdded on count; each becomes choice * 65536 + parent, the same
		// encoding as the solution.
		for (int i = firstAdded; i < nodes.size(); i++)
			placed.add(nodes.get(i).choice * 65536 + nodes.get(i).parent);
		// The size check rejects duplicates: two nodes from choice 0 under node 1 collapse into
		// one key, so 1 key against 2 added nodes gives false even if the solution holds that
		// pair.
		return placed.size() == nodes.size() - firstAdded && placed.equals(solution);
	}

	@Override
	public boolean isCorrect() {
		return evaluate();
	}

	@Override
	public boolean isComplete() {
		return nodes.size() > firstAdded;
	}

	/** Takes out the added nodes, clears the selections and expands the tree. */
	public void reset() {
		// Removing from the end keeps the given nodes' indexes unchanged.
		while (nodes.size() > firstAdded)
			nodes.remove(nodes.size() - 1);
		selectNode(-1);
		selectChoice(-1);
		expandAll();
		// The tree-level flag is reset apart from the per-node flags expandAll clears.
		collapsed = false;
	}

	@Override
	protected void clearAnswer() {
		reset();
	}

	/** The added nodes: their count, then parent and choice of each. */
	@Override
	protected void writeAnswer(DataOutputStream out) throws IOException {
		// Only added nodes are written; given nodes come from the file again.
		out.writeInt(nodes.size() - firstAdded);
		for (int i = firstAdded; i < nodes.size(); i++) {
			out.writeInt(nodes.get(i).parent);
			out.writeInt(nodes.get(i).choice);
		}
	}

	@Override
	protected void readAnswer(DataInputStream in) throws IOException {
		// Reset first, so restoring replaces the added nodes instead of appending to them.
		reset();
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
			// Parent is read before choice because writeAnswer writes it first; nodes come back in
			// saved order, so a parent that was an earlier added node gets the same index again.
			int parent = in.readInt();
			addChoiceToNode(in.readInt(), parent);
		}
	}
}
