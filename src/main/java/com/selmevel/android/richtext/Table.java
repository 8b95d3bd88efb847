/*
 * Builds a table block from a nested stream: first table-wide records for colour, heading count,
 * border width and padding, then a C record giving rows and columns, then Cell records until the
 * data runs out. A pass over the cells then finds rows made of one spanning cell and counts the
 * cells they save. The grid size is zeroed when too few cells were read. readInt, readColor and
 * skipValue decode typed values for both the table and its cells.
 */
package com.selmevel.android.richtext;

import java.io.Serializable;
import java.util.ArrayList;

public final class Table extends Block implements Serializable {
    final Document document2;
	private int borderColor;
	private int cellBorderWidth;
	private int cellPadding;
	private ArrayList cells;
	private int columns;
	private int color;
	private int rows;

	@SuppressWarnings("unchecked")
	Table(Document document, BlockReader reader, boolean trialMode, Props props, Props extraProps) {
		super(document, reader, trialMode, props, extraProps);
		borderColor = 0;
		cellBorderWidth = 0;
		cellPadding = 0;
		cells = new ArrayList();
		columns = 0;
		color = 0;
		rows = 0;
        document2 = document;
		text = " ";
		// The outer reader's recordMode is saved here and restored after the nested read, so a
		// switch to mode 2 holds only for this table's data.
		reader.skip(5);
		// save our records mode to restore it later
		byte previousRecordMode = reader.recordMode;
		if (reader.peekAt(4) == 84 && reader.peekAt(5) == 80 && reader.peekAt(6) == 70) {
			reader.recordMode = 2;
		}
		BlockReader nestedReader = new BlockReader(reader, false);
		int spannedCells = 0;
		if (nestedReader.length() > 0L) {
			nestedReader.skip(4);
			try {
				boolean lastRecord = false;
				int recordLength;
				do {
					// The record's first byte is taken as its length; a record that would run past
					// the nested data stops header parsing.
					recordLength = nestedReader.peek();
					if (nestedReader.position() + recordLength > nestedReader.length())
						break;
					String s = nestedReader.readString();
					int vartype = nestedReader.readByte();
					if (s.equals("T.Color")) {
						color = readColor(nestedReader, vartype, color);
					} else if (s.equals("T.HeadingRowCount")) {
						// A heading count of n yields n+1 spanned cells, and the first cell read
						// gets that number as its index.
						spannedCells = nestedReader.readByte() + 1;
					} else if (s.equals("T.CellBorderWidth")) {
						cellBorderWidth = nestedReader.readByte();
					} else if (s.equals("T.CellPadding")) {
						cellPadding = nestedReader.readByte();
					} else if (s.equals("C")) {
						// Rows and columns come from single bytes with one skipped byte between
						// them; the C record ends the header, and recordLength is set to 0 so that
						// the cell loop runs.
						rows = nestedReader.readByte();
						nestedReader.skip(1);
						columns = nestedReader.readByte();
						nestedReader.skip(5);
						lastRecord = true;
					} else {
						skipValue(nestedReader, vartype);
					}
					if (lastRecord) {
						recordLength = 0;
						break;
					}
				} while (true);
				boolean firstCell = false;
				if (spannedCells > 0) {
					firstCell = true;
				}
				// cells follow only once the "C" record has been read
				while (recordLength == 0) {
					if (nestedReader.position() >= nestedReader.length() - 4L)
						break;
					Cell c = new Cell(this, nestedReader, -1);
					if (firstCell) {
						c.setIndex(spannedCells);
						firstCell = false;
					}
					cells.add(c);
					// The table border colour becomes that of the last cell with a non-zero border
					// colour.
					if (c.borderColor != 0)
						borderColor = c.borderColor;
				}
			} catch (Exception _ex) {
			}
			nestedReader.close();
		}
		// restore our records mode to what it was previous to binary
		reader.recordMode = previousRecordMode;
        int rowCellWidth = 0;
        int cellIndex = 0;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                if (cellIndex < cells.size()) {
                    Cell cell = (Cell)cells.get(cellIndex);
                    // a row whose second cell differs in width is taken as one cell spanning all columns
                    if (x == 1 && rowCellWidth > 0 && cell.getBestWidth() != rowCellWidth) {
                        ((Cell)cells.get(cellIndex - 1)).setIndex(columns);
                        // Setting x to 0 and bumping y makes the current cell the first of the
                        // next row, since the inner loop then moves x to 1; with 3 columns, each
                        // spanning row adds 2 to spannedCells.
                        x=0;
                        y++;
                        spannedCells += (columns-1);
                    }
                    else if (x == 1) {
                        rowCellWidth = cell.getBestWidth();
                    }
                    cellIndex++;
                }
            }
        }
        // For example, 2 rows, 3 columns and spannedCells of 2 need at least 4 cells; with fewer,
        // rows and columns become 0.
        if(cells.size() < rows * columns - spannedCells) {
            rows = 0;
            columns = 0;
        }
    }

	/**
	 * Type 3 reads two bytes, low first, so 44 then 1 gives 300; a negative low byte skips the
	 * high byte and gives 0. Type 2 reads one byte, and any other type reads nothing and gives 0.
	 */
	final int readInt(BlockReader reader, int vartype) {
		int value = 0;
		switch (vartype) {
		case 3: // '\003'
			int low = reader.readByte();
			if (low < 0) {
				reader.skip(1);
			} else {
				value = (reader.readByte() << 8) + low;
			}
			break;
		case 2: // '\002'
			value = reader.readByte();
			break;
		}
		return value;
	}

	/**
	 * Type 7 reads a colour name: clNone keeps value and unknown names give -1. Type 4 reads three
	 * bytes as red, green and blue with full alpha (16, 32, 48 gives 0xff102030) and then skips a
	 * fourth byte; other types read nothing and give -1.
	 */
	final int readColor(BlockReader reader, int vartype, int value) {
		int color = -1;
		switch (vartype) {
		case 7: // '\007'
			String s = reader.readString();
			if (s.equals("clNone"))
				return value;
			if (s.equals("clWhite"))
				return -1;
			if (s.equals("clBlack"))
				return 0xff000000;
			if (s.equals("clRed"))
				return 0xffff0000;
			if (s.equals("clGreen"))
				return 0xff00ff00;
			if (s.equals("clBlue"))
				return 0xff0000ff;
			break;
		case 4: // '\004'
			color = (reader.readByte() << 16) + 0xff000000 + (reader.readByte() << 8) + reader.readByte();
			reader.skip(1);
			break;
		}
		return color;
	}

	/**
	 * Advances past a value without decoding it: 1, 2 or 4 bytes for types 2, 3 and 4, one string
	 * for types 6 and 7, strings up to an empty one for type 11, and nothing for other types.
	 * Errors while skipping are swallowed.
	 */
	final void skipValue(BlockReader reader, int vartype) {
		switch (vartype) {
		default:
			break;

		case 2: // '\002'
			try {
				reader.skip(1);
			} catch (Exception _ex) {
			}
			break;

		case 3: // '\003'
			try {
				reader.skip(2);
			} catch (Exception _ex) {
			}
			break;

		case 4: // '\004'
			try {
				reader.skip(4);
			} catch (Exception _ex) {
			}
			break;

		case 6: // '\006'
		case 7: // '\007'
			try {
				reader.readString();
			} catch (Exception _ex) {
			}
			break;

		case 11: // '\013'
			try {
				do {
					int len = reader.readString().length();
					if (len <= 0)
						break;
				} while (true);
			} catch (Exception _ex) {
			}
			break;
		}
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getCellBorderWidth() {
		return cellBorderWidth;
	}

	public int getCellPadding() {
		return cellPadding;
	}

	public ArrayList getCells() {
		return cells;
	}
}
