/*
 * Builds one text run from a Props line: its numeric fields set style, colour and flags, and then
 * the run's characters are read from the stream, either as 16-bit chars or as bytes. Value 1 gives
 * the line count. Value 2 selects a colour, subscript or superscript, or a newer layout whose
 * flags sit at fixed positions, and extra props can add the same flags and clear hidden. The text
 * is appended to the block's text unless the style hides and drops it.
 */
package com.selmevel.android.richtext;

import java.io.Serializable;

public final class TextBlock extends Block implements Serializable {
    final Document document3;
	private boolean allCaps;
	private int colorIndex;
	private int fontIndex;
	private boolean outline;
	private boolean shadow;
	private boolean subscript;
	private boolean superscript;
	private boolean bold;
	private boolean strikeout;
	private boolean underline;
	private boolean italic;
	private boolean monospace;
	private boolean secondarySize;

	TextBlock(Document document, BlockReader reader, boolean trialMode, Props props, Props extraProps) {
		super(document, reader, trialMode, props, extraProps);
		allCaps = false;
		fontIndex = -1;
		colorIndex = -1;
		subscript = false;
		superscript = false;
		outline = false;
		shadow = false;
		bold = false;
		strikeout = false;
        underline = false;
        document3 = document;
        // Line breaks in the text become the platform separator, falling back to a newline if
        // reading the property throws.
        String lineSeparator = "\n";
        try {
            lineSeparator = System.getProperty("line.separator");
        } catch (Exception _ex) {
        }
        boolean keepText = true;
		boolean newLayout = false;
		// Value 0 is the style: 1 bold, 2 italic, 3 monospace, 4 both, 5 bold struck, 6 underline, -2
		// hides and drops the text, and 17 or more gives font index value minus 17.
		switch (props.valueAt(Integer.valueOf(0))) {
		default:
			if (props.valueAt(Integer.valueOf(0)) > 16)
				fontIndex = props.valueAt(Integer.valueOf(0)) - 17;
			break;

		case 0: // '\0'
			break;

		case 1: // '\001'
			bold = true;
			break;

		case 2: // '\002'
			italic = true;
			break;

		case 3: // '\003'
			monospace = true;
			break;

		case 4: // '\004'
			italic = true;
			bold = true;
			break;

		case 5: // '\005'
			strikeout = true;
			bold = true;
			break;

		case 6: // '\006'
			underline = true;
			break;

		case -2:
			keepText = false;
			hidden = true;
			text = "";
			break;
		}
		// Value 2: -1 hides, 10 and 11 set subscript and superscript, -11 selects the newer
		// layout, and 17 or more gives colour index value minus 17, so 20 gives 3.
		switch (props.valueAt(Integer.valueOf(2))) {
		default:
			if (props.valueAt(Integer.valueOf(2)) > 16)
				colorIndex = props.valueAt(Integer.valueOf(2)) - 17;
			break;
		
		case -1:
			hidden = true;
			break;

		case 10: // '\n'
			subscript = true;
			break;

		case 11: // '\013'
			superscript = true;
			break;

		case -11:
			newLayout = true;
			break;
		}
		boolean isUnicode = false;
		
		if(newLayout) {
			// In the newer layout, values 8 to 11 set all caps, secondary size, outline and
			// shadow; outline needs all caps off and shadow needs outline, so 0,0,1,1 gives
			// outline and shadow while 1,0,1,1 gives neither.
			if (props.valueAt(Integer.valueOf(8)) > 0)
				allCaps = true;
			if (props.valueAt(Integer.valueOf(9)) > 0)
				secondarySize = true;
			if (props.valueAt(Integer.valueOf(10)) > 0 && !allCaps)
				outline = true;
			if (props.valueAt(Integer.valueOf(11)) > 0 && !allCaps && outline)
				shadow = true;
			// The Unicode flag comes from the third value from the end here, but from value 3 in
			// the older layout; 8 or more means 16-bit characters.
			isUnicode = props.valueAt(Integer.valueOf(props.count() - 3)) >= 8;
		}
		else {
			isUnicode = props.valueAt(Integer.valueOf(3)) >= 8;
		}

		if(extraProps!=null) {
			boolean extraDataDecoded = false;
			// Only an extra first value of -11 clears hidden and applies the flags at positions 6
			// to 9; these can add to the flags set above but never remove them.
			switch (extraProps.valueAt(Integer.valueOf(0))) {
			case -11:
				extraDataDecoded = true;
				hidden = false;
				break;
			}
			if(extraDataDecoded) {
				if (extraProps.valueAt(Integer.valueOf(6)) > 0)
					allCaps = true;
				if (extraProps.valueAt(Integer.valueOf(7)) > 0)
					secondarySize = true;
				if (extraProps.valueAt(Integer.valueOf(8)) > 0 && !allCaps)
					outline = true;
				if (extraProps.valueAt(Integer.valueOf(9)) > 0 && !allCaps && outline)
					shadow = true;
			}
		}
		
		String s = "";
		if (isUnicode) {
			// Reads value 1 lines, each ended by character 8233, which becomes the line separator;
			// reading stops early once at most one byte remains.
			for (int i = 0; i < props.valueAt(Integer.valueOf(1)); i++) {
				do {
					int ch = reader.readUnicodeChar();
					if (ch == 8233) {
						s += lineSeparator;
						break;
					}
					s += (char) ch;
				} while (reader.position() < reader.length() - 1L);
				if (reader.position() >= reader.length() - 1L)
					break;
			}

		} else {
			int j = 1;
			// Byte mode reads the same number of lines, taking each byte as one char, and also
			// stops once at most one byte remains in the stream.
			lines: while (j <= props.valueAt(Integer.valueOf(1))) {
				while (true) {
					int ch = reader.readByte();
					if (ch == 13) {
						// a CR LF pair ends the current line, a lone CR is dropped
						if (reader.peek() == 10) {
							s += lineSeparator;
							reader.skip(1);
							break;
						}
					} else {
						s += (char) ch;
					}
					if (reader.position() >= reader.length() - 1L)
						break lines;
				}
				if (reader.position() >= reader.length() - 1L)
					break;
				j++;
			}
		}
		// With style -2 the characters are still consumed from the stream but are not kept.
		if (keepText) {
			text += s;
	}
    }

    public final boolean isBold() {
		return bold;
	}

	public final boolean isUnderline() {
		return underline;
	}

	public final int getFontIndex() {
		return fontIndex;
	}

	public final int getColorIndex() {
		return colorIndex;
	}

	public final boolean isSuperscript() {
		return superscript;
	}

	public final boolean isSubscript() {
		return subscript;
	}

	public final boolean isOutline() {
		return outline;
	}

	public final boolean isShadow() {
		return shadow;
	}

	public final boolean isAllCaps() {
		return allCaps;
	}

	public final boolean isItalic() {
		return italic;
	}

	public final boolean isStrikeout() {
		return strikeout;
	}

	public final boolean isMonospace() {
		return monospace;
	}

	public final boolean isSecondarySize() {
		return secondarySize;
	}
}
