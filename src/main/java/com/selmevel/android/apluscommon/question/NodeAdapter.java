/*
 * Draws the visible tree rows for the owner's tree list. Each row is a horizontal LinearLayout
 * holding one connector image per entry of the node's states, then an icon for the node's type,
 * then its text. The row and its clickable connector images carry the row position as a tag, which
 * NodeClickListener and NodeDragListener turn back into a tree index through visibleIndexes. Both
 * listeners are single instances shared by every row.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.util.DisplayUtil;

class NodeAdapter extends ArrayAdapter<String> {

	private Context context;
	final TreeQuestionView owner;

	NodeAdapter(TreeQuestionView owner, Context context) {
		super(context, 0, owner.treeModel.visibleTexts);
		this.owner = owner;
		this.context = context;
	}

	@SuppressLint({ "RtlHardcoded", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout ll;

		if (convertView != null) {
			ll = (LinearLayout) convertView;
		} else {
			ll = new LinearLayout(context);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				ll.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
			} else {
				ll.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			}
			// The drag listener is set only when a row is created, because reused rows keep it.
			ll.setOnDragListener(dragListener);
		}
		// the drag listener looks the row's node up by this position
		ll.setTag(position);

		// Rows are rebuilt in full each time, so a reused row drops the images of its previous
		// node, whose depth may differ.
		ll.removeAllViews();

		int index = owner.treeModel.visibleIndexes.get(position);
		Node thisNode = owner.treeModel.get(index);

		// A highlighted row also refreshes the owner's buttons while it is drawn.
		if (thisNode.isHighlighted()) {
			ll.setBackgroundResource(VListView.altSelectedBackground);
			owner.updateButtons();
		} else {
			ll.setBackgroundResource(VListView.normalBackground);
		}

		// Codes are as NodeList.updateStates sets them: 0 is blank, 2 is a vertical line from an
		// ancestor with later siblings, 1 marks this node as a last child, and 3 marks a child
		// with siblings below. For example, states [2, 0, 3] draws a line, a blank and a tee.
		ImageView branchImages[] = new ImageView[thisNode.states.size()];
		for (int i = 0; i < thisNode.states.size(); ++i) {
			branchImages[i] = new ImageView(context);
			switch (thisNode.states.get(i)) {
			case 0:
				branchImages[i].setImageBitmap(owner.blankImage);
				break;
			case 1:
				if (thisNode.isLeaf()) {
					branchImages[i]
							.setImageBitmap(i == 0 && position == 0 ? owner.blankImage
									: owner.lShape);
				} else {
					// For a node with children, the last connector doubles as the expand/collapse
					// toggle, and its tag lets NodeClickListener find the node.
					branchImages[i].setTag(position);
					branchImages[i].setOnClickListener(clickListener);
					// Only the very first row at depth zero uses the variant images, since nothing
					// sits above it; a lone leaf there shows blank.
					if (i == 0 && position == 0) {
						if (thisNode.isCollapsed()) {
							branchImages[i].setImageBitmap(owner.collapsedLeftBranch);
						} else {
							branchImages[i].setImageBitmap(owner.expandedLeftBranch);
						}
					} else {
						if (thisNode.isCollapsed()) {
							branchImages[i]
									.setImageBitmap(owner.collapsedLeft);
						} else {
							branchImages[i].setImageBitmap(owner.expandedLeft);
						}
					}
				}
				break;
			case 2:
				branchImages[i].setImageBitmap(owner.iShape);
				break;
			case 3:
				if (thisNode.isLeaf()) {
					branchImages[i]
							.setImageBitmap(i == 0 && position == 0 ? owner.tShape1
									: owner.tShape);
				} else {
					branchImages[i].setTag(position);
					branchImages[i].setOnClickListener(clickListener);
					if (i == 0 && position == 0) {
						if (thisNode.isCollapsed()) {
							branchImages[i].setImageBitmap(owner.collapsedTopBranch);
						} else {
							branchImages[i].setImageBitmap(owner.expandedTopBranch);
						}
					} else {
						if (thisNode.isCollapsed()) {
							branchImages[i]
									.setImageBitmap(owner.collapsedTop);
						} else {
							branchImages[i].setImageBitmap(owner.expandedTop);
						}
					}
				}
				break;
			} // EO switch
			ll.addView(branchImages[i]);
		}

		ImageView typeImageView = new ImageView(context);

		// Types 0 to 6 each choose an icon, using the left-pointing or closed form when the node
		// shows no children; any other type leaves the image view empty.
		switch (thisNode.getType()) {

		case 0:
			if (thisNode.isLeaf() || thisNode.isCollapsed()) {
				typeImageView.setImageBitmap(owner.redTriangleLeft);
			} else {
				typeImageView.setImageBitmap(owner.redTriangle);
			}
			break;
		case 1:
			if (thisNode.isLeaf() || thisNode.isCollapsed()) {
				typeImageView.setImageBitmap(owner.greenTriangleLeft);
			} else {
				typeImageView.setImageBitmap(owner.greenTriangle);
			}
			break;
		case 2:
			if (thisNode.isLeaf() || thisNode.isCollapsed()) {
				typeImageView.setImageBitmap(owner.blueSquareLeft);
			} else {
				typeImageView.setImageBitmap(owner.blueSquare);
			}
			break;
		case 3:
			if (thisNode.isLeaf() || thisNode.isCollapsed()) {
				typeImageView.setImageBitmap(owner.orangeSquareLeft);
			} else {
				typeImageView.setImageBitmap(owner.orangeSquare);
			}
			break;
		case 4:
			if (thisNode.isLeaf() || thisNode.isCollapsed()) {
				typeImageView.setImageBitmap(owner.greenCircleLeft);
			} else {
				typeImageView.setImageBitmap(owner.greenCircle);
			}
			break;
		case 5:
			if (thisNode.isLeaf() || thisNode.isCollapsed()) {
				typeImageView.setImageBitmap(owner.redCircleLeft);
			} else {
				typeImageView.setImageBitmap(owner.redCircle);
			}
			break;
		case 6:
			if (thisNode.isLeaf() || thisNode.isCollapsed()) {
				typeImageView.setImageBitmap(owner.folder);
			} else {
				typeImageView.setImageBitmap(owner.openFolder);
			}
			break;
		}
		ll.addView(typeImageView);

		TextView text = new TextView(context);
		text.setSingleLine();
		text.setTextSize(DisplayUtil.getTextSize());
		text.setText(thisNode.getText());
		ll.addView(text);
		return ll;
	}

	final View.OnClickListener clickListener = new NodeClickListener(this);

	final View.OnDragListener dragListener = new NodeDragListener(this);
}
