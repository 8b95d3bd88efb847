// Image block of a document: the image bytes (PNG), its declared size and alignment.
package com.selmevel.android.richtext;

import java.io.Serializable;

public final class RichImage extends Block implements Serializable {
	private byte[] data;
	private int width;
	private int height;
	private int align;

	/**
	 * Values 1, 2 and 3 give width, height and alignment (0 left, 1 centre, 2 right); the image
	 * follows as a 4-byte little-endian length and that many bytes.
	 */
	RichImage(Document document, BlockReader reader, boolean trialMode, Props props, Props extraProps) {
		super(document, reader, trialMode, props, extraProps);
		// one character, like a table, for the image span to replace
		text = " ";
		// Width and height are stored as given; nothing here checks them against the real size of
		// the PNG bytes.
		width = props.valueAt(Integer.valueOf(1));
		height = props.valueAt(Integer.valueOf(2));
		align = props.valueAt(Integer.valueOf(3));
		data = reader.readBytes(reader.readInt());
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes it changes this
	 * block's image.
	 */
	public byte[] getData() {
		return data;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * An align of 0, or any value other than 1 and 2, makes both isCenter and isRight false, so
	 * the image is treated as left-aligned.
	 */
	public boolean isCenter() {
		return align == 1;
	}

	public boolean isRight() {
		return align == 2;
	}
}
