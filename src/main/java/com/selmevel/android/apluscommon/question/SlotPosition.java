package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.Question;
import com.selmevel.android.richtext.ScanImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Address of one question in ScanImage: section, row and slot. It is Parcelable so lists of
 * positions can be passed between components.
 */
public class SlotPosition implements Parcelable {
	
	public final int sectionIndex, slotIndex, rowIndex;

	/**
	 * The first argument is stored as sectionIndex. rowIndex is -1 for positions that filterSlots
	 * builds without rows.
	 */
	public SlotPosition(int sectionIndex, int rowIndex, int slotIndex) {
		this.sectionIndex = sectionIndex;
		this.rowIndex = rowIndex;
		this.slotIndex = slotIndex;
	}

	/* Parcelable implementation for SlotPosition */

	public static final Parcelable.Creator<SlotPosition> CREATOR = new SlotPositionCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(sectionIndex);
		dest.writeInt(rowIndex);
		dest.writeInt(slotIndex);
	}

	protected SlotPosition(Parcel in) {
		sectionIndex = in.readInt();
		rowIndex = in.readInt();
		slotIndex = in.readInt();
	}

	/* Utility methods */
	
	public final Question getQuestion(ScanImage scan) {
		if (scan.isEncrypted()) {
			return scan.getPage(sectionIndex).getSubsection(rowIndex).getQuestion(slotIndex);
		} else {
			return scan.getPage(sectionIndex).getQuestion(slotIndex);
		}
	}
	
	/**
	 * A null or empty label falls back to the localized "no section" string.
	 */
	public final String getLabel(ScanImage scan, Context c) {
		String l = getQuestion(scan).getLabel();
		if (l == null || l.equals(""))
			l = c.getString(AplusCommonResourceIds.startvce_no_section);
		return l;
	}
	
	/**
	 * Works on ScanImage.current. Steps run in this order: select by section, row and minPoints;
	 * filter by code; keep the first keepFirst; cut; shuffle; filter by flags. A seed of 0 means
	 * no shuffle, and the list is shuffled at most once.
	 */
	public static ArrayList<SlotPosition> filterSlots(boolean byRow, long seed, int sectionFilter, int rowFilter, boolean filterMarked, boolean filterIncomplete, boolean filterIncorrect, int[] rqCodeFilters, int keepFirst, int minPoints, int cutCount, int cutFrom) {
		ScanImage scan = ScanImage.current;
		
		// which sections/rows/slots of the scan we even pick
		ArrayList<SlotPosition> picked = new ArrayList<SlotPosition>();
		// A filter of -1 means all sections, or all rows of the chosen section.
		if (sectionFilter == -1) {
			if (byRow) {
				for (int si = 0; si < scan.getPageCount(); si++) {
					for (int ri = 0; ri < scan.getPage(si).getSubsectionCount(); ri++) {
						for (int qi = 0; qi < scan.getPage(si).getSubsection(ri).getQuestionCount(); qi++) {
							if (scan.getPage(si).getSubsection(ri).getQuestion(qi).getPoints() >= minPoints)
								picked.add(new SlotPosition(si, ri, qi));
						}
					}
				}
			} else {
				for (int si = 0; si < scan.getPageCount(); si++) {
					for (int qi = 0; qi < scan.getPage(si).getQuestionCount(); qi++) {
						if (scan.getPage(si).getQuestion(qi).getPoints() >= minPoints)
							picked.add(new SlotPosition(si, -1, qi));
					}
				}
			}
		} else {
			if (byRow) {
				if (rowFilter == -1) {
					for (int ri = 0; ri < scan.getPage(sectionFilter).getSubsectionCount(); ri++) {
						for (int qi = 0; qi < scan.getPage(sectionFilter).getSubsection(ri).getQuestionCount(); qi++) {
							if (scan.getPage(sectionFilter).getSubsection(ri).getQuestion(qi).getPoints() >= minPoints)
								picked.add(new SlotPosition(sectionFilter, ri, qi));
						}
					}
				} else {
					for (int qi = 0; qi < scan.getPage(sectionFilter).getSubsection(rowFilter).getQuestionCount(); qi++) {
						if (scan.getPage(sectionFilter).getSubsection(rowFilter).getQuestion(qi).getPoints() >= minPoints)
							picked.add(new SlotPosition(sectionFilter, rowFilter, qi));
					}
				}
			} else {
				for (int qi = 0; qi < scan.getPage(sectionFilter).getQuestionCount(); qi++) {
					if (scan.getPage(sectionFilter).getQuestion(qi).getPoints() >= minPoints)
						picked.add(new SlotPosition(sectionFilter, -1, qi));
				}
			}
		}
		
		// by code filters
		ArrayList<SlotPosition> byCode = new ArrayList<SlotPosition>();
		// Null skips code filtering, and an empty array removes every entry. A slot is added once
		// per matching filter entry, so a code listed twice adds the slot twice.
		if (rqCodeFilters != null) {
			for (SlotPosition sp : picked) {
				for (int cf = 0; cf < rqCodeFilters.length; cf++) {
					if (rqCodeFilters[cf] == sp.getQuestion(scan).getCode())
						byCode.add(sp);
				}
			}
			picked = byCode;
		}
		
		// which sections/rows/slots of the scan we will pick from the last step
		ArrayList<SlotPosition> firstEntries = new ArrayList<SlotPosition>();
		// Shuffling happens here so the first entries are random. Clearing seed stops a second
		// shuffle later. A negative keepFirst keeps nothing.
		if (keepFirst != 0) {
			if (seed != 0) {
				// shuffle before taking the first entries
				Collections.shuffle(picked, new Random(seed));
				seed = 0;
			}
			for (SlotPosition sp : picked) {
				// keep only the first n entries
				if (keepFirst > 0)
					firstEntries.add(sp);
				keepFirst--;
			}
			picked = firstEntries;
		}
		
		// take cutCount entries starting at position cutFrom
		ArrayList<SlotPosition> cutEntries = new ArrayList<SlotPosition>();
		// number counts from 1, so cutFrom is 1-based and 0 or 1 both start at the first entry.
		// Example: with 5 entries, cutFrom 3 and cutCount 2 keep entries 3 and 4. A negative
		// cutCount keeps nothing.
		if (cutCount != 0) {
			int number = 0;
			for (SlotPosition sp : picked) {
				number++;
				if (cutCount > 0) {
					if (number >= cutFrom) {
						cutEntries.add(sp);
						cutCount--;
					}
				}
			}
			if (seed != 0) {
				// shuffle only the selected entries
				Collections.shuffle(cutEntries, new Random(seed));
			}
			seed = 0;
		} else {
			cutEntries = picked;
		}
		
		// shuffle now, unless we did earlier
		if (seed != 0)
			Collections.shuffle(cutEntries, new Random(seed));
		
		ArrayList<SlotPosition> flagged = new ArrayList<SlotPosition>();
		// keep only entries matching one of the requested flags
		if (filterMarked || filterIncomplete || filterIncorrect) {
			for (SlotPosition sp : cutEntries) {
				Question q = sp.getQuestion(scan);
				if ((filterMarked && q.isMarked())
						|| (filterIncomplete && !q.isComplete())
						|| (filterIncorrect && !q.isCorrect())) {
					flagged.add(sp);
				}
			}
		} else
			flagged = cutEntries;
		
		return flagged;
	}

}
