// A text or paragraph style from the exam file's style tables.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

public final class ScanCell implements Serializable {
	private int leftMargin;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private int script;
	private int align;
	private int size;
	private String fontName;

	/** The default style: no margin or emphasis, body size, no alignment, empty font name. */
	public ScanCell() {
		fontName = "";
	}

	/**
	 * Reads int left margin (px), boolean bold, italic, underline, byte script (0 none, 1
	 * superscript, 2 subscript), byte alignment (0 none, 1 normal, 2 opposite), byte size class
	 * (0 body, 1 base, 2 secondary) and the font name (UTF).
	 */
	ScanCell(DataInputStream in) throws IOException {
		// Fields are read in a fixed order, so this order must stay in step with how the file's
		// style records are written; a stream that ends too soon throws an EOFException from
		// DataInputStream.
		leftMargin = in.readInt();
		bold = in.readBoolean();
		italic = in.readBoolean();
		underline = in.readBoolean();
		// script, align and size are read as signed bytes; any value other than 1 or 2 leaves both
		// getters of that pair false, just as 0 does.
		script = in.readByte();
		align = in.readByte();
		size = in.readByte();
		fontName = in.readUTF();
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	public boolean isSuperscript() {
		return script == 1;
	}

	public boolean isSubscript() {
		return script == 2;
	}

	public boolean isAlignNormal() {
		return align == 1;
	}

	public boolean isAlignOpposite() {
		return align == 2;
	}

	/**
	 * With size 0 both size getters are false, which is the body size; e.g. size 2 gives
	 * isSecondarySize true and isBaseSize false.
	 */
	public boolean isBaseSize() {
		return size == 1;
	}

	public boolean isSecondarySize() {
		return size == 2;
	}

	public String getFontName() {
		return fontName;
	}
}
