/*
 * Holds a flat table of named int constants and nothing else: there are no methods and no state
 * beyond compile-time values. The 427 constants take every integer from 2131099648 through
 * 2131100074 exactly once, so any value inside that range already belongs to some field. Source
 * order follows name prefixes rather than values, and numbering inside a group often differs from
 * listing order. Each field is public static final with a literal initializer, so javac copies the
 * number into every class that reads it. An edited value therefore reaches another class only
 * after that class is recompiled.
 */
package com.selmevel.android.apluscommon;

/**
 * Being final, the class cannot be subclassed. With no constructor declared, Java still gives it
 * an implicit public one, but an instance carries no fields of its own, so callers read the
 * constants statically.
 */
public final class AplusCommonResourceIds {
        /**
         * The twelve unprefixed constants here fill 2131100063 to 2131100074 with no gap, yet they
         * are listed out of numeric order. ok is the lowest at 2131100063, and exit is the highest
         * in the whole class at 2131100074. Sorting by value runs ok, yes, no, add, cancel, clear,
         * answer, reset, error, retry, continu, exit. The spelling continu is the field's actual
         * name.
         */
        public static final int reset = 2131100070;
        public static final int clear = 2131100068;
        public static final int answer = 2131100069;
        public static final int retry = 2131100072;
        public static final int continu = 2131100073;
        public static final int error = 2131100071;
        public static final int exit = 2131100074;
        public static final int cancel = 2131100067;
        public static final int yes = 2131100064;
        public static final int no = 2131100065;
        public static final int add = 2131100066;
        public static final int ok = 2131100063;

        /**
         * study_all (2131099750) is numbered with the three password entries below it, which run
         * 2131099751 to 2131099753. It is not numbered with settings, which opens a separate run
         * at 2131099665.
         */
        public static final int study_all = 2131099750;
        public static final int enter_password = 2131099752;
        public static final int password_incorrect = 2131099753;
        public static final int type_password_here = 2131099751;
        /**
         * settings (2131099665) starts an unbroken run up to keep-awake's summary at 2131099729.
         * Everything from the protection entries through the options entries falls inside it.
         */
        public static final int settings = 2131099665;
        /**
         * Each title/key pair is numbered key first, so the key is always one below its title, as
         * in key_protection_pcat 2131099666 and title_protection_pcat 2131099667. Where a summary
         * exists it takes the next value after the title, so exam protection reads key 2131099673,
         * title 2131099674, summary 2131099675.
         */
        public static final int title_protection_pcat = 2131099667;
        public static final int key_protection_pcat = 2131099666;
        /**
         * The settings-password entries are a run of five rather than three. In value order they
         * are key 2131099668, title 2131099669, summary 2131099670, dialogtitle 2131099671 and
         * positiveButtonText 2131099672.
         */
        public static final int title_settingspassword = 2131099669;
        public static final int key_settingspassword = 2131099668;
        public static final int dialogtitle_settingspassword = 2131099671;
        public static final int positiveButtonText_settingspassword = 2131099672;
        public static final int summary_settingspassword = 2131099670;
        public static final int title_exam_protection = 2131099674;
        public static final int key_exam_protection = 2131099673;
        public static final int summary_exam_protection = 2131099675;
        /**
         * The shuffle entries run 2131099676 to 2131099683. Each of the two sub-entries is a key,
         * title, summary triple that starts right after the key_shuffle_pcat / title_shuffle_pcat
         * pair.
         */
        public static final int title_shuffle_pcat = 2131099677;
        public static final int key_shuffle_pcat = 2131099676;
        public static final int title_shuffle_questions = 2131099679;
        public static final int key_shuffle_questions = 2131099678;
        public static final int summary_shuffle_questions = 2131099680;
        public static final int title_shuffle_choices = 2131099682;
        public static final int key_shuffle_choices = 2131099681;
        public static final int summary_shuffle_choices = 2131099683;
        /**
         * The test-mode block runs 2131099684 to 2131099691 and holds two similar summaries.
         * summary_testmode is 2131099688, sitting after the options pair, and summary_test_mode is
         * 2131099691, closing the key_test_mode triple. The two names differ only by an underscore
         * but map to different numbers, so mixing them up selects a different entry.
         */
        public static final int title_testmode_pcat = 2131099685;
        public static final int key_testmode_pcat = 2131099684;
        public static final int title_testmode_options = 2131099687;
        public static final int key_testmode_options = 2131099686;
        public static final int title_test_mode = 2131099690;
        public static final int key_test_mode = 2131099689;
        public static final int summary_test_mode = 2131099691;
        public static final int summary_testmode = 2131099688;
        /**
         * Text size follows the key, title, summary pattern even though the listing puts key last:
         * key_textsize 2131099692, title 2131099693, summary 2131099694.
         */
        public static final int title_textsize = 2131099693;
        public static final int summary_textsize = 2131099694;
        public static final int key_textsize = 2131099692;
        public static final int title_zoomableimages = 2131099696;
        public static final int key_zoomableimages = 2131099695;
        public static final int summary_zoomableimages = 2131099697;
        /**
         * From key_options_pcat (2131099698) onward, every entry in this group is a strict key,
         * title, summary triple. The last one, keep-awake, ends at 2131099729.
         */
        public static final int title_options_pcat = 2131099699;
        public static final int key_options_pcat = 2131099698;
        public static final int title_options_allowbackwards = 2131099701;
        public static final int key_options_allowbackwards = 2131099700;
        public static final int summary_options_allowbackwards = 2131099702;
        public static final int title_options_allowreview = 2131099704;
        public static final int key_options_allowreview = 2131099703;
        public static final int summary_options_allowreview = 2131099705;
        public static final int title_options_allowsolution = 2131099707;
        public static final int key_options_allowsolution = 2131099706;
        public static final int summary_options_allowsolution = 2131099708;
        public static final int title_options_withsolution = 2131099710;
        public static final int key_options_withsolution = 2131099709;
        public static final int summary_options_withsolution = 2131099711;
        public static final int title_options_alwayswithsolution = 2131099713;
        public static final int key_options_alwayswithsolution = 2131099712;
        public static final int summary_options_alwayswithsolution = 2131099714;
        public static final int title_scanning = 2131099716;
        public static final int key_scanning = 2131099715;
        public static final int summary_scanning = 2131099717;
        public static final int title_options_allowcalculator = 2131099719;
        public static final int key_options_allowcalculator = 2131099718;
        public static final int summary_options_allowcalculator = 2131099720;
        public static final int title_options_allowreviewoncompletion = 2131099722;
        public static final int key_options_allowreviewoncompletion = 2131099721;
        public static final int summary_options_allowreviewoncompletion = 2131099723;
        public static final int title_options_showtimer = 2131099725;
        public static final int key_options_showtimer = 2131099724;
        public static final int summary_options_showtimer = 2131099726;
        public static final int title_options_keepawake = 2131099728;
        public static final int key_options_keepawake = 2131099727;
        public static final int summary_options_keepawake = 2131099729;

        /**
         * The settings_-prefixed entries fill 2131099730 to 2131099736. They are separate values
         * from the similarly named unprefixed ones: settings_ok is 2131099733 while ok is
         * 2131100063, and settings_enter_password is 2131099731 while enter_password is
         * 2131099752.
         */
        public static final int settings_enter_password = 2131099731;
        public static final int settings_password_incorrect = 2131099732;
        public static final int settings_type_password_here = 2131099730;
        public static final int settings_ok = 2131099733;
        public static final int settings_cancel = 2131099734;
        public static final int settings_retry = 2131099735;
        public static final int settings_error = 2131099736;

        /**
         * These five, with study_all and the three password entries, make up the unbroken run
         * 2131099747 to 2131099755. processing_file is the lowest and arrowr the highest.
         */
        public static final int processing_file = 2131099747;
        public static final int scanning_file = 2131099748;
        public static final int blank = 2131099749;
        public static final int arrowl = 2131099754;
        public static final int arrowr = 2131099755;

        /**
         * The aplus_ entries fill 2131099944 to 2131099967, and most message entries sit one above
         * their title, as in aplus_neednetwork 2131099946 and aplus_neednetworkmsg 2131099947.
         * aplus_localinvalidmsg is the exception: it is 2131099963, nine above aplus_localinvalid
         * at 2131099954. Pairing title and message by adding one would therefore pick the wrong
         * value for that entry.
         */
        public static final int aplus_remotepath = 2131099944;
        public static final int aplus_remoteexample = 2131099945;
        public static final int aplus_neednetwork = 2131099946;
        public static final int aplus_neednetworkmsg = 2131099947;
        public static final int aplus_remoteinvalid = 2131099948;
        public static final int aplus_remoteinvalidmsg = 2131099949;
        public static final int aplus_remoteempty = 2131099950;
        public static final int aplus_remoteemptymsg = 2131099951;
        public static final int aplus_remotexists = 2131099952;
        public static final int aplus_localexists = 2131099953;
        public static final int aplus_localinvalid = 2131099954;
        public static final int aplus_localinvalidmsg = 2131099963;
        public static final int aplus_warnappversion = 2131099955;
        public static final int aplus_warnappversionmsg = 2131099956;
        public static final int aplus_criticalappversion = 2131099957;
        public static final int aplus_criticalappversionmsg = 2131099958;
        public static final int aplus_blockedid = 2131099959;
        public static final int aplus_blockedidmsg = 2131099960;
        public static final int aplus_unsupported = 2131099961;
        public static final int aplus_unsupportedmsg = 2131099962;
        public static final int aplus_extensioninvalid = 2131099964;
        public static final int aplus_extensioninvalidmsg = 2131099965;
        public static final int aplus_urlinvalid = 2131099966;
        public static final int aplus_urlinvalidmsg = 2131099967;
        /**
         * The four googledrive_ entries continue directly after aplus_urlinvalidmsg, taking
         * 2131099968 to 2131099971.
         */
        public static final int googledrive_retrieving = 2131099968;
        public static final int googledrive_isfolder = 2131099969;
        public static final int googledrive_probmetadata = 2131099970;
        public static final int googledrive_probopen = 2131099971;

        /**
         * In the favorite pairs, the url is numbered one below its name: aplus_favorite0url is
         * 2131099976 and aplus_favorite0name is 2131099977. The three pairs together span
         * 2131099976 to 2131099981, after add, delete, deletesure and addnew at 2131099972 to
         * 2131099975.
         */
        public static final int aplus_favorite_delete = 2131099973;
        public static final int aplus_favorite_add = 2131099972;
        public static final int aplus_favorite_deletesure = 2131099974;
        public static final int aplus_favorite_addnew = 2131099975;
        public static final int aplus_favorite0name = 2131099977;
        public static final int aplus_favorite0url = 2131099976;
        public static final int aplus_favorite1name = 2131099979;
        public static final int aplus_favorite1url = 2131099978;
        public static final int aplus_favorite2name = 2131099981;
        public static final int aplus_favorite2url = 2131099980;
        /**
         * The favorites_addfavorite_ entries run 2131099982 to 2131099986. urlempty is the last of
         * them at 2131099986, numbered after urlhint at 2131099985 even though it is listed before
         * it.
         */
        public static final int favorites_addfavorite_nameempty = 2131099983;
        public static final int favorites_addfavorite_name = 2131099982;
        public static final int favorites_addfavorite_urlempty = 2131099986;
        public static final int favorites_addfavorite_url = 2131099984;
        public static final int favorites_addfavorite_urlhint = 2131099985;
        /**
         * The three historyevents_ entries take 2131099987 to 2131099989, just ahead of the
         * fhistory_ run.
         */
        public static final int historyevents_date = 2131099987;
        public static final int historyevents_elapsed = 2131099988;
        public static final int historyevents_grade = 2131099989;

        /**
         * fhistory_ fills 2131099990 to 2131100000, from fhistory_retake at the bottom to
         * fhistory_not_available at the top. onlabs_repo, at 2131100001, stands alone between that
         * run and savedstates_.
         */
        public static final int fhistory_title = 2131099997;
        public static final int fhistory_clear = 2131099992;
        public static final int fhistory_noentries = 2131099999;
        public static final int fhistory_not_available = 2131100000;
        public static final int fhistory_retake = 2131099990;
        public static final int fhistory_delete_entry = 2131099991;
        public static final int fhistory_entry_removed = 2131099993;
        public static final int fhistory_entries_will_be_removed = 2131099994;
        public static final int fhistory_are_you_sure = 2131099996;
        public static final int fhistory_entries_removed = 2131099995;
        public static final int fhistory_nrofentries = 2131099998;
        public static final int onlabs_repo = 2131100001;

        /**
         * Values 2131099923 to 2131099943 mix prefixes. invalid_app is 2131099923, aplusmenu_ runs
         * from settings at 2131099924 to drive at 2131099940, and the aplusactionbar_ entries sit
         * at 2131099930 to 2131099932 in the middle. dropbox_not_vce_file is 2131099941, placed
         * between aplusmenu_drive and aplusmenu_remotefile.
         */
        public static final int invalid_app = 2131099923;
        public static final int aplusmenu_settings = 2131099924;
        public static final int aplusmenu_add = 2131099933;
        public static final int aplusmenu_repo = 2131099934;
        public static final int aplusmenu_local = 2131099935;
        public static final int aplusmenu_localfile = 2131099936;
        public static final int aplusmenu_localdir = 2131099937;
        public static final int aplusmenu_dropbox = 2131099939;
        public static final int aplusmenu_drive = 2131099940;
        public static final int aplusmenu_cloud = 2131099938;
        public static final int aplusmenu_remotefile = 2131099942;
        public static final int aplusmenu_exit = 2131099928;
        public static final int aplusmenu_exit_for_sure = 2131099929;
        public static final int aplusmenu_intro = 2131099926;
        public static final int aplusmenu_feedback = 2131099925;
        public static final int aplusmenu_about = 2131099927;
        public static final int aplusmenu_favorites = 2131099943;
        public static final int aplusactionbar_examfiles = 2131099930;
        public static final int aplusactionbar_history = 2131099931;
        public static final int aplusactionbar_states = 2131099932;
        public static final int dropbox_not_vce_file = 2131099941;
        /**
         * load_asset, load_intro and update_counters take 2131099920 to 2131099922, directly below
         * invalid_app.
         */
        public static final int load_asset = 2131099920;
        public static final int load_intro = 2131099921;
        public static final int update_counters = 2131099922;

        /**
         * The announcement pairs run 2131099914 to 2131099919 in the order v42, news, sale, which
         * is the reverse of how they are listed. In each pair the message is one above its title.
         */
        public static final int sale_title = 2131099918;
        public static final int sale_message = 2131099919;
        public static final int v42_title = 2131099914;
        public static final int v42_message = 2131099915;
        public static final int news_title = 2131099916;
        public static final int news_message = 2131099917;

        /**
         * show_exhibits_exhibit (2131099900) is numbered before show_exhibits_of (2131099901),
         * directly after enter_notes.
         */
        public static final int show_exhibits_of = 2131099901;
        public static final int show_exhibits_exhibit = 2131099900;

        /**
         * The q-prefixed entries fill 2131099831 to 2131099875. q01 and the q2 and q3 pairs take
         * the first five values, then q4 occupies 2131099836 to 2131099849.
         */
        public static final int q01_case_study = 2131099831;
        public static final int q2_select_and_place = 2131099832;
        public static final int q2_are_you_sure = 2131099833;
        public static final int q3_point_and_shoot = 2131099834;
        public static final int q3_are_you_sure = 2131099835;
        /**
         * Inside q4, the button entries run 2131099838 to 2131099843 and the two validation
         * messages take 2131099844 and 2131099845. The help pair follows, with q4_are_you_sure at
         * 2131099848 just below the toast at 2131099849.
         */
        public static final int q4_tree_title = 2131099836;
        public static final int q4_choices_title = 2131099837;
        public static final int q4_collapse_btn = 2131099838;
        public static final int q4_expand_btn = 2131099839;
        public static final int q4_move_btn = 2131099840;
        public static final int q4_remove_btn = 2131099841;
        public static final int q4_move_btnp = 2131099842;
        public static final int q4_remove_btnp = 2131099843;
        public static final int q4_help_title = 2131099846;
        public static final int q4_html_help = 2131099847;
        public static final int q4_toast_all_changes_removed = 2131099849;
        public static final int q4_are_you_sure = 2131099848;
        public static final int q4_choices_not_allowed = 2131099844;
        public static final int q4_choice_already_exists = 2131099845;
        /**
         * q5 runs 2131099850 to 2131099861. q5_are_you_sure is 2131099852, placed right after the
         * help pair and before the titles, although it is listed near the end.
         */
        public static final int q5_help_title = 2131099850;
        public static final int q5_html_help = 2131099851;
        public static final int q5_answers_title = 2131099853;
        public static final int q5_choices_title = 2131099854;
        public static final int q5_up_btn = 2131099855;
        public static final int q5_down_btn = 2131099856;
        public static final int q5_move_btn = 2131099857;
        public static final int q5_remove_btn = 2131099858;
        public static final int q5_move_btnp = 2131099859;
        public static final int q5_remove_btnp = 2131099860;
        public static final int q5_toast_all_answers_removed = 2131099861;
        public static final int q5_are_you_sure = 2131099852;
        /**
         * q7 takes 2131099862 to 2131099868. The are-you-sure entry and the all-deleted toast
         * (2131099864 and 2131099865) come before the three single-action toasts.
         */
        public static final int q7_help_title = 2131099862;
        public static final int q7_html_help = 2131099863;
        public static final int q7_toast_connection_deleted = 2131099866;
        public static final int q7_toast_connect_2_objects = 2131099867;
        public static final int q7_toast_select_2_objects = 2131099868;
        public static final int q7_toast_all_connections_deleted = 2131099865;
        public static final int q7_are_you_sure = 2131099864;
        /**
         * q8 takes 2131099869 to 2131099871 and q9 takes 2131099872 to 2131099875, which closes
         * the q range.
         */
        public static final int q8_your_response = 2131099869;
        public static final int q8_text_hint = 2131099870;
        public static final int q8_or = 2131099871;
        public static final int q9_help_title = 2131099872;
        public static final int q9_html_help = 2131099873;
        public static final int q9_are_you_sure = 2131099874;
        public static final int q9_toast_all_answers_removed = 2131099875;

        /**
         * The menu_ entries, together with enter_notes, fill 2131099876 to 2131099899 in listing
         * order. The only break from that order is menu_show_exhibits at 2131099880, which comes
         * after the answer pair in value.
         */
        public static final int menu_show_casestudy = 2131099876;
        public static final int menu_hide_casestudy = 2131099877;

        public static final int menu_show_exhibits = 2131099880;
        public static final int menu_show_answer = 2131099878;
        public static final int menu_hide_answer = 2131099879;
        public static final int menu_calculator = 2131099881;
        public static final int menu_settings = 2131099882;
        public static final int menu_save_state = 2131099883;
        public static final int menu_end_exam = 2131099884;
        public static final int menu_pause = 2131099885;
        public static final int menu_review = 2131099886;
        public static final int menu_review_marked = 2131099887;
        public static final int menu_review_incomplete = 2131099888;
        public static final int menu_review_incorrect = 2131099889;
        public static final int menu_review_all = 2131099890;
        public static final int menu_textsize = 2131099891;
        public static final int menu_textsize_smaller = 2131099892;
        public static final int menu_textsize_small = 2131099893;
        public static final int menu_textsize_medium = 2131099894;
        public static final int menu_textsize_large = 2131099895;
        public static final int menu_textsize_larger = 2131099896;
        public static final int menu_fullscreen = 2131099897;
        public static final int menu_notes = 2131099898;
        public static final int enter_notes = 2131099899;

        /**
         * The three showquestion_ entries take 2131099902 to 2131099904, and the showquestions_
         * entries continue straight on from 2131099905.
         */
        public static final int showquestion_your_answer_is = 2131099902;
        public static final int showquestion_correct = 2131099903;
        public static final int showquestion_incorrect = 2131099904;

        /**
         * Among showquestions_, showquestions_incorrect is the highest at 2131099913, above mark
         * at 2131099911 and section at 2131099912. It is also distinct from
         * showquestions_incorrecttoast at 2131099907.
         */
        public static final int showquestions_markedtoast = 2131099905;
        public static final int showquestions_incompletetoast = 2131099906;
        public static final int showquestions_incorrecttoast = 2131099907;
        public static final int showquestions_progress = 2131099908;
        public static final int showquestions_progress_0 = 2131099909;
        public static final int showquestions_progress_100 = 2131099910;
        public static final int showquestions_incorrect = 2131099913;
        public static final int showquestions_mark = 2131099911;
        public static final int showquestions_section = 2131099912;

        /**
         * The exam-exit entries run 2131099821 to 2131099830. testlet_exit_confirm sits inside
         * that run at 2131099824, between exam_exit_confirm and exam_exit_time_expired.
         */
        public static final int testlet_exit_confirm = 2131099824;
        public static final int exam_exit = 2131099821;
        public static final int exam_exit_confirm = 2131099823;
        public static final int exam_exit_incomplete = 2131099822;
        public static final int exam_exit_paused = 2131099826;
        public static final int exam_exit_time_expired = 2131099825;
        public static final int exam_exit_time_remaining = 2131099827;
        public static final int exam_save_state = 2131099828;
        public static final int exam_state_saved = 2131099829;
        public static final int exam_calculator_notfound = 2131099830;

        /**
         * showscore_ runs 2131099756 to 2131099776, starting with header and ending with
         * incomplete. The four showscore_menu_ entries lower in the class continue it at
         * 2131099777 to 2131099780.
         */
        public static final int showscore_time = 2131099759;
        public static final int showscore_header = 2131099756;
        public static final int showscore_date = 2131099757;
        public static final int showscore_number = 2131099758;
        public static final int showscore_elapsed = 2131099760;
        public static final int showscore_grade = 2131099763;
        public static final int showscore_yourscore = 2131099762;
        public static final int showscore_requiredscore = 2131099761;
        public static final int showscore_pass = 2131099764;
        public static final int showscore_fail = 2131099765;
        public static final int showscore_items = 2131099767;
        public static final int showscore_percent = 2131099768;
        public static final int showscore_section = 2131099766;
        public static final int showscore_no_section = 2131099770;
        public static final int showscore_retake = 2131099769;
        public static final int showscore_exit = 2131099771;
        public static final int showscore_questions = 2131099774;
        public static final int showscore_wrong = 2131099775;
        public static final int showscore_incomplete = 2131099776;
        public static final int showscore_share = 2131099772;
        public static final int showscore_summary = 2131099773;

        /**
         * The startvce entries, spread across two source groups, share one unbroken run from
         * startvce_menu_delete at 2131099781 to startvceQuestionsStartingAtQuestion at 2131099820.
         */
        public static final int startvce_are_you_sure = 2131099782;
        public static final int startvce_all_exams = 2131099785;
        public static final int startvce_questions = 2131099797;
        /**
         * startvcequestions (2131099796) and startvce_questions (2131099797) differ only by an
         * underscore. They are separate fields with adjacent values.
         */
        public static final int startvcequestions = 2131099796;
        public static final int startvcesections = 2131099795;
        public static final int startvceexams = 2131099794;
        public static final int startvceTypeStudy = 2131099791;
        public static final int startvceTypeStandard = 2131099792;
        public static final int startvceDetails = 2131099793;
        public static final int startvceMinutes = 2131099790;
        public static final int startvcetake = 2131099800;
        public static final int startvcefromsections = 2131099801;
        public static final int startvcetakesection = 2131099799;
        public static final int startvcetakeexam = 2131099798;
        public static final int startvcetakequestions = 2131099803;
        public static final int startvceStartingAt = 2131099816;
        public static final int startvceOrMoreTimesWrong = 2131099818;
        public static final int startvceQuestionsStartingAtQuestion = 2131099820;
        public static final int startvceReset = 2131099812;
        public static final int startvceStartingQuestionsTooLarge = 2131099805;
        public static final int startvceNosectionselected = 2131099802;
        public static final int startvce_nowrongquestions = 2131099806;
        public static final int startvce_toomanyquestions = 2131099807;
        public static final int startvce_wrongquestionsreset = 2131099808;
        public static final int startvce_dowrongquestionsreset = 2131099809;
        public static final int startvce_none = 2131099810;
        public static final int startvce_no_section = 2131099811;
        /**
         * Java identifiers are case-sensitive, so startvceTake (2131099813) and startvcetake
         * (2131099800) are two separate fields with different values.
         */
        public static final int startvceTake = 2131099813;
        public static final int startvceRandomQuestions = 2131099815;
        public static final int startvceProceed = 2131099814;
        public static final int startvceQuestionsAnswered = 2131099817;

        public static final int startvcewrongquestionsrange = 2131099819;
        public static final int startvceNumber = 2131099786;
        public static final int startvceVersion = 2131099787;
        public static final int startvceScore = 2131099789;
        public static final int startvceDuration = 2131099788;
        public static final int startvce_take_btn = 2131099784;
        public static final int startvce_menu_delete = 2131099781;
        public static final int startvce_filedeleted = 2131099783;
        public static final int startvceFileName = 2131099804;

        /**
         * These four complete the showscore_ run at 2131099777 to 2131099780, with
         * retake_incorrect lowest and retake_all highest.
         */
        public static final int showscore_menu_retake_all = 2131099780;
        public static final int showscore_menu_retake_incomplete = 2131099778;
        public static final int showscore_menu_retake_incorrect = 2131099777;
        public static final int showscore_menu_retake_marked = 2131099779;

        /**
         * The exams_ entries fill 2131100016 to 2131100040, with exams_folder lowest and
         * exams_noentries highest. exams_title is 2131100036, near the top of that run even though
         * it is listed first.
         */
        public static final int exams_title = 2131100036;
        public static final int exams_version = 2131100021;
        public static final int exams_size = 2131100020;

        public static final int exams_select = 2131100018;
        public static final int exams_folder = 2131100016;
        public static final int exams_new_folder = 2131100017;
        public static final int exams_file = 2131100019;
        public static final int exams_clear = 2131100032;

        public static final int exams_open_entry = 2131100024;
        public static final int exams_delete_entry = 2131100025;
        public static final int exams_add_to_group = 2131100022;
        public static final int exams_remove_from_group = 2131100023;
        public static final int exams_move_up = 2131100026;
        public static final int exams_move_down = 2131100027;
        public static final int exams_moved_up = 2131100028;
        public static final int exams_moved_down = 2131100029;
        public static final int exams_delete_are_you_sure = 2131100030;
        public static final int exams_deleted = 2131100031;
        public static final int exams_are_you_sure = 2131100035;
        public static final int exams_entries_will_be_removed = 2131100033;
        public static final int exams_entries_removed = 2131100034;
        public static final int exams_nrofentries = 2131100037;
        public static final int exams_nroffolders = 2131100038;
        public static final int exams_nrofgroups = 2131100039;
        public static final int exams_noentries = 2131100040;

        /**
         * savedstates_ takes 2131100002 and 2131100003, and the states_ entries continue from
         * 2131100004 to 2131100015.
         */
        public static final int savedstates_date = 2131100002;
        public static final int savedstates_completed = 2131100003;

        public static final int states_retake = 2131100004;
        public static final int states_retakekeep = 2131100005;
        public static final int states_clear = 2131100007;
        public static final int states_delete_entry = 2131100006;
        public static final int states_entry_will_be_removed = 2131100008;
        public static final int states_entry_removed = 2131100009;
        public static final int states_entries_will_be_removed = 2131100010;
        public static final int states_entries_removed = 2131100011;
        public static final int states_nrofentries = 2131100014;
        public static final int states_noentries = 2131100015;
        public static final int states_title = 2131100013;
        public static final int states_are_you_sure = 2131100012;

        /**
         * The dbx_ entries take 2131099737 to 2131099746, between the settings_ run and
         * processing_file. Each install and update group starts with its main and sub entries, so
         * dbx_install_main is the lowest at 2131099737.
         */
        public static final int dbx_update = 2131099744;
        public static final int dbx_update_button_ok = 2131099745;
        public static final int dbx_update_main = 2131099742;
        public static final int dbx_update_sub = 2131099743;
        public static final int dbx_install = 2131099739;
        public static final int dbx_install_button_ok = 2131099740;
        public static final int dbx_install_button_cancel = 2131099741;
        public static final int dbx_install_main = 2131099737;
        public static final int dbx_install_sub = 2131099738;
        public static final int dbx_new = 2131099746;

        /**
         * These are the lowest values in the class: common_google_play_services_unknown_issue is
         * 2131099648, the minimum of the whole range. The group runs through
         * common_signin_button_text_long at 2131099664, one below settings.
         */
        public static final int common_google_play_services_enable_button = 2131099649;
        public static final int common_google_play_services_enable_text = 2131099650;
        public static final int common_google_play_services_enable_title = 2131099651;
        public static final int common_google_play_services_install_button = 2131099652;
        public static final int common_google_play_services_install_text = 2131099653;
        public static final int common_google_play_services_install_title = 2131099654;
        public static final int common_google_play_services_notification_ticker = 2131099655;
        public static final int common_google_play_services_unknown_issue = 2131099648;
        public static final int common_google_play_services_unsupported_text = 2131099656;
        public static final int common_google_play_services_update_button = 2131099657;
        public static final int common_google_play_services_update_text = 2131099658;
        public static final int common_google_play_services_update_title = 2131099659;
        public static final int common_google_play_services_updating_text = 2131099660;
        public static final int common_google_play_services_wear_update_text = 2131099661;
        public static final int common_open_on_phone = 2131099662;
        public static final int common_signin_button_text = 2131099663;
        public static final int common_signin_button_text_long = 2131099664;

        /**
         * The file-chooser entries run 2131100041 to 2131100048 and begin with the addfilemenu_
         * entries. choose_file is the top one at 2131100047, and error_selecting_file follows it
         * at 2131100048.
         */
        public static final int choose_file = 2131100047;
        public static final int empty_directory = 2131100045;
        public static final int addfilemenu_up = 2131100041;
        public static final int addfilemenu_up_c = 2131100042;
        public static final int addfilemenu_sdcard = 2131100043;
        public static final int addfilemenu_root = 2131100044;
        public static final int storage_removed = 2131100046;
        public static final int error_selecting_file = 2131100048;

        /**
         * feedback_ takes 2131100049 to 2131100051, and about_ continues from 2131100052 to
         * 2131100057.
         */
        public static final int feedback_mail_id = 2131100049;
        public static final int feedback_name = 2131100050;
        public static final int feedback_comment = 2131100051;

        public static final int about_osversion = 2131100054;
        public static final int about_appversion = 2131100052;
        public static final int about_vcesupport = 2131100053;
        public static final int about_device = 2131100055;
        public static final int about_model = 2131100056;
        public static final int about_privacy = 2131100057;

        /**
         * billing_ takes 2131100058 to 2131100061, just below aplus.
         */
        public static final int billing_removeads = 2131100058;
        public static final int billing_removeads_condensed = 2131100059;
        public static final int billing_purchase = 2131100060;
        public static final int billing_subscribe = 2131100061;

        /**
         * aplus is 2131100062, one below ok. The highest value in the class, 2131100074, is
         * 16383573 below Integer.MAX_VALUE (2147483647), so every literal here fits in an int
         * without overflow.
         */
        public static final int aplus = 2131100062;
}
