/*
 * List adapter that draws the fragment's entries as three kinds of row. When a group is open, a
 * ".." row leads back up. A grouped entry at the top level is drawn as a group row, and any other
 * entry as a file row. Each row carries its entry index as a tag, which the shared click,
 * long-click, touch and drag listeners read before reporting back through ExamsCallback. Data
 * arrives only through setContents, so the count stays zero until it is called.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.EntryInfo;
import com.selmevel.android.util.DisplayUtil;

import java.util.ArrayList;

public class ExamsAdapter extends ArrayAdapter {
	
	public ExamsAdapter(Context ctx, ExamsCallback listener) {
		super(ctx, 0);
		this.ctx = ctx;
		this.listener = listener;
	}
	
	/**
	 * Used for inflating rows and for checking orientation.
	 */
	Context ctx;
	/**
	 * Receives every row action; ExamsFragment passes itself here.
	 */
	ExamsCallback listener;
	/**
	 * The fragment's own list, assigned by reference; it is null until setContents runs.
	 */
	ArrayList entries;
	/**
	 * An empty string means the top level. Any other value means inside that group and adds the up
	 * row.
	 */
	String folder = "";
	/**
	 * Set by ItemLongClickListener to the tag of the row where a drag starts.
	 */
	int dragIndex;
	
	public void setContents(String folder, ArrayList entries) {
		this.folder = folder;
		this.entries = entries;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if (entries != null) {
			if (folder.length() == 0) return entries.size(); 
			return entries.size() + 1;
		}
		return 0;
	}
	
	private OnClickListener openClickListener = 
			new OpenClickListener(this);

	private OnTouchListener openTouchListener =
			new ItemTouchHighlightListener(this);

	OnClickListener itemClickListener = 
			new ItemClickListener(this);
	
	OnLongClickListener itemLongClickListener =
			new ItemLongClickListener(this);
	
	OnTouchListener itemTouchListener =
			new ItemTitleTouchListener(this);
	
	@Override
	public View getView(int i, View v, ViewGroup vg) {
		String entry;
		// inside a folder, row 0 is the ".." row leading back up
		boolean inFolder = folder.length()>0;
		// Converts the row number to an entry index. Inside a group, row 0 becomes -1 (the up row)
		// and row 3 becomes entry 2.
		if (inFolder) i--;
		// The layout and listeners are set only on new views. A recycled view keeps both, and its
		// listeners find the row through the tag set at the end.
		if (v == null) {
			if (DisplayUtil.isPortrait(ctx))
				v = View.inflate(ctx, LayoutIds.exams_adapter_portrait, null);
			else
				v = View.inflate(ctx, LayoutIds.exams_adapter, null);
			v.setOnTouchListener(itemTouchListener);
			v.setOnClickListener(itemClickListener);
			v.setOnLongClickListener(itemLongClickListener);
		}
		// The up row gets no drag listener, so nothing can be dropped on it; entry rows share one
		// listener.
		if (i<0) {
			v.setOnDragListener(null);
		} else {
			v.setOnDragListener(dragListener);
		}

		// Up row: every file field is hidden, and ".." is shown with the up icon.
		if (i < 0) { // UP
			((TextView) v.findViewById(ResourceIds.examfile_vceNr))
					.setVisibility(View.GONE);
			((TextView) v.findViewById(ResourceIds.examfile_vceTitle))
					.setVisibility(View.GONE);
			((TextView) v.findViewById(ResourceIds.examfile_sizel)).setVisibility(View.GONE);
			((TextView) v.findViewById(ResourceIds.examfile_size)).setVisibility(View.GONE);
			((TextView) v.findViewById(ResourceIds.examfile_filenamel))
					.setVisibility(View.GONE);
			((TextView) v
					.findViewById(ResourceIds.examfile_filename)).setVisibility(View.GONE);
			TextView fTv = ((TextView) v
					.findViewById(ResourceIds.exam_folder));
			fTv.setVisibility(View.VISIBLE);
			fTv.setText("..");
			ImageView examfile_startbtn = (ImageView) v
					.findViewById(ResourceIds.examfile_startbtn);
			examfile_startbtn.setVisibility(View.GONE);
			// Listeners are cleared because a recycled view may come from a file row.
			examfile_startbtn.setOnClickListener(null);
			examfile_startbtn.setOnTouchListener(null);
			final ImageView iv = ((ImageView) v
					.findViewById(ResourceIds.examfile_icon));
			iv.setImageResource(DrawableResources.adapter_folder_up);
		} else {
			entry = (String) entries.get(i);
			EntryInfo t = AppSetup.parseEntry(entry);
			// A grouped entry stands for its group only at the top level; inside a group it is
			// drawn as a file.
			if (t.group.length() > 0 && folder.length() == 0) { // folder
				((TextView) v.findViewById(ResourceIds.examfile_vceNr))
						.setVisibility(View.GONE);
				((TextView) v.findViewById(ResourceIds.examfile_vceTitle))
						.setVisibility(View.GONE);
				((TextView) v.findViewById(ResourceIds.examfile_sizel))
						.setVisibility(View.GONE);
				((TextView) v
						.findViewById(ResourceIds.examfile_size)).setVisibility(View.GONE);
				((TextView) v.findViewById(ResourceIds.examfile_filenamel))
						.setVisibility(View.GONE);
				((TextView) v.findViewById(ResourceIds.examfile_filename))
						.setVisibility(View.GONE);
				final TextView folderView = ((TextView) v
						.findViewById(ResourceIds.exam_folder));
				folderView.setVisibility(View.VISIBLE);
				folderView.setText(t.group);
				ImageView examfile_startbtn = (ImageView) v
						.findViewById(ResourceIds.examfile_startbtn);
				examfile_startbtn.setVisibility(View.GONE);
				examfile_startbtn.setOnClickListener(null);
				examfile_startbtn.setOnTouchListener(null);
				final ImageView iv = ((ImageView) v
						.findViewById(ResourceIds.examfile_icon));
				iv.setImageResource(DrawableResources.adapter_folder);
			} else {
				// File row: all file fields are shown, the folder label is hidden, and the start
				// button is enabled.
				final TextView numberView = ((TextView) v
						.findViewById(ResourceIds.examfile_vceNr));
				numberView.setVisibility(View.VISIBLE);
				numberView.setText(t.number);
				numberView.setVisibility(View.VISIBLE);
				((TextView) v.findViewById(ResourceIds.examfile_vceTitle)).setText(t.title);
				((TextView) v.findViewById(ResourceIds.examfile_vceTitle))
						.setVisibility(View.VISIBLE);
				((TextView) v.findViewById(ResourceIds.examfile_sizel))
						.setVisibility(View.VISIBLE);
				((TextView) v.findViewById(ResourceIds.examfile_size)).setText(t.size);
				((TextView) v.findViewById(ResourceIds.examfile_size)).setVisibility(View.VISIBLE);
				((TextView) v.findViewById(ResourceIds.examfile_filenamel))
						.setVisibility(View.VISIBLE);
				((TextView) v
						.findViewById(ResourceIds.examfile_filename)).setText(entry);
				((TextView) v
						.findViewById(ResourceIds.examfile_filename)).setVisibility(View.VISIBLE);
				((TextView) v.findViewById(ResourceIds.exam_folder)).setVisibility(View.GONE);
				ImageView examfile_startbtn = (ImageView) v
						.findViewById(ResourceIds.examfile_startbtn);
				examfile_startbtn.setVisibility(View.VISIBLE);
				// The button's tag holds the entry index that OpenClickListener reads.
				examfile_startbtn.setTag(i);
				examfile_startbtn.setOnClickListener(openClickListener);
				examfile_startbtn.setOnTouchListener(openTouchListener);
				((ImageView) v.findViewById(ResourceIds.examfile_icon))
						.setImageResource(DrawableResources.adapter_file_vce);
			}
		}
		// A tag of -1 marks the up row; ItemClickListener and ItemLongClickListener check for it.
		v.setTag(i);
		return v;
	}
	
	/**
	 * Shared by every entry row; it is attached in getView.
	 */
	private OnDragListener dragListener = 
			new EntryDragListener(this);

}
