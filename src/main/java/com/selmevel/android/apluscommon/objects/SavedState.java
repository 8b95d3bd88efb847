// Saved state of ForwardViewPager: the current page and the adapter's own state.
package com.selmevel.android.apluscommon.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.view.View;

public class SavedState extends View.BaseSavedState {
	int position;
	Parcelable adapterState;
	/**
	 * Loader given when the state is read from a parcel; it is kept for restoring the adapter
	 * state and is never written out.
	 */
	ClassLoader loader;

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat
			.newCreator(new SavedStateCreator());

	/**
	 * Used when saving: the fields are filled in before the state is written.
	 */
	SavedState(Parcelable superState) {
		super(superState);
	}

	SavedState(Parcel in, ClassLoader loader) {
		super(in);
		// Falls back to this class's loader when the creator passes none.
		if (loader == null) {
			loader = getClass().getClassLoader();
		}
		position = in.readInt();
		adapterState = in.readParcelable(loader);
		this.loader = loader;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// The order must match the reading constructor: the int first, then the parcelable.
		out.writeInt(position);
		out.writeParcelable(adapterState, flags);
	}
}
