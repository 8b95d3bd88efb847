// A rich-text document: the text, table and image blocks read from rich-text bytes.
package com.selmevel.android.richtext;

import java.io.Serializable;
import java.util.ArrayList;

public final class Document implements Serializable {
	// value 0 of an item's header picks the block: an image, a table, or else text
	static final int IMAGE = -3;
	static final int TABLE = -60;

	private final ArrayList<Block> blocks = new ArrayList<Block>();

	/**
	 * Reads items until the end of the reader or a 0 byte where an item would start (a cell's
	 * nested document ends there). A header line ending in CR space LF is followed by a second
	 * one. Hidden blocks are read but not kept; a malformed or cut item ends the document.
	 */
	public Document(BlockReader reader) {
		try {
			while (reader.position() < reader.length() && reader.peek() != 0) {
				Props props = new Props(this, reader);
				Props extraProps = null;
				if (reader.peekAt(-2) == 32)
					extraProps = new Props(this, reader);
				Block b;
				switch (props.valueAt(Integer.valueOf(0))) {
				case IMAGE:
					b = new RichImage(this, reader, false, props, extraProps);
					break;
				case TABLE:
					b = new Table(this, reader, false, props, extraProps);
					break;
				default:
					b = new TextBlock(this, reader, false, props, extraProps);
					break;
				}
				if (!b.hidden)
					blocks.add(b);
			}
		} catch (RuntimeException e) {
			// the blocks before the bad item stay
		}
	}

	public ArrayList<Block> getBlocks() {
		return blocks;
	}
}
