/*
 * Describes one table cell read from a stream of named records, each a name string followed by a
 * type byte and a value. The owning table's readColor, readInt and skipValue decode the values,
 * and a nested Document is read for the cell content. Parsing stops at an empty name or after the
 * content, and any exception just ends it, keeping the fields read so far. Border flags, colour,
 * vertical alignment, preferred size and an index set later by Table are exposed through getters.
 */
package com.selmevel.android.richtext;

import java.io.Serializable;

public final class Cell implements Serializable {
	private boolean bottomBorderVisible;
	int borderColor;
	private int color;
	private Document data;
	private boolean leftBorderVisible;
	private boolean rightBorderVisible;
	private boolean topBorderVisible;
	private int verticalAlign;
    final Table table;
    private int bestWidth;
    private int bestHeight;
    private int index;

	/**
	 * The color argument is the default kept unless a C.Color record overrides it; Table passes
	 * -1.
	 */
	Cell(Table table, BlockReader reader, int color) {
		bottomBorderVisible = false;
		borderColor = 0;
		this.color = 0;
		data = null;
		leftBorderVisible = false;
		rightBorderVisible = false;
		topBorderVisible = false;
		verticalAlign = 0;
        index = 0;
		this.table = table;
		this.color = color;
		try {
			do {
				String s = reader.readString();
				int vartype = reader.readByte();
				// An empty name ends the cell, and the four bytes after it are skipped only while
				// more than four bytes remain.
				if (s.equals("")) {
					if (reader.position() < reader.length() - 4L)
						reader.skip(4);
					break;
				}
				// TD has no value to read, so the loop moves straight on to the next name.
				if (s.equals("TD"))
					continue;
				if (s.equals("C.Color")) {
                    this.color = table.readColor(reader, vartype, this.color);
                } else if (s.equals("C.BorderColor")) {
                    this.borderColor = table.readColor(reader, vartype, this.borderColor);
                } else if (s.startsWith("C.VisibleBorders.")) {
                    // The side is chosen from the name's suffix; a suffix matching none of the
                    // four leaves every flag unchanged.
                    if (s.endsWith("Left")) {
                        leftBorderVisible = true;
                        continue;
                    }
                    if (s.endsWith("Top")) {
                        topBorderVisible = true;
                        continue;
                    }
                    if (s.endsWith("Right")) {
                        rightBorderVisible = true;
                        continue;
                    }
                    if (s.endsWith("Bottom")) {
                        bottomBorderVisible = true;
                    }
                } else if (s.equals("C.VAlign")) {
                    String alignName = reader.readString();
                    // Maps rvcTop to 1 and rvcBottom to 2; any other name gives 0.
                    if (alignName.equals("rvcTop"))
                        verticalAlign = 1;
                    else if (alignName.equals("rvcBottom"))
                        verticalAlign = 2;
                    else
                        verticalAlign = 0;
                } else if (s.equals("C.BestWidth")) {
                    this.bestWidth = table.readInt(reader, vartype);
                } else if (s.equals("C.BestHeight")) {
                    this.bestHeight = table.readInt(reader, vartype);

                } else if (s.equals("C.Data")) {
                    // The content is framed by four bytes before and two after, and it is the last
                    // record read for a cell.
                    reader.skip(4);
                    data = new Document(reader);
                    reader.skip(2);
                    if (reader.position() < reader.length() - 4L)
                        reader.skip(4);
                    break;
                } else {
					table.skipValue(reader, vartype);
                }
            } while (true);
        } catch (Exception _ex) {
        }
    }

    public int getBestWidth() {
        return bestWidth;
    }

    public void setIndex (int index) {
        this.index = index;
    }

    public int getBestHeight() {
        return bestHeight;
    }

	public int getColor() {
		return color;
	}

	public Document getData() {
		return data;
	}

	public boolean isLeftBorderVisible() {
		return leftBorderVisible;
	}

	public boolean isTopBorderVisible() {
		return topBorderVisible;
	}

	public boolean isRightBorderVisible() {
		return rightBorderVisible;
	}

	public boolean isBottomBorderVisible() {
		return bottomBorderVisible;
	}

	public int getVerticalAlign() {
		return verticalAlign;
	}

	public int getIndex() {
		return index;
	}
}
