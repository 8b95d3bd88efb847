/*
 * Binds ExamItem entries to rows that show a name, a question count and a radio button, for
 * choosing one exam. Each inflated row keeps an ExamViewHolder as its tag. Tapping the row clicks
 * its radio button, and the shared ExamCheckListener then clears every selection, stores the new
 * state for the tapped exam and calls refresh, which redraws through notifyDataSetChanged.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;

import java.util.ArrayList;

class ExamAdapter extends ArrayAdapter implements Refreshable {
	private Context context;
	final VExamSpinner spinner;
	/**
	 * Defaults to this adapter, and ExamCheckListener calls it after changing selections, so
	 * replacing it changes what gets redrawn.
	 */
	Refreshable refresher = this;
	ArrayList exams;
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new ExamCheckListener(this);
	private View.OnClickListener rowClickListener = new ExamRowClickListener(this);

	public ExamAdapter(VExamSpinner spinner, Context context, ArrayList objects) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1,
				objects);
		this.spinner = spinner;
		exams = objects;
		this.context = context;
	}

	@Override
	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamViewHolder holder;

		// Inflates a row only when no recycled view is offered, and caches its three child views
		// in a holder so later binds skip findViewById.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(LayoutIds.vexamspinner_adapter, parent, false);
			holder = new ExamViewHolder(this);

			holder.nameView = (TextView) convertView
					.findViewById(ResourceIds.vexamspinner_adapter_text1);
			holder.countView = (TextView) convertView
					.findViewById(ResourceIds.vexamspinner_adapter_text2);
			holder.checkBox = (RadioButton) convertView
					.findViewById(ResourceIds.vexamspinner_adapter_radio);

			convertView.setTag(holder);
			convertView.setOnClickListener(rowClickListener);
		} else {
			holder = (ExamViewHolder) convertView.getTag();
		}

		holder.nameView.setText(((ExamItem) exams.get(position)).name);
		holder.countView.setText(((ExamItem) exams.get(position)).questionCount
				+ " " + spinner.context.getString(AplusCommonResourceIds.startvcequestions));

		// Detaching first stops setChecked, which restores a recycled row's stored flag, from
		// firing ExamCheckListener and rewriting every exam's selection.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox
				.setChecked(((ExamItem) exams.get(position)).selected);
		// This tag tells ExamCheckListener which exam the button belongs to, so it is reset on
		// every bind because recycled rows change position.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnCheckedChangeListener(checkChangeListener);

		return convertView;
	}
}
