/*
 * Parses one line of space-separated integer fields and an optional quoted URL, stopping after a
 * CR LF or CR space LF terminator. Numbers land in values in read order, and a quoted string adds
 * a placeholder 0 while fewer than six values exist. A token that is not an integer sets values to
 * null and ends parsing.
 */
package com.selmevel.android.richtext;

import java.util.ArrayList;

final class Props {
    ArrayList values;
    String url;
    final Document document;

	Props(Document doc, BlockReader reader) {
        document = doc;
		values = new ArrayList(0);
		while (true) {
			switch (reader.peek()) {
			case 13:
				switch (reader.peekAt(1)) {
				case 32:
					if (reader.peekAt(2) == 10) {
						reader.skip(3);
						return;
					}
					break;
				case 10:
					reader.skip(2);
					return;
				}
				reader.skip(1);
				continue;
			case 32:
				reader.skip(1);
				continue;
			case 34: // '"'
				reader.skip(1);
				String s = "";
				do
					s += reader.readChar();
				while (reader.position() < reader.length() - 1L && reader.peek() != 34);
				reader.skip(1);
                url = s;
				if (!url.startsWith("http"))
					url = null;
				if (values.size() < 6)
					values.add(Integer.valueOf(0));
				continue;
			default:
				String s2 = "";
				do {
					// The token keeps reading while the next byte is above the quote code, so a
					// space, CR or quote ends it; for example, the bytes 1 space -2 give the
					// values 1 then -2.
					s2 += (char) reader.readByte();
				} while (reader.position() < reader.length() - 1L && reader.peek() > 34);
				try {
					values.add(Integer.valueOf(Integer.parseInt(s2)));
					continue;
				} catch (Exception _ex) {
					values = null;
				}
			}
			return;
		}
	}

	final int count() {
		return values.size();
	}

	final int valueAt(Integer n) {
		return ((Integer) values.get(n)).intValue();
	}
}
