// Test of the whole rich-text path: Document bytes through SpannedContent into a TextView.
package com.selmevel.android.richtext;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.selmevel.android.apluscommon.question.SpannedContent;

/**
 * The file built here has no pages. Only its style tables feed the text and paragraph styles that
 * SpannedContent applies.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextDisplayTest {
	/** An exam file without pages; text style 0 is italic, paragraph style 0 has a 40 px margin. */
	private static ScanImage fileWithStyles() throws Exception {
		// The bytes are written by hand in the order ScanImage.read takes them: the fixed header
		// bytes, then the title, author and note strings, then the fields up to the style tables.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] { (byte) 0x85, (byte) 0xA8, 1, 0, 0 });
		out.writeUTF("title");
		out.writeUTF("author");
		out.writeUTF("note");
		out.writeInt(0);
		out.writeInt(0);
		out.writeBoolean(false);
		out.writeUTF("");
		out.writeInt(0);
		// style tables: count, then margin, bold, italic, underline, script, alignment, size, font
		out.writeInt(1);
		// Text style 0 has margin 0 and a second flag of 1, which the helper's comment gives as
		// italic.
		out.writeInt(0);
		out.write(new byte[] { 0, 1, 0, 0, 0, 0 });
		out.writeUTF("Arial");
		// Paragraph style 0 has a 40 px margin and no flags. The "Coloured" line uses it and
		// expects a leading margin of 40.
		out.writeInt(1);
		out.writeInt(40);
		out.write(new byte[] { 0, 0, 0, 0, 0, 0 });
		out.writeUTF("");
		// The zero count and false flag end the file with no pages.
		out.writeInt(0);
		out.writeBoolean(false);
		out.writeInt(0);
		return ScanImage.read(new ByteArrayInputStream(bytes.toByteArray()), "styles.vce");
	}

	/**
	 * Returns the first span of the type over the text's first occurrence and checks that it
	 * covers exactly that text. If there is no such span, spans[0] throws.
	 */
	private static <T> T span(Spanned s, String text, Class<T> type) {
		int at = s.toString().indexOf(text);
		T[] spans = s.getSpans(at, at + text.length(), type);
		assertEquals(text, s.toString().substring(s.getSpanStart(spans[0]), s.getSpanEnd(spans[0])));
		return spans[0];
	}

	@Test
	public void documentIsShownWithItsTextStylesTableAndImage() throws Exception {
		ScanImage.current = fileWithStyles();
		// Style 17 means the file's text style 0 (italic) and style 2 the built-in italic.
		// Paragraph 17 means paragraph style 0 (margin 40), and paragraph -1 drops "Hidden" from
		// the output.
		Document d = new RichTextWriter().text("Line one", "Line two").text(1, 0, "Bold").text(17, 0, "Italic")
				.text(2, 0, "Slanted").text(0, 17, "Coloured").text(0, -1, "Hidden").unicode(0, 0, "Gr\u00fc\u00dfe \u2713")
				.table(1, 2, new RichTextWriter().text("A"), new RichTextWriter().text("B"))
				.image(0, 0, 0, RichTextWriter.png(20, 10)).document();
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		view.setText(SpannedContent.toSpanned(d, view));

		Spanned s = (Spanned) view.getText();
		// Each line ends in "\n". The table and the image each become one space and a newline.
		assertEquals("Line one\nLine two\nBold\nItalic\nSlanted\nColoured\nGr\u00fc\u00dfe \u2713\n \n \n", s.toString());
		assertEquals(Typeface.BOLD, span(s, "Bold\n", StyleSpan.class).getStyle());
		assertEquals(Typeface.ITALIC, span(s, "Italic\n", StyleSpan.class).getStyle());
		assertEquals(Typeface.ITALIC, span(s, "Slanted\n", StyleSpan.class).getStyle());
		assertEquals(40, span(s, "Coloured\n", LeadingMarginSpan.class).getLeadingMargin(true));
		// The table is shown as an image too, which is why there are two ImageSpans.
		assertEquals(2, s.getSpans(0, s.length(), ImageSpan.class).length);
		// The last ImageSpan is the PNG. With a declared size of 0 × 0 it keeps its own width of
		// 20.
		ImageSpan image = s.getSpans(s.length() - 1, s.length(), ImageSpan.class)[0];
		assertEquals(20, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}
}
