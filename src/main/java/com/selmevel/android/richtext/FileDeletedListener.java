// Told by ResultStore.deleteFile once the exam file and its results are gone.
package com.selmevel.android.richtext;

public interface FileDeletedListener {
	void onFileDeleted();
}
