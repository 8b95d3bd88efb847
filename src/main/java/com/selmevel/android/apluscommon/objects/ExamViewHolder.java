/*
 * Caches a row's name, count and radio button views, and ExamAdapter stores it as the row's tag.
 */
package com.selmevel.android.apluscommon.objects;

import android.widget.RadioButton;
import android.widget.TextView;

class ExamViewHolder{
	final ExamAdapter adapter;
	TextView nameView;
	TextView countView;
	RadioButton checkBox;
	
	ExamViewHolder(ExamAdapter adapter){
		this.adapter = adapter;
	}
	
}
