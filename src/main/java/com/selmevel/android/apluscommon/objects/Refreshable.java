/*
 * Single-method redraw callback, which ExamAdapter implements with notifyDataSetChanged.
 */
package com.selmevel.android.apluscommon.objects;

interface Refreshable {

	void refresh();

}
