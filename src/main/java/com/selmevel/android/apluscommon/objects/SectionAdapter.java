/*
 * Binds SectionItem entries to rows that show a name, a question count and a checkbox. Inflated
 * rows keep a SectionViewHolder as their tag, and row taps go to SectionRowClickListener. Checkbox
 * changes go to one shared SectionCheckListener, which finds the affected section from the
 * position tag set on each bind.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;

import java.util.ArrayList;

class SectionAdapter extends ArrayAdapter {
	private Context context;
	final VSectionSpinner spinner;
	/**
	 * Same list reference given to the superclass, and its items are cast to SectionItem during
	 * binding.
	 */
	ArrayList sections;
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new SectionCheckListener(this);
	private View.OnClickListener rowClickListener = new SectionRowClickListener(this);

	public SectionAdapter(VSectionSpinner spinner, Context context, ArrayList objects) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1,
				objects);
		this.spinner = spinner;
		sections = objects;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionViewHolder holder;

		// Inflates only when no recycled row is offered, and keeps the found child views in a
		// holder tag so rebinding skips findViewById.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(LayoutIds.vsectionspinner_adapter,
					parent, false);
			holder = new SectionViewHolder(this);

			holder.nameView = (TextView) convertView
					.findViewById(ResourceIds.vsectionspinner_adapter_text1);
			holder.countView = (TextView) convertView
					.findViewById(ResourceIds.vsectionspinner_adapter_text2);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ResourceIds.vsectionspinner_adapter_check);

			convertView.setTag(holder);
			convertView.setOnClickListener(rowClickListener);
		} else {
			holder = (SectionViewHolder) convertView.getTag();
		}

		holder.nameView.setText(((SectionItem) sections.get(position)).name);
		// The text is the question count, a space, then the localized suffix string, so 12
		// questions shows as 12 followed by that suffix.
		holder.countView.setText(((SectionItem) sections.get(position)).questionCount
				+ " " + spinner.context.getString(AplusCommonResourceIds.startvcequestions));

		// Clearing the listener first stops setChecked, which restores a recycled row's stored
		// flag, from reaching SectionCheckListener as if the user had toggled it.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox
				.setChecked(((SectionItem) sections.get(position)).selected);
		// Position is tagged again on every bind because a recycled checkbox may have belonged to
		// a different row.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnCheckedChangeListener(checkChangeListener);

		return convertView;
	}
}
