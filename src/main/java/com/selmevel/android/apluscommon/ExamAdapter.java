// Adapter of the start screen's exam spinner: one row per exam title, drawn in the given text colour.
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * ArrayAdapter keeps the given titles list as its data. Changing that list and calling
 * notifyDataSetChanged updates the spinner.
 */
class ExamAdapter extends ArrayAdapter<String> {
	private final int textColor;
	
	ExamAdapter(Context context, ArrayList<String> titles, StartVceActivity a, int color){
		super(context, android.R.layout.simple_spinner_item, titles);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		textColor = color;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The colour is set on every call because convertView may be a recycled row. The closed
		// spinner and its drop-down list use the same colour.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setTextColor(textColor);
		return view;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getDropDownView(position, convertView, parent);
		view.setTextColor(textColor);
		return view;
	}
}
