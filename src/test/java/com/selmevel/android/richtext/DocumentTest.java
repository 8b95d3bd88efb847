// Tests of the rules Document reads rich-text items by.
package com.selmevel.android.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Each test writes items with RichTextWriter and checks the blocks Document reads back.
 */
public class DocumentTest {
	/**
	 * Joins block texts, each followed by "|", so a missing or extra block shows in the string.
	 */
	private static String texts(List<Block> blocks) {
		String s = "";
		for (Block b : blocks)
			s += b.getText() + "|";
		return s;
	}

	@Test
	public void unicodeTextIsReadAsUtf16AndByteTextAsLatin1() {
		Document d = new RichTextWriter().text("Caf\u00e9", "two").unicode(0, 0, "Stra\u00dfe \u2713", "\u0416")
				.text("end").document();
		// Every line of a text item ends in a newline; é is read from single bytes as Latin-1,
		// while ß, ✓ and Ж come only through UTF-16.
		assertEquals("Caf\u00e9\ntwo\n|Stra\u00dfe \u2713\n\u0416\n|end\n|", texts(d.getBlocks()));
	}

	@Test
	public void hiddenItemsAreSkippedButReadPast() {
		// Items with a negative value in either leading argument are absent, yet b after them is
		// still read, so each skipped item is read past in full.
		Document d = new RichTextWriter().text("a").text(0, -1, "hidden").text(-2, 0, "dropped").text(1, 0, "b")
				.document();
		assertEquals("a\n|b\n|", texts(d.getBlocks()));
		assertTrue(((TextBlock) d.getBlocks().get(1)).isBold());
	}

	@Test
	public void secondHeaderLineGivesTheLink() {
		Document d = new RichTextWriter().link("http://example.com/", "site").text("next").document();
		// The first header line becomes the link; only the second is shown as text.
		assertEquals("site\n|next\n|", texts(d.getBlocks()));
		assertEquals("http://example.com/", d.getBlocks().get(0).getUrl());
	}

	@Test
	public void cellDocumentsEndWhereTheCellDoes() {
		RichTextWriter a = new RichTextWriter().text("a1").text(1, 0, "a2");
		RichTextWriter b = new RichTextWriter().unicode(0, 0, "b\u2713");
		Document d = new RichTextWriter().table(1, 2, a, b).text("after").document();
		// The table itself reads as " "; "after" still follows it, so each cell's document stops
		// at the cell's end.
		assertEquals(" |after\n|", texts(d.getBlocks()));
		Table t = (Table) d.getBlocks().get(0);
		assertEquals(1, t.getRows());
		assertEquals(2, t.getColumns());
		assertEquals("a1\n|a2\n|", texts(((Cell) t.getCells().get(0)).getData().getBlocks()));
		assertEquals("b\u2713\n|", texts(((Cell) t.getCells().get(1)).getData().getBlocks()));
	}

	@Test
	public void imageItemKeepsItsBytesAndACutItemEndsTheDocument() {
		byte[] png = RichTextWriter.png(4, 3);
		byte[] bytes = new RichTextWriter().text("kept").image(8, 6, 1, png).text("lost").bytes();
		RichImage image = (RichImage) new Document(new BlockReader(bytes)).getBlocks().get(1);
		assertTrue(Arrays.equals(png, image.getData()));
		assertEquals(" ", image.getText());
		assertTrue(image.isCenter());
		// Cutting 20 bytes plus half the image data's length off the end leaves the document
		// short, and only "kept" is read.
		Document cut = new Document(new BlockReader(Arrays.copyOf(bytes, bytes.length - 20 - png.length / 2)));
		assertEquals("kept\n|", texts(cut.getBlocks()));
		// a malformed image length (the largest int) ends the document too
		byte[] huge = new RichTextWriter().text("kept").image(0, 0, 0, new byte[0]).bytes();
		// Overwrites the last four bytes with 0x7FFFFFFF in little-endian order.
		System.arraycopy(new byte[] { -1, -1, -1, 127 }, 0, huge, huge.length - 4, 4);
		assertEquals("kept\n|", texts(new Document(new BlockReader(huge)).getBlocks()));
	}
}
