// Receives the saved states (SavedState) that ExamStateStore.loadAll loaded.
package com.selmevel.android.richtext;

import java.util.ArrayList;

public interface EntriesLoadListener {
	void onLoaded(ArrayList entries);
}
