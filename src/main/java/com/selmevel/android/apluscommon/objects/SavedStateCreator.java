/*
 * Parcelable creator callbacks that rebuild SavedState objects from a parcel with the given class
 * loader and allocate typed SavedState arrays, with the untyped interface methods passing through
 * to the typed ones.
 */
package com.selmevel.android.apluscommon.objects;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader loader) {
		return createSavedState(parcel, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

	public SavedState createSavedState(Parcel parcel,
			ClassLoader loader) {
		return new SavedState(parcel, loader);
	}

	public SavedState[] newSavedStateArray(int size) {
		return new SavedState[size];
	}
}
