/*
 * Binds SavedState entries to list rows. It keeps its own list instead of the base ArrayAdapter's,
 * which stays empty, and both getCount and getView read that list. Rows share listeners for the
 * file name and the review icon. The icon's tag holds the row position that ReviewClickListener
 * reports through the callback.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.richtext.SavedState;

import java.util.ArrayList;

public class StatesAdapter extends ArrayAdapter {
	
	private Context context;
	private ArrayList entries;
	/**
	 * One listener instance of each kind serves every row; the positions come from view tags, not
	 * from the listeners.
	 */
	View.OnTouchListener reviewTouchListener = new ReviewTouchHighlightListener(this);
	View.OnClickListener reviewClickListener = new ReviewClickListener(this);
	View.OnTouchListener fileNameTouchListener = new FileNameTouchListener(this);
	StatesCallback callback;
		
	public StatesAdapter(Context context, StatesCallback callback) {
		super(context, 0);
		this.context = context;
		this.callback = callback;
	}
	
	public void setEntries(ArrayList entries) {
		this.entries = entries;
		notifyDataSetChanged();
	}
		
	@Override
	public int getCount() {
		// Returns zero until entries are set, so the list can be shown before loading finishes.
		return entries != null ? entries.size() : 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Listeners are attached only when a row is first inflated; recycled rows keep them.
		if(row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(DisplayUtil.isPortrait(context)) {
				row = inflater.inflate(LayoutIds.states_adapter_portrait, parent, false);
			} else {
				row = inflater.inflate(LayoutIds.states_adapter, parent, false);
			}
            row.setOnTouchListener(fileNameTouchListener);
			ImageView iv = (ImageView) row.findViewById(ResourceIds.savedstates_review);
			iv.setOnClickListener(reviewClickListener);
			iv.setOnTouchListener(reviewTouchListener);
		}
		SavedState state = (SavedState) entries.get(position);
		TextView tv = (TextView) row.findViewById(ResourceIds.savedstatesfile);
		tv.setText(state.fileName);
		
		tv = (TextView) row.findViewById(ResourceIds.savedstatesdate);
		tv.setText(state.date);
		
		tv = (TextView) row.findViewById(ResourceIds.savedstatestime);
		tv.setText(state.time);
		
		tv = (TextView) row.findViewById(ResourceIds.savedstatespercent);
		tv.setText(state.percent);
		
		ImageView iv = (ImageView) row.findViewById(ResourceIds.savedstates_review);
		// Set on every bind, so a recycled row reports its new position.
		iv.setTag(Integer.valueOf(position));
		
		return row;
	}
}
