// Test helper: builds rich-text Document bytes in the item layout Document reads.
package com.selmevel.android.richtext;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Appends items and returns the bytes or the Document read from them. Header value 0 is the
 * style (1 bold, 2 italic, 3 monospace, 6 underline, -2 dropped, 17 + n text style n of the
 * file), value 2 the paragraph (-1 hidden, 10 indented, 11 centred, 17 + n paragraph style n).
 */
public final class RichTextWriter {
	/**
	 * Items are appended in call order. table() reads a cell's size and bytes as they stand, so a
	 * cell must be complete before it is passed in.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Plain text in the normal style, one item with the given lines. */
	public RichTextWriter text(String... lines) {
		return text(0, 0, lines);
	}

	/** Byte text (Latin-1): each line ends with CR LF. */
	public RichTextWriter text(int style, int para, String... lines) {
		// The header line is style, line count, paragraph and flags, separated by spaces. For
		// example, text("a", "b") writes "0 2 0 0\r\n" and then "a\r\n" and "b\r\n".
		put(out, latin1(style + " " + lines.length + " " + para + " 0\r\n"));
		for (String line : lines)
			put(out, latin1(line + "\r\n"));
		return this;
	}

	/** Unicode text (flags value 8): UTF-16LE, each line ends with U+2029. */
	public RichTextWriter unicode(int style, int para, String... lines) {
		put(out, latin1(style + " " + lines.length + " " + para + " 8\r\n"));
		for (String line : lines)
			put(out, (line + "\u2029").getBytes(StandardCharsets.UTF_16LE));
		return this;
	}

	/** Byte text with a link: the header ends in CR space LF and a second line holds the URL. */
	public RichTextWriter link(String url, String... lines) {
		put(out, latin1("0 " + lines.length + " 0 0\r \n\"" + url + "\"\r\n"));
		for (String line : lines)
			put(out, latin1(line + "\r\n"));
		return this;
	}

	/** An image: declared size (0 0 for its own), alignment 0 left, 1 centre, 2 right. */
	public RichTextWriter image(int width, int height, int align, byte[] png) {
		// The declared size and alignment go on the header line. The PNG length follows as four
		// little-endian bytes, then the PNG itself.
		put(out, latin1(Document.IMAGE + " " + width + " " + height + " " + align + "\r\n"));
		putInt(out, png.length);
		put(out, png);
		return this;
	}

	/** A table of rows x columns cells, row by row; each cell holds the document of a writer. */
	public RichTextWriter table(int rows, int columns, RichTextWriter... cells) {
		// The cell data is built in its own buffer first, because its total length has to come
		// before it.
		ByteArrayOutputStream blob = new ByteArrayOutputStream();
		put(blob, latin1("TPF0"));
		putString(blob, "C");
		// Rows and columns are cast to single bytes, so counts above 255 do not fit.
		put(blob, new byte[] { 0, (byte) rows, 0, (byte) columns, 0, 0, 0, 0, 0 });
		for (RichTextWriter cell : cells) {
			putString(blob, "TD");
			put(blob, new byte[] { 0 });
			putString(blob, "C.Data");
			put(blob, new byte[] { 10 });
			// Each cell's length comes before its bytes.
			putInt(blob, cell.out.size());
			put(blob, cell.bytes());
			// end of the cell's properties and children, then four filler bytes
			put(blob, new byte[] { 0, 0, 0, 0, 0, 0 });
		}
		// After the header come five zero bytes, then the buffer's length, then the buffer.
		put(out, latin1(Document.TABLE + " 0 0 0\r\n"));
		put(out, new byte[5]);
		putInt(out, blob.size());
		put(out, blob.toByteArray());
		return this;
	}

	public byte[] bytes() {
		return out.toByteArray();
	}

	public Document document() {
		// bytes() copies the buffer, so anything appended later does not change this Document.
		return new Document(new BlockReader(bytes()));
	}

	/** PNG bytes of a black w x h image. */
	public static byte[] png(int w, int h) {
		try {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// A new TYPE_INT_RGB image has every pixel at zero, which is black.
			ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", png);
			return png.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] latin1(String s) {
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	private static void put(ByteArrayOutputStream o, byte[] b) {
		o.write(b, 0, b.length);
	}

	private static void putString(ByteArrayOutputStream o, String s) {
		// write(int) keeps only the low 8 bits, so names longer than 255 characters would have the
		// wrong length.
		o.write(s.length());
		put(o, latin1(s));
	}

	private static void putInt(ByteArrayOutputStream o, int v) {
		// Little-endian: for example, 300 becomes 2C 01 00 00.
		put(o, new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) });
	}
}
