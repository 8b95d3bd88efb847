/*
 * Rebuilds SlotPosition objects from a parcel. The typed create and newSlotArray back the untyped
 * methods of the raw Parcelable.Creator interface.
 */
package com.selmevel.android.apluscommon.question;

import android.os.Parcel;
import android.os.Parcelable;

class SlotPositionCreator implements Parcelable.Creator {
	public SlotPosition create(Parcel source) {
		return new SlotPosition(source);  }
	@Override public Object createFromParcel(Parcel source) {
		return create(source); }
	public SlotPosition[] newSlotArray(int size) {
		return new SlotPosition[size]; }
	@Override public Object[] newArray (int size) {
		return newSlotArray(size); }
}
