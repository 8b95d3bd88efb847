/*
 * Copies view, menu and tag identifiers from the generated resource class R.id into one class of
 * public static final int fields. Each field has the same name as its R.id entry and holds the
 * same value. R is referenced without an import, so it resolves to the R class in this same
 * package. There are no methods and no mutable state; each value is assigned once, when the class
 * is initialized. If an id is renamed in or removed from the resources, the matching line here
 * stops compiling until it is changed to match.
 */
package com.selmevel.android.apluscommon;

/**
 * Each field counts as a Java compile-time constant, which can be used as a switch case label and
 * is inlined into callers, only if the R.id field it copies is itself a constant. If R.id fields
 * are not final, each value is read once, the first time ResourceIds is loaded, and code that
 * needs a constant must use if-else comparisons instead of a switch. To add an id, declare it in
 * the resources first, then add a line here with the same name, so the two lists stay in step.
 */
public final class ResourceIds {

	// none
	public static final int		none					= R.id.none;

	// tag for the examnr of a specific item
	public static final int		TAG_EXAMNR				= R.id.TAG_EXAMNR;

	// tag for the setletnr of a specific item
	public static final int		TAG_SETLETNR			= R.id.TAG_SETLETNR;

	// tag for the questionnr of a specific item
	public static final int		TAG_QUESTIONNR			= R.id.TAG_QUESTIONNR;

	// tag for the tvid of a specific item
	public static final int		TAG_TVID				= R.id.TAG_TVID;

	// tag for the position of a specific item
	public static final int		TAG_POSITION			= R.id.TAG_POSITION;

	// tag for the current id
	public static final int		TAG_CURRENTID			= R.id.TAG_CURRENTID;

	// tag for the tabid of a specific item
	public static final int		TAG_STUDY_TABID			= R.id.TAG_STUDY_TABID;

	// tag for the text of a specific item
	public static final int		TAG_STUDY_ITEM_TEXT		= R.id.TAG_STUDY_ITEM_TEXT;

	// normal
	public static final int		normal					= R.id.normal;

	// hybrid
	public static final int		hybrid					= R.id.hybrid;

	// terrain
	public static final int		terrain					= R.id.terrain;

	// satellite
	public static final int		satellite				= R.id.satellite;

	// adjust_width
	public static final int		adjust_width			= R.id.adjust_width;

	// adjust_height
	public static final int		adjust_height			= R.id.adjust_height;

	// icon_only
	public static final int		icon_only				= R.id.icon_only;

	// wide
	public static final int		wide					= R.id.wide;

	// standard
	public static final int		standard				= R.id.standard;

	// auto
	public static final int		auto					= R.id.auto;

	// dark
	public static final int		dark					= R.id.dark;

	// light
	public static final int		light					= R.id.light;

	// horizontal
	public static final int		horizontal				= R.id.horizontal;

	// vertical
	public static final int		vertical				= R.id.vertical;

	// left arrow
	public static final int		arrowl					= R.id.arrowl;

	// right arrow
	public static final int		arrowr					= R.id.arrowr;

	// q0Key_I
	public static final int		q0Key_I					= R.id.q0Key_I;

	// q0Key_LastId
	public static final int		q0Key_LastId			= R.id.q0Key_LastId;

	// about_appversion
	public static final int		about_appversion		= R.id.about_appversion;

	// about_osversion
	public static final int		about_osversion			= R.id.about_osversion;

	// about_device
	public static final int		about_device			= R.id.about_device;

	// about_model
	public static final int		about_model				= R.id.about_model;

	// about_policy
	public static final int		about_policy			= R.id.about_policy;

	// adddir_adapter_layout
	public static final int		adddir_adapter_layout	= R.id.adddir_adapter_layout;

	// adddir_adapter_icon
	public static final int		adddir_adapter_icon		= R.id.adddir_adapter_icon;

	// adddir_adapter_dirname
	public static final int		adddir_adapter_dirname	= R.id.adddir_adapter_dirname;

	// adddir_adapter_addbtn
	public static final int		adddir_adapter_addbtn	= R.id.adddir_adapter_addbtn;

	// adddir_adapter_dirfiles
	public static final int		adddir_adapter_dirfiles	= R.id.adddir_adapter_dirfiles;

	// addfile_frame
	public static final int		addfile_frame			= R.id.addfile_frame;

	// addfile_adapter_layout
	public static final int		addfile_adapter_layout	= R.id.addfile_adapter_layout;

	// addfile_adapter_fileicon
	public static final int		addfile_adapter_fileicon	= R.id.addfile_adapter_fileicon;

	// addfile_adapter_filename
	public static final int		addfile_adapter_filename	= R.id.addfile_adapter_filename;

	// addfile_adapter_fileversionl
	public static final int		addfile_adapter_fileversionl	= R.id.addfile_adapter_fileversionl;

	// addfile_adapter_fileversion
	public static final int		addfile_adapter_fileversion	= R.id.addfile_adapter_fileversion;

	// addfile_adapter_filesizel
	public static final int		addfile_adapter_filesizel	= R.id.addfile_adapter_filesizel;

	// addfile_adapter_filesize
	public static final int		addfile_adapter_filesize	= R.id.addfile_adapter_filesize;

	// addfile_adapter_dirname
	public static final int		addfile_adapter_dirname	= R.id.addfile_adapter_dirname;

	// addfile_header_layout
	public static final int		addfile_header_layout	= R.id.addfile_header_layout;

	// addfile_header_icon
	public static final int		addfile_header_icon		= R.id.addfile_header_icon;

	// addfile_header_text
	public static final int		addfile_header_text		= R.id.addfile_header_text;

	// rheader1
	public static final int		rheader1				= R.id.rheader1;

	// rheader2
	public static final int		rheader2				= R.id.rheader2;

	// rlayer1_0
	public static final int		rlayer1_0				= R.id.rlayer1_0;

	// rlayer1_1
	public static final int		rlayer1_1				= R.id.rlayer1_1;

	// rlayer1_2
	public static final int		rlayer1_2				= R.id.rlayer1_2;

	// rlayer1_3
	public static final int		rlayer1_3				= R.id.rlayer1_3;

	// rlayer1_4
	public static final int		rlayer1_4				= R.id.rlayer1_4;

	// rlayer2
	public static final int		rlayer2					= R.id.rlayer2;

	// rlayer1_ul
	public static final int		rlayer1_ul				= R.id.rlayer1_ul;

	// rlayer1_ur
	public static final int		rlayer1_ur				= R.id.rlayer1_ur;

	// rlayer1_ll
	public static final int		rlayer1_ll				= R.id.rlayer1_ll;

	// rlayer1_lr
	public static final int		rlayer1_lr				= R.id.rlayer1_lr;

	// favorites_adapter_name
	public static final int		favorites_adapter_name	= R.id.favorites_adapter_name;

	// favorites_adapter_delete
	public static final int		favorites_adapter_delete = R.id.favorites_adapter_delete;

	// favorites_addfavorite_name
	public static final int		favorites_addfavorite_name = R.id.favorites_addfavorite_name;

	// favorites_addfavorite_url
	public static final int		favorites_addfavorite_url = R.id.favorites_addfavorite_url;

	// exams_folders
	public static final int		exams_folders			= R.id.exams_folders;

	// exams_folders_sep
	public static final int		exams_folders_sep		= R.id.exams_folders_sep;

	// exams_new_folder
	public static final int		exams_new_folder		= R.id.exams_new_folder;

	// exams_new_folderl
	public static final int		exams_new_folderl		= R.id.exams_new_folderl;

	// name
	public static final int		name					= R.id.name;

	// textView3
	public static final int		textView3				= R.id.textView3;

	// comment
	public static final int		comment					= R.id.comment;

	// mailid
	public static final int		mailid					= R.id.mailid;

	// vexamspinner_adapter_layout
	public static final int		vexamspinner_adapter_layout	= R.id.vexamspinner_adapter_layout;

	// vexamspinner_adapter_text1
	public static final int		vexamspinner_adapter_text1	= R.id.vexamspinner_adapter_text1;

	// vexamspinner_adapter_radio
	public static final int		vexamspinner_adapter_radio	= R.id.vexamspinner_adapter_radio;

	// vexamspinner_adapter_text2
	public static final int		vexamspinner_adapter_text2	= R.id.vexamspinner_adapter_text2;

	// vsectionspinner_adapter_layout
	public static final int		vsectionspinner_adapter_layout	= R.id.vsectionspinner_adapter_layout;

	// vsectionspinner_adapter_text1
	public static final int		vsectionspinner_adapter_text1	= R.id.vsectionspinner_adapter_text1;

	// vsectionspinner_adapter_text2
	public static final int		vsectionspinner_adapter_text2	= R.id.vsectionspinner_adapter_text2;

	// vsectionspinner_adapter_check
	public static final int		vsectionspinner_adapter_check	= R.id.vsectionspinner_adapter_check;

	// textsize_seekBar
	public static final int		textsize_seekBar		= R.id.textsize_seekBar;

	// exam_folder
	public static final int		exam_folder				= R.id.exam_folder;

	// examfile_filename
	public static final int		examfile_filename		= R.id.examfile_filename;

	// examfile_filenamel
	public static final int		examfile_filenamel		= R.id.examfile_filenamel;

	// examfile_sizel
	public static final int		examfile_sizel			= R.id.examfile_sizel;

	// examfile_size
	public static final int		examfile_size			= R.id.examfile_size;

	// examfile_startbtn
	public static final int		examfile_startbtn		= R.id.examfile_startbtn;

	// examfile_vceNr
	public static final int		examfile_vceNr			= R.id.examfile_vceNr;

	// examfile_vceTitle
	public static final int		examfile_vceTitle		= R.id.examfile_vceTitle;

	// examfile_layoutin
	public static final int		examfile_layoutin		= R.id.examfile_layoutin;

	// examfile_icon
	public static final int		examfile_icon			= R.id.examfile_icon;

	// historyentry_retakeBtn
	public static final int		historyentry_retakeBtn	= R.id.historyentry_retakeBtn;

	// historyentry_vceNr
	public static final int		historyentry_vceNr		= R.id.historyentry_vceNr;

	// historyentry_vceTitle
	public static final int		historyentry_vceTitle	= R.id.historyentry_vceTitle;

	// historyentry_layoutin
	public static final int		historyentry_layoutin	= R.id.historyentry_layoutin;

	// historyentry_datelabel
	public static final int		historyentry_datelabel	= R.id.historyentry_datelabel;

	// historyentry_date
	public static final int		historyentry_date		= R.id.historyentry_date;

	// historyentry_gradelabel
	public static final int		historyentry_gradelabel	= R.id.historyentry_gradelabel;

	// historyentry_grade
	public static final int		historyentry_grade		= R.id.historyentry_grade;

	// historyentry_percent
	public static final int		historyentry_percent	= R.id.historyentry_percent;

	// historyentry_elapsedlabel
	public static final int		historyentry_elapsedlabel	= R.id.historyentry_elapsedlabel;

	// historyentry_elapsed
	public static final int		historyentry_elapsed	= R.id.historyentry_elapsed;

	// historyentry_time
	public static final int		historyentry_time		= R.id.historyentry_time;

	// savedstates_review
	public static final int		savedstates_review		= R.id.savedstates_review;

	// savedstatesfile
	public static final int		savedstatesfile			= R.id.savedstatesfile;

	// savedstatesldate
	public static final int		savedstatesldate		= R.id.savedstatesldate;

	// savedstatesdate
	public static final int		savedstatesdate			= R.id.savedstatesdate;

	// savedstateslpercent
	public static final int		savedstateslpercent		= R.id.savedstateslpercent;

	// savedstatespercent
	public static final int		savedstatespercent		= R.id.savedstatespercent;

	// savedstatestime
	public static final int		savedstatestime			= R.id.savedstatestime;

	// savedstateslayout
	public static final int		savedstateslayout		= R.id.savedstateslayout;

	// alertdialog_titlerowlayout
	public static final int		alertdialog_titlerowlayout	= R.id.alertdialog_titlerowlayout;

	// alertdialog_title
	public static final int		alertdialog_title		= R.id.alertdialog_title;

	// alertdialog_supertitle
	public static final int		alertdialog_supertitle	= R.id.alertdialog_supertitle;

	// alertdialog_subtitle
	public static final int		alertdialog_subtitle	= R.id.alertdialog_subtitle;

	// alertdialog_zoom
	public static final int		alertdialog_zoom		= R.id.alertdialog_zoom;

	// alertdialog_zoomsep
	public static final int		alertdialog_zoomsep		= R.id.alertdialog_zoomsep;

	// alertdialog_reset
	public static final int		alertdialog_reset		= R.id.alertdialog_reset;

	// alertdialog_oksep
	public static final int		alertdialog_oksep		= R.id.alertdialog_oksep;

	// alertdialog_ok
	public static final int		alertdialog_ok			= R.id.alertdialog_ok;

	// showexhibitsf_layout
	public static final int		showexhibitsf_layout	= R.id.showexhibitsf_layout;

	// showexhibitsf_titlelayout
	public static final int		showexhibitsf_titlelayout	= R.id.showexhibitsf_titlelayout;

	// showexhibitsf_titletable
	public static final int		showexhibitsf_titletable	= R.id.showexhibitsf_titletable;

	// showexhibitsf_titlerow
	public static final int		showexhibitsf_titlerow	= R.id.showexhibitsf_titlerow;

	// showexhibitsf_titleline
	public static final int		showexhibitsf_titleline	= R.id.showexhibitsf_titleline;

	// showexhibitsf_bodylayout
	public static final int		showexhibitsf_bodylayout	= R.id.showexhibitsf_bodylayout;

	// showimagef_frame
	public static final int		showimagef_frame		= R.id.showimagef_frame;

	// showquestions_buttonssep
	public static final int		showquestions_buttonssep	= R.id.showquestions_buttonssep;

	// showquestions_buttons
	public static final int		showquestions_buttons	= R.id.showquestions_buttons;

	// showquestions_pager
	public static final int		showquestions_pager		= R.id.showquestions_pager;

	// showquestions_progresstext
	public static final int		showquestions_progresstext	= R.id.showquestions_progresstext;

	// showquestion_seek
	public static final int		showquestion_seek		= R.id.showquestion_seek;

	// showquestions_goto_first
	public static final int		showquestions_goto_first	= R.id.showquestions_goto_first;

	// showquestions_goto_prev
	public static final int		showquestions_goto_prev	= R.id.showquestions_goto_prev;

	// showquestions_goto_next
	public static final int		showquestions_goto_next	= R.id.showquestions_goto_next;

	// showquestions_goto_last
	public static final int		showquestions_goto_last	= R.id.showquestions_goto_last;

	// showquestions_progresstext0
	public static final int		showquestions_progresstext0	= R.id.showquestions_progresstext0;

	// showquestions_progresstext100
	public static final int		showquestions_progresstext100	= R.id.showquestions_progresstext100;

	// showquestions_usernote
	public static final int		showquestions_usernote	= R.id.showquestions_usernote;

	// q4_layout
	public static final int		q4_layout				= R.id.q4_layout;

	// q4_tree_layout
	public static final int		q4_tree_layout			= R.id.q4_tree_layout;

	// q4_tree_title
	public static final int		q4_tree_title			= R.id.q4_tree_title;

	// q4_tree_list
	public static final int		q4_tree_list			= R.id.q4_tree_list;

	// q4_collapse_btn
	public static final int		q4_collapse_btn			= R.id.q4_collapse_btn;

	// q4_buttons_layout
	public static final int		q4_buttons_layout		= R.id.q4_buttons_layout;

	// q4_moveto_btn
	public static final int		q4_moveto_btn			= R.id.q4_moveto_btn;

	// q4_movefrom_btn
	public static final int		q4_movefrom_btn			= R.id.q4_movefrom_btn;

	// q4_choices_layout
	public static final int		q4_choices_layout		= R.id.q4_choices_layout;

	// q4_choices_title
	public static final int		q4_choices_title		= R.id.q4_choices_title;

	// q4_choices_list
	public static final int		q4_choices_list			= R.id.q4_choices_list;

	// q4_dummy_btn
	public static final int		q4_dummy_btn			= R.id.q4_dummy_btn;

	// q4_layout_portrait
	public static final int		q4_layout_portrait		= R.id.q4_layout_portrait;

	// q5_layout
	public static final int		q5_layout				= R.id.q5_layout;

	// q5_moveup_btn
	public static final int		q5_moveup_btn			= R.id.q5_moveup_btn;

	// q5_movedown_btn
	public static final int		q5_movedown_btn			= R.id.q5_movedown_btn;

	// q5_answers_layout
	public static final int		q5_answers_layout		= R.id.q5_answers_layout;

	// q5_answers_title
	public static final int		q5_answers_title		= R.id.q5_answers_title;

	// q5_answers_list
	public static final int		q5_answers_list			= R.id.q5_answers_list;

	// q5_moveto_btn
	public static final int		q5_moveto_btn			= R.id.q5_moveto_btn;

	// q5_movefrom_btn
	public static final int		q5_movefrom_btn			= R.id.q5_movefrom_btn;

	// q5_choices_title
	public static final int		q5_choices_title		= R.id.q5_choices_title;

	// q5_choices_list
	public static final int		q5_choices_list			= R.id.q5_choices_list;

	// q5_layout_portrait
	public static final int		q5_layout_portrait		= R.id.q5_layout_portrait;

	// showquestion_table
	public static final int		showquestion_table		= R.id.showquestion_table;

	// showquestion_tablerow
	public static final int		showquestion_tablerow	= R.id.showquestion_tablerow;

	// showquestion_title
	public static final int		showquestion_title		= R.id.showquestion_title;

	// showquestion_title1
	public static final int		showquestion_title1		= R.id.showquestion_title1;

	// showquestion_title2
	public static final int		showquestion_title2		= R.id.showquestion_title2;

	// showquestion_icon
	public static final int		showquestion_icon		= R.id.showquestion_icon;

	// showquestion_inst
	public static final int		showquestion_inst		= R.id.showquestion_inst;

	// showquestion_resetsep
	public static final int		showquestion_resetsep	= R.id.showquestion_resetsep;

	// showquestion_reset
	public static final int		showquestion_reset		= R.id.showquestion_reset;

	// showquestion_marksep
	public static final int		showquestion_marksep	= R.id.showquestion_marksep;

	// showquestion_mark
	public static final int		showquestion_mark		= R.id.showquestion_mark;

	// showquestion_progress
	public static final int		showquestion_progress	= R.id.showquestion_progress;

	// showquestions_layout
	public static final int		showquestions_layout	= R.id.showquestions_layout;

	// showquestions_layoutin
	public static final int		showquestions_layoutin	= R.id.showquestions_layoutin;

	// showquestions_scroll
	public static final int		showquestions_scroll	= R.id.showquestions_scroll;

	// showquestions_demo_back
	public static final int		showquestions_demo_back	= R.id.showquestions_demo_back;

	// showscore_background
	public static final int		showscore_background	= R.id.showscore_background;

	// showscore_layout1
	public static final int		showscore_layout1		= R.id.showscore_layout1;

	// showscore_rl1
	public static final int		showscore_rl1			= R.id.showscore_rl1;

	// showscore_separator1
	public static final int		showscore_separator1	= R.id.showscore_separator1;

	// showscore_scroll
	public static final int		showscore_scroll		= R.id.showscore_scroll;

	// showscore_header2
	public static final int		showscore_header2		= R.id.showscore_header2;

	// showscore_time_label
	public static final int		showscore_time_label	= R.id.showscore_time_label;

	// showscore_time
	public static final int		showscore_time			= R.id.showscore_time;

	// showscore_grade_label
	public static final int		showscore_grade_label	= R.id.showscore_grade_label;

	// showscore_grade
	public static final int		showscore_grade			= R.id.showscore_grade;

	// showscore_date_label
	public static final int		showscore_date_label	= R.id.showscore_date_label;

	// showscore_date
	public static final int		showscore_date			= R.id.showscore_date;

	// showscore_number_label
	public static final int		showscore_number_label	= R.id.showscore_number_label;

	// showscore_number
	public static final int		showscore_number		= R.id.showscore_number;

	// showscore_elapsed_label
	public static final int		showscore_elapsed_label	= R.id.showscore_elapsed_label;

	// showscore_elapsed
	public static final int		showscore_elapsed		= R.id.showscore_elapsed;

	// showscore_passscore_label
	public static final int		showscore_passscore_label	= R.id.showscore_passscore_label;

	// showscore_passscore
	public static final int		showscore_passscore		= R.id.showscore_passscore;

	// showscore_seekbar1
	public static final int		showscore_seekbar1		= R.id.showscore_seekbar1;

	// showscore_yourscore_label
	public static final int		showscore_yourscore_label	= R.id.showscore_yourscore_label;

	// showscore_yourscore
	public static final int		showscore_yourscore		= R.id.showscore_yourscore;

	// showscore_seekbar2
	public static final int		showscore_seekbar2		= R.id.showscore_seekbar2;

	// showscore_rl2
	public static final int		showscore_rl2			= R.id.showscore_rl2;

	// showscore_percent_label
	public static final int		showscore_percent_label	= R.id.showscore_percent_label;

	// showscore_spacer
	public static final int		showscore_spacer		= R.id.showscore_spacer;

	// showscore_sectionheader
	public static final int		showscore_sectionheader	= R.id.showscore_sectionheader;

	// showscore_lowerlayout
	public static final int		showscore_lowerlayout	= R.id.showscore_lowerlayout;

	// showscore_line
	public static final int		showscore_line			= R.id.showscore_line;

	// showscore_exit
	public static final int		showscore_exit			= R.id.showscore_exit;

	// showscore_slidingDrawer
	public static final int		showscore_slidingDrawer	= R.id.showscore_slidingDrawer;

	// handle
	public static final int		handle					= R.id.handle;

	// content
	public static final int		content					= R.id.content;

	// showscore_summary
	public static final int		showscore_summary		= R.id.showscore_summary;

	// showscore_summary_title
	public static final int		showscore_summary_title	= R.id.showscore_summary_title;

	// showscore_menu_share
	public static final int		showscore_menu_share	= R.id.showscore_menu_share;

	// showscore_menu_exit
	public static final int		showscore_menu_exit		= R.id.showscore_menu_exit;

	// startvcemenu_delete
	public static final int		startvcemenu_delete		= R.id.startvcemenu_delete;

	// showscoresection_layoutin
	public static final int		showscoresection_layoutin	= R.id.showscoresection_layoutin;

	// showscoresection_line
	public static final int		showscoresection_line	= R.id.showscoresection_line;

	// showscoresection_name
	public static final int		showscoresection_name	= R.id.showscoresection_name;

	// showscoresection_itemslabel
	public static final int		showscoresection_itemslabel	= R.id.showscoresection_itemslabel;

	// showscoresection_items
	public static final int		showscoresection_items	= R.id.showscoresection_items;

	// showscoresection_percentlabel
	public static final int		showscoresection_percentlabel	= R.id.showscoresection_percentlabel;

	// showscoresection_percent
	public static final int		showscoresection_percent	= R.id.showscoresection_percent;

	// study_tabitems_scroll
	public static final int		study_tabitems_scroll	= R.id.study_tabitems_scroll;

	// study_tabitems_rg
	public static final int		study_tabitems_rg		= R.id.study_tabitems_rg;

	// startvce_layout
	public static final int		startvce_layout			= R.id.startvce_layout;

	// startvce_supertitle
	public static final int		startvce_supertitle		= R.id.startvce_supertitle;

	// startvce_subtitle
	public static final int		startvce_subtitle		= R.id.startvce_subtitle;

	// startvce_spinner
	public static final int		startvce_spinner		= R.id.startvce_spinner;

	// startvce_takebtn2
	public static final int		startvce_takebtn2		= R.id.startvce_takebtn2;

	// startvce_separator1
	public static final int		startvce_separator1		= R.id.startvce_separator1;

	// startvce_scroll
	public static final int		startvce_scroll			= R.id.startvce_scroll;

	// startvce_headery
	public static final int		startvce_headery		= R.id.startvce_headery;

	// startvce_description
	public static final int		startvce_description	= R.id.startvce_description;

	// startvce_slidingDrawer
	public static final int		startvce_slidingDrawer	= R.id.startvce_slidingDrawer;

	// startvcedetails_VceNumber
	public static final int		startvcedetails_VceNumber	= R.id.startvcedetails_VceNumber;

	// startvcedetails_VceVersion
	public static final int		startvcedetails_VceVersion	= R.id.startvcedetails_VceVersion;

	// startvcedetails_VceScore
	public static final int		startvcedetails_VceScore	= R.id.startvcedetails_VceScore;

	// startvcedetails_VceFileName
	public static final int		startvcedetails_VceFileName	= R.id.startvcedetails_VceFileName;

	// startvcedetails_examssp
	public static final int		startvcedetails_examssp	= R.id.startvcedetails_examssp;

	// startvcedetails_examsbtn
	public static final int		startvcedetails_examsbtn	= R.id.startvcedetails_examsbtn;

	// startvcedetails_sectionssp
	public static final int		startvcedetails_sectionssp	= R.id.startvcedetails_sectionssp;

	// startvcedetails_sectionsbtn
	public static final int		startvcedetails_sectionsbtn	= R.id.startvcedetails_sectionsbtn;

	// startvcedetails_questionset
	public static final int		startvcedetails_questionset	= R.id.startvcedetails_questionset;

	// startvcedetails_questionsbtn
	public static final int		startvcedetails_questionsbtn	= R.id.startvcedetails_questionsbtn;

	// startvcedetails_rangequestionsbtn
	public static final int		startvcedetails_rangequestionsbtn	= R.id.startvcedetails_rangequestionsbtn;

	// startvcedetails_wrongquestionset
	public static final int		startvcedetails_wrongquestionset	= R.id.startvcedetails_wrongquestionset;

	// startvcedetails_questionrangestart
	public static final int		startvcedetails_questionrangestart	= R.id.startvcedetails_questionrangestart;

	// startvcedetails_questionrangenr
	public static final int		startvcedetails_questionrangenr	= R.id.startvcedetails_questionrangenr;

	// startvcedetails_resetwrongquestionsbtn
	public static final int		startvcedetails_resetwrongquestionsbtn	= R.id.startvcedetails_resetwrongquestionsbtn;

	// startvcedetails_wrongquestionsbtn
	public static final int		startvcedetails_wrongquestionsbtn	= R.id.startvcedetails_wrongquestionsbtn;

	// startvcedetails_VceDuration
	public static final int		startvcedetails_VceDuration	= R.id.startvcedetails_VceDuration;

	// startvce_title
	public static final int		startvce_title			= R.id.startvce_title;

	// startvce_header
	public static final int		startvce_header			= R.id.startvce_header;

	// startvce_icon
	public static final int		startvce_icon			= R.id.startvce_icon;

	// startvce_iv
	public static final int		startvce_iv				= R.id.startvce_iv;

	// aplusf_iv
	public static final int		aplusf_iv				= R.id.aplusf_iv;

	// aplusf_lv
	public static final int		aplusf_lv				= R.id.aplusf_lv;

	// examsf_iv
	public static final int		examsf_iv				= R.id.examsf_iv;

	// examsf_lv
	public static final int		examsf_lv				= R.id.examsf_lv;

	// aplusf_layout
	public static final int		aplusf_layout			= R.id.aplusf_layout;

	// aplusf_titlelayout
	public static final int		aplusf_titlelayout		= R.id.aplusf_titlelayout;

	// aplusf_titletable
	public static final int		aplusf_titletable		= R.id.aplusf_titletable;

	// aplusf_titlerow
	public static final int		aplusf_titlerow			= R.id.aplusf_titlerow;

	// aplusf_titlerowlayout
	public static final int		aplusf_titlerowlayout	= R.id.aplusf_titlerowlayout;

	// aplusf_title_logo
	public static final int		aplusf_title_logo		= R.id.aplusf_title_logo;

	// examsf_title_logo
	public static final int		examsf_title_logo		= R.id.examsf_title_logo;

	// aplusf_title
	public static final int		aplusf_title			= R.id.aplusf_title;

	// examsf_title
	public static final int		examsf_title			= R.id.examsf_title;

	// aplusf_supertitle
	public static final int		aplusf_supertitle		= R.id.aplusf_supertitle;

	// aplusf_subtitle
	public static final int		aplusf_subtitle			= R.id.aplusf_subtitle;

	// aplusf_clear
	public static final int		aplusf_clear			= R.id.aplusf_clear;

	// examsf_clear
	public static final int		examsf_clear			= R.id.examsf_clear;

	// aplusf_titleline
	public static final int		aplusf_titleline		= R.id.aplusf_titleline;

	// examsf_supertitle
	public static final int		examsf_supertitle		= R.id.examsf_supertitle;

	// examsf_subtitle
	public static final int		examsf_subtitle			= R.id.examsf_subtitle;

	// examsf_titleline
	public static final int		examsf_titleline		= R.id.examsf_titleline;

	// aplusf_bodylayout
	public static final int		aplusf_bodylayout		= R.id.aplusf_bodylayout;

	// examsf_layout
	public static final int		examsf_layout			= R.id.examsf_layout;

	// examsf_titlelayout
	public static final int		examsf_titlelayout		= R.id.examsf_titlelayout;

	// examsf_titletable
	public static final int		examsf_titletable		= R.id.examsf_titletable;

	// examsf_titlerow
	public static final int		examsf_titlerow			= R.id.examsf_titlerow;

	// examsf_titlerowlayout
	public static final int		examsf_titlerowlayout	= R.id.examsf_titlerowlayout;

	// examsf_bodylayout
	public static final int		examsf_bodylayout		= R.id.examsf_bodylayout;

	// showvce_icon
	public static final int		showvce_icon			= R.id.showvce_icon;

	// aplus_Pager
	public static final int		aplus_Pager				= R.id.aplus_Pager;

	// aplus_container
	public static final int		aplus_container			= R.id.aplus_container;

	// menu_settings
	public static final int		menu_settings			= R.id.menu_settings;

	// menu_feedback
	public static final int		menu_feedback			= R.id.menu_feedback;

	// menu_intro
	public static final int		menu_intro				= R.id.menu_intro;

	// menu_about
	public static final int		menu_about				= R.id.menu_about;

	// menu_exit
	public static final int		menu_exit				= R.id.menu_exit;

	// menu_show_casestudy
	public static final int		menu_show_casestudy		= R.id.menu_show_casestudy;

	// menu_hide_casestudy
	public static final int		menu_hide_casestudy		= R.id.menu_hide_casestudy;

	// menu_exhibit
	public static final int		menu_exhibit			= R.id.menu_exhibit;

	// menu_review
	public static final int		menu_review				= R.id.menu_review;

	// submenu_review_all
	public static final int		submenu_review_all		= R.id.submenu_review_all;

	// submenu_review_marked
	public static final int		submenu_review_marked	= R.id.submenu_review_marked;

	// submenu_review_incomplete
	public static final int		submenu_review_incomplete	= R.id.submenu_review_incomplete;

	// submenu_review_incorrect
	public static final int		submenu_review_incorrect	= R.id.submenu_review_incorrect;

	// menu_show_answer
	public static final int		menu_show_answer		= R.id.menu_show_answer;

	// menu_hide_answer
	public static final int		menu_hide_answer		= R.id.menu_hide_answer;

	// menu_usernotes
	public static final int		menu_usernotes			= R.id.menu_usernotes;

	// menu_fullscreen
	public static final int		menu_fullscreen			= R.id.menu_fullscreen;

	// menu_textsize
	public static final int		menu_textsize			= R.id.menu_textsize;

	// menu_calculator
	public static final int		menu_calculator			= R.id.menu_calculator;

	// menu_pause
	public static final int		menu_pause				= R.id.menu_pause;

	// menu_save_state
	public static final int		menu_save_state			= R.id.menu_save_state;

	// menu_end_exam
	public static final int		menu_end_exam			= R.id.menu_end_exam;

	// menu_add
	public static final int		menu_add				= R.id.menu_add;

	// submenu_addlocal
	public static final int		submenu_addlocal		= R.id.submenu_addlocal;

	// submenu_addlocaldir
	public static final int		submenu_addlocaldir		= R.id.submenu_addlocaldir;

	// submenu_addDrive
	public static final int		submenu_addDrive		= R.id.submenu_addDrive;

	// submenu_addDropbox
	public static final int		submenu_addDropbox		= R.id.submenu_addDropbox;

	// submenu_addRemote
	public static final int		submenu_addRemote		= R.id.submenu_addRemote;

	// submenu_favorites
	public static final int		submenu_favorites		= R.id.submenu_favorites;

	// addfilemenu_root
	public static final int		addfilemenu_root		= R.id.addfilemenu_root;

	// addfilemenu_sdcard
	public static final int		addfilemenu_sdcard		= R.id.addfilemenu_sdcard;

	// dbx_bottom_bar_ok_button
	public static final int		dbx_bottom_bar_ok_button = R.id.dbx_bottom_bar_ok_button;

	// dbx_bottom_bar_cancel_button
	public static final int		dbx_bottom_bar_cancel_button = R.id.dbx_bottom_bar_cancel_button;

	// submenu_billing_purchase
	public static final int		submenu_billing_purchase	= R.id.submenu_billing_purchase;

	// menu_billing_noad
	public static final int		menu_billing_noad		= R.id.menu_billing_noad;

	// dbx_button_container
	public static final int		dbx_button_container	= R.id.dbx_button_container;

	// dbx_button_bar
	public static final int		dbx_button_bar			= R.id.dbx_button_bar;

	// dbx_main_container
	public static final int		dbx_main_container		= R.id.dbx_main_container;

	// dbx_install_title
	public static final int		dbx_install_title		= R.id.dbx_install_title;

	// dbx_separator
	public static final int		dbx_separator			= R.id.dbx_separator;

	// dbx_top_space
	public static final int		dbx_top_space			= R.id.dbx_top_space;

	// dbx_icon
	public static final int		dbx_icon				= R.id.dbx_icon;

	// dbx_install_main
	public static final int		dbx_install_main		= R.id.dbx_install_main;

	// dbx_install_sub
	public static final int		dbx_install_sub			= R.id.dbx_install_sub;

	// dbx_bottom_space
	public static final int		dbx_bottom_space		= R.id.dbx_bottom_space;

	// dbx_bottom_bar
	public static final int		dbx_bottom_bar			= R.id.dbx_bottom_bar;

}
