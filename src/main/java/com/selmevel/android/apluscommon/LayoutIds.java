// Layout ids the code inflates, as aliases of R.layout.
package com.selmevel.android.apluscommon;

/**
 * Public, unlike the other alias classes shown, so code outside this package can use these ids.
 * Each field holds the same int as its R.layout namesake.
 */
public final class LayoutIds {

	/**
	 * ActionMenuDialog uses this as its whole content. It must hold the two header views and the
	 * five rows rlayer1_0 to rlayer1_4 as TextViews.
	 */
	public static final int actionmenu = R.layout.actionmenu;
	public static final int addfilelist_header = R.layout.addfilelist_header;
	/**
	 * Content of the History tab. It must contain the supertitle, subtitle, logo, image, Clear
	 * button and list view that HistoryFragment looks up.
	 */
	public static final int aplus_fragment = R.layout.aplus_fragment;
	public static final int exams_adapter = R.layout.exams_adapter;
	public static final int exams_adapter_portrait = R.layout.exams_adapter_portrait;
	public static final int exams_fragment = R.layout.exams_fragment;
	public static final int exams_new_folder = R.layout.exams_new_folder;
	public static final int exams_new_folder_adapter = R.layout.exams_new_folder_adapter;
	public static final int favorites_adapter = R.layout.favorites_adapter;
	public static final int favorites_add_favorite = R.layout.favorites_add_favorite;
	/**
	 * One History row. It needs the retake button and the seven TextViews that HistoryAdapter
	 * fills for each result.
	 */
	public static final int history_adapter = R.layout.history_adapter;
	public static final int showexhibitsf = R.layout.showexhibitsf;
	public static final int showquestions_question4 = R.layout.showquestions_question4;
	public static final int showquestions_question4_portrait = R.layout.showquestions_question4_portrait;
	public static final int showquestions_question5 = R.layout.showquestions_question5;
	public static final int showquestions_question5_portrait = R.layout.showquestions_question5_portrait;
	public static final int showquestions_question5_reorder = R.layout.showquestions_question5_reorder;
	public static final int showquestionsf = R.layout.showquestionsf;
	public static final int showscore = R.layout.showscore;
	public static final int showscore_portrait = R.layout.showscore_portrait;
	public static final int showscoresection = R.layout.showscoresection;
	public static final int showstudyitems = R.layout.showstudyitems;
	public static final int startvce_activity = R.layout.startvce_activity;
	public static final int startvce_drawer = R.layout.startvce_drawer;
	public static final int states_adapter = R.layout.states_adapter;
	public static final int states_adapter_portrait = R.layout.states_adapter_portrait;
	public static final int studylayout = R.layout.studylayout;
	public static final int vexamspinner_adapter = R.layout.vexamspinner_adapter;
	public static final int vsectionspinner_adapter = R.layout.vsectionspinner_adapter;

}
