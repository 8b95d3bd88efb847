// Told by ResultStore once results were cleared or deleted.
package com.selmevel.android.richtext;

public interface ResultStoreListener {
	/**
	 * Takes no arguments, so an implementer learns only that the work is done.
	 */
	void onDone();
}
