// Stand-in for the Google Drive item id (not served here); only what the app calls.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in: the id of an item is its local path.
 */
public class DriveId implements Parcelable {

	final String path;

	public DriveId(String path) {
		this.path = path;
	}

	public DriveFile asDriveFile() {
		return new DriveFile(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(path);
	}

	public static final Parcelable.Creator<DriveId> CREATOR = new Parcelable.Creator<DriveId>() {
		public DriveId createFromParcel(Parcel in) {
			return new DriveId(in.readString());
		}

		public DriveId[] newArray(int size) {
			return new DriveId[size];
		}
	};
}
