// Receives the Exams-tab entries (file paths) that ResultRecorder.loadEntries loaded.
package com.selmevel.android.richtext;

import java.util.ArrayList;

public interface EntriesListener {
	void onEntriesLoaded(ArrayList entries);
}
