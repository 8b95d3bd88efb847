// A slot of a select-and-place exhibit: an area of the image, its group and the item placed on it.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

public class ExhibitSlot implements Serializable {
	/** Position among the exhibit's slots; a source slot's own item. */
	final int index;
	private final int x, y, width, height;
	private final boolean source;
	private final int group;
	/** The source slot whose item the solution puts here, -1 for none. */
	final int solution;
	/** The source slot whose item is placed here, -1 when empty. */
	private int item;

	/** Reads x, y, width, height (image pixels), the source flag, the group and the solution item. */
	ExhibitSlot(DataInputStream in, int index) throws IOException {
		this.index = index;
		x = in.readInt();
		y = in.readInt();
		width = in.readInt();
		height = in.readInt();
		source = in.readBoolean();
		group = in.readInt();
		solution = in.readInt();
		item = source ? index : -1;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The slot holds an item of the image at the start. */
	public boolean isSource() {
		return source;
	}

	/** Items go only to slots of their source slot's group. */
	public int getGroup() {
		return group;
	}

	public int getItem() {
		return item;
	}

	public void setItem(int item) {
		this.item = item;
	}
}
