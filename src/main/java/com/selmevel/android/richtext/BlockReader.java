// Byte reader over rich-text data, used by Document and its blocks.
package com.selmevel.android.richtext;

public final class BlockReader {
	/**
	 * Shared with child readers; close drops this reader's reference.
	 */
	private byte[] data;
	/**
	 * The index in data where this reader's bytes start; all reads add it.
	 */
	private final int offset;
	private final int length;
	/**
	 * Counted from offset, not from the start of data.
	 */
	private int position;
	// 2 while a table's blob is a binary component stream ("TPF0"); set by Table
	byte recordMode;

	public BlockReader(byte[] bytes) {
		data = bytes;
		offset = 0;
		length = bytes.length;
		position = 0;
	}

	/**
	 * Reads a blob from the parent: a 4-byte little-endian length, then that many bytes. In record
	 * mode 2 this reader covers the blob; otherwise it is empty. The parent moves past the blob.
	 * The flag (always false from Table) is not used.
	 */
	BlockReader(BlockReader parent, boolean unused) {
		// Reading the length first advances the parent by 4, so offset below lands on the blob's
		// first byte.
		int size = parent.readInt();
		data = parent.data;
		offset = parent.offset + parent.position;
		// A zero length makes every peek or read of this child return -1, and any nonzero skip
		// throw.
		length = parent.recordMode == 2 ? size : 0;
		position = 0;
		// A size that is negative or runs past the parent's data throws here.
		parent.skip(size);
	}

	/** The current byte 0..255, or -1 at the end; does not advance. */
	public int peek() {
		return peekAt(0);
	}

	/** The byte off bytes from the current one, or -1 outside the data. */
	public int peekAt(int off) {
		int p = position + off;
		// The check uses this reader's length, so a child never reads its parent's bytes beyond
		// the blob.
		if (p < 0 || p >= length)
			return -1;
		// The mask makes the byte unsigned, so 0xFF reads as 255, not -1.
		return data[offset + p] & 0xff;
	}

	/** Moves n bytes ahead; moving past the end (or back) throws, as the item is cut. */
	public void skip(int n) {
		if (n < 0 || n > length - position)
			throw new IndexOutOfBoundsException("cut at " + position);
		position += n;
	}

	/** The next byte 0..255, or -1 at the end (which does not advance). */
	public int readByte() {
		int b = peek();
		if (b >= 0)
			position++;
		return b;
	}

	public char readChar() {
		return (char) readByte();
	}

	/** One UTF-16LE code unit. */
	public int readUnicodeChar() {
		// Skipping first makes a cut value throw before any byte is read. Bytes 41 00 give 0x0041.
		skip(2);
		return (data[offset + position - 2] & 0xff) | (data[offset + position - 1] & 0xff) << 8;
	}

	/** A 1-byte length, then that many bytes as Latin-1 characters. */
	public String readString() {
		// At the end readByte gives -1, and skip(-1) then throws.
		int n = readByte();
		skip(n);
		// Latin-1 maps each byte straight to the char of the same value.
		return new String(data, offset + position - n, n, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/** A 4-byte little-endian int. */
	int readInt() {
		skip(4);
		int p = offset + position - 4;
		// The top byte is left unmasked, so its sign carries into the result. Bytes 10 27 00 00
		// give 10000, and FF FF FF FF give -1.
		return (data[p] & 0xff) | (data[p + 1] & 0xff) << 8 | (data[p + 2] & 0xff) << 16 | data[p + 3] << 24;
	}

	byte[] readBytes(int n) {
		skip(n);
		byte[] b = new byte[n];
		// A copy is returned, so changing it leaves data untouched.
		System.arraycopy(data, offset + position - n, b, 0, n);
		return b;
	}

	public long position() {
		return position;
	}

	public long length() {
		return length;
	}

	public void close() {
		data = null;
	}
}
