// Select-and-place question (type 2): an image whose source slots' items are placed on target slots.
package com.selmevel.android.richtext;

import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Exhibit extends Question {
	/** The slots of an exhibit; reset puts every item back on its source slot. */
	public static class SlotList extends ArrayList<ExhibitSlot> {
		public void reset() {
			for (ExhibitSlot slot : this)
				slot.setItem(slot.isSource() ? slot.index : -1);
		}
	}

	private final byte[] image;
	private final Document details;
	private final boolean reuse;
	private final SlotList slots = new SlotList();

	/** Reads the image, the details, the reuse flag, then the slots. */
	Exhibit(DataInputStream in) throws IOException {
		super(in);
		image = readBytes(in);
		details = readDocument(in);
		reuse = in.readBoolean();
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			slots.add(new ExhibitSlot(in, i));
	}

	/** The exhibit image, or null when the file holds none. */
	public Bitmap getImage() {
		return AppSetup.decodeBitmap(image);
	}

	/** The text shown by the zoom button; may be null. */
	public Document getDetails() {
		return details;
	}

	/** An item can be placed many times and stays on its source slot. */
	public boolean allowsReuse() {
		return reuse;
	}

	public SlotList getSlots() {
		return slots;
	}

	public int getSlotCount() {
		return slots.size();
	}

	public ExhibitSlot getSlot(int i) {
		return slots.get(i);
	}

	/** The source slot whose item the solution puts in slot i, -1 for none. */
	public int getSlotImageIndex(int i) {
		return slots.get(i).solution;
	}

	/** Every slot holds the item the solution puts there. */
	@Override
	public boolean isCorrect() {
		for (ExhibitSlot slot : slots)
			if (slot.getItem() != slot.solution)
				return false;
		return true;
	}

	/** Some item has been placed on a target slot. */
	@Override
	public boolean isComplete() {
		for (ExhibitSlot slot : slots)
			if (!slot.isSource() && slot.getItem() >= 0)
				return true;
		return false;
	}

	@Override
	protected void clearAnswer() {
		slots.reset();
	}

	/** The item of each slot. */
	@Override
	protected void writeAnswer(DataOutputStream out) throws IOException {
		for (ExhibitSlot slot : slots)
			out.writeInt(slot.getItem());
	}

	@Override
	protected void readAnswer(DataInputStream in) throws IOException {
		for (ExhibitSlot slot : slots)
			slot.setItem(in.readInt());
	}
}
