/*
 * Maps drawable names to fixed int identifiers held as public static final fields, which other
 * code reads by name. Two kinds of field sit side by side: those given a literal where they are
 * declared are compile-time constants, while those declared blank get their value from the static
 * initializer at the end of the class. Callers read both kinds the same way, but only the first
 * kind may appear where Java demands a constant expression, such as a switch case label or an
 * annotation element. Every value shown lies between 2130837504 and 2130837771, and the order of
 * declaration does not always follow the order of values.
 */
package com.selmevel.android.apluscommon;

/**
 * Final and made only of static fields, so no instance or subclass is ever needed to read a value.
 * A new field must be either a literal constant or a blank final that the static block sets.
 */
public final class DrawableResources {
    /**
     * A blank final: javac accepts it only because the static block assigns it exactly once, and
     * dropping or repeating that assignment is a compile error. Its value there, 2130837504, is
     * the lowest in the table, followed by 2130837505 and 2130837506 for the next two fields.
     */
    public static final int adapter_file_vce;
    public static final int adapter_folder;
    public static final int adapter_folder_up;
    /**
     * Given a literal, this field is a constant variable, so javac copies 2130837508 into each
     * class that reads it. Editing the literal changes nothing in callers compiled earlier until
     * they are rebuilt. No field holds 2130837507, the number between this one and
     * adapter_folder_up, and 2130837509 before backg_yellow is likewise unused.
     */
    public static final int aplus_back = 2130837508;
    public static final int backg_yellow = 2130837510;
    public static final int btn_dialog_disable = 2130837511;
    public static final int btn_dialog_normal = 2130837512;
    public static final int btn_dialog_pressed = 2130837513;
    public static final int btn_dialog_selected = 2130837514;
    public static final int btn_down_disable = 2130837515;
    public static final int btn_down_normal = 2130837516;
    public static final int btn_down_pressed = 2130837517;
    public static final int btn_down_selected = 2130837518;
    public static final int btn_dropdown_disabled = 2130837519;
    public static final int btn_dropdown_disabled_focused = 2130837520;
    public static final int btn_dropdown_normal = 2130837521;
    public static final int btn_dropdown_pressed = 2130837522;
    public static final int btn_dropdown_selected = 2130837523;
    public static final int btn_up_disable = 2130837524;
    public static final int btn_up_normal = 2130837525;
    public static final int btn_up_pressed = 2130837526;
    public static final int btn_up_selected = 2130837527;
    public static final int case_study = 2130837528;
    public static final int common_bar_light_gray_bottom = 2130837529;
    public static final int common_btn_green_disabled = 2130837530;
    public static final int common_btn_green_focused = 2130837531;
    public static final int common_btn_green_normal = 2130837532;
    public static final int common_btn_green_pressed = 2130837533;
    public static final int common_btn_light_gray_disabled = 2130837534;
    public static final int common_btn_light_gray_focused = 2130837535;
    public static final int common_btn_light_gray_normal = 2130837536;
    public static final int common_btn_light_gray_pressed = 2130837537;
    public static final int common_button_green = 2130837538;
    public static final int common_button_light_gray = 2130837539;
    public static final int common_full_open_on_phone = 2130837540;
    /**
     * The sign-in button entries form an unbroken run given in place, from 2130837541 for this one
     * up to 2130837558 for text_light_normal_background, one number per field in declaration
     * order.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837541;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837542;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837543;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2130837544;
    public static final int common_google_signin_btn_icon_disabled = 2130837545;
    public static final int common_google_signin_btn_icon_light = 2130837546;
    public static final int common_google_signin_btn_icon_light_focused = 2130837547;
    public static final int common_google_signin_btn_icon_light_normal = 2130837548;
    public static final int common_google_signin_btn_icon_light_normal_background = 2130837549;
    public static final int common_google_signin_btn_text_dark = 2130837550;
    public static final int common_google_signin_btn_text_dark_focused = 2130837551;
    public static final int common_google_signin_btn_text_dark_normal = 2130837552;
    public static final int common_google_signin_btn_text_dark_normal_background = 2130837553;
    public static final int common_google_signin_btn_text_disabled = 2130837554;
    public static final int common_google_signin_btn_text_light = 2130837555;
    public static final int common_google_signin_btn_text_light_focused = 2130837556;
    public static final int common_google_signin_btn_text_light_normal = 2130837557;
    public static final int common_google_signin_btn_text_light_normal_background = 2130837558;
    public static final int demo_back = 2130837559;
    public static final int editbox_background_focus_yellow = 2130837560;
    public static final int exams2up = 2130837561;
    public static final int folder_barup = 2130837562;
    public static final int googleg_disabled_color_18 = 2130837563;
    public static final int googleg_standard_color_18 = 2130837564;
    public static final int greyblackframe = 2130837565;
    public static final int ic_action_download_file = 2130837566;
    /**
     * Blank here, but the static block gives it 2130837567. That fills the gap between
     * ic_action_download_file at 2130837566 and ic_dialog_email at 2130837568, so numbering stays
     * continuous even though the two kinds of field alternate.
     */
    public static final int ic_dialog_alert;
    public static final int ic_dialog_email = 2130837568;
    public static final int ic_dialog_info;
    public static final int ic_dialog_web;
    public static final int ic_launcher = 2130837571;
    public static final int ic_lock_idle_lock;
    public static final int ic_menu_friendslist = 2130837573;
    public static final int ic_menu_share_holo_light = 2130837574;
    public static final int icon_archive = 2130837575;
    public static final int icon_briefcase = 2130837576;
    /**
     * icon_casestudy and icon_clock are blank. Their values, 2130837577 and 2130837579, come from
     * the static block and interleave with icon_briefcase at 2130837576, icon_chart at 2130837578
     * and icon_cloud at 2130837580.
     */
    public static final int icon_casestudy;
    public static final int icon_chart = 2130837578;
    public static final int icon_clock;
    public static final int icon_cloud = 2130837580;
    public static final int icon_delete = 2130837581;
    public static final int icon_delete_all = 2130837582;
    public static final int icon_delete_alld = 2130837583;
    public static final int icon_doc_edit = 2130837584;
    public static final int icon_docs;
    public static final int icon_drive = 2130837586;
    public static final int icon_dropbox = 2130837587;
    public static final int icon_favorite = 2130837588;
    public static final int icon_file = 2130837589;
    public static final int icon_file_vce;
    public static final int icon_folder;
    public static final int icon_folder_barup = 2130837592;
    public static final int icon_folder_up = 2130837593;
    public static final int icon_gears;
    public static final int icon_image;
    public static final int icon_instructions = 2130837596;
    public static final int icon_key = 2130837597;
    public static final int icon_key_d = 2130837598;
    public static final int icon_load = 2130837599;
    public static final int icon_local = 2130837600;
    public static final int icon_menu_udemy = 2130837601;
    public static final int icon_menushare = 2130837602;
    public static final int icon_new = 2130837603;
    /**
     * icon_ok, icon_openbook and icon_pen are blank and receive 2130837604, 2130837605 and
     * 2130837606, the run between icon_new at 2130837603 and icon_rating_good at 2130837607.
     */
    public static final int icon_ok;
    public static final int icon_openbook;
    public static final int icon_pen;
    public static final int icon_rating_good = 2130837607;
    public static final int icon_remote = 2130837608;
    public static final int icon_retakesection = 2130837609;
    public static final int icon_revert;
    public static final int icon_shopping = 2130837611;
    public static final int icon_shoppingd = 2130837612;
    public static final int icon_showexam_testing = 2130837613;
    public static final int icon_showexam_training;
    public static final int icon_start = 2130837615;
    public static final int icon_testing = 2130837616;
    public static final int icon_training = 2130837617;
    public static final int icon_web = 2130837618;
    public static final int icon_x = 2130837619;
    public static final int list_divider;
    public static final int listitem_layout_grey = 2130837621;
    public static final int menu_calculator = 2130837622;
    public static final int menu_hide_answer = 2130837623;
    public static final int menu_hide_casestudy = 2130837624;
    public static final int menu_pause = 2130837625;
    public static final int menu_repo = 2130837626;
    public static final int menu_review = 2130837627;
    public static final int menu_review_all = 2130837628;
    public static final int menu_review_incomplete = 2130837629;
    public static final int menu_review_incorrect = 2130837630;
    public static final int menu_review_marked = 2130837631;
    public static final int menu_save_state = 2130837632;
    public static final int menu_show_answer = 2130837633;
    public static final int menu_show_answer_d = 2130837634;
    public static final int menu_show_answer_e = 2130837635;
    public static final int menu_show_casestudy = 2130837636;
    public static final int menu_show_exhibits = 2130837637;
    public static final int menu_show_exhibits_d = 2130837638;
    public static final int menu_show_exhibits_e = 2130837639;
    /**
     * mqexit and mqlast are blank while their _d and _e variants are literals. The static block
     * gives mqexit 2130837640 and mqlast 2130837646, directly below the 2130837641 and 2130837647
     * held by their _d fields.
     */
    public static final int mqexit;
    public static final int mqexit_d = 2130837641;
    public static final int mqexit_e = 2130837642;
    public static final int mqfirst = 2130837643;
    public static final int mqfirst_d = 2130837644;
    public static final int mqfirst_e = 2130837645;
    public static final int mqlast;
    public static final int mqlast_d = 2130837647;
    public static final int mqlast_e = 2130837648;
    public static final int mqnext = 2130837649;
    public static final int mqnext_d = 2130837650;
    public static final int mqnext_e = 2130837651;
    public static final int mqprev = 2130837652;
    public static final int mqprev_d = 2130837653;
    public static final int mqprev_e = 2130837654;
    public static final int navigation_next_item = 2130837655;
    public static final int navigation_previous_item = 2130837656;
    public static final int panel_background = 2130837657;
    public static final int popupback = 2130837658;
    /**
     * From q3pointer down to qwrong every field is blank. The static block assigns them the run
     * 2130837659 to 2130837694, so 36 fields take 36 consecutive numbers in the same order they
     * are declared here.
     */
    public static final int q3pointer;
    public static final int q4blank;
    public static final int q4bluesquare;
    public static final int q4bluesquarel;
    public static final int q4collapsedl;
    public static final int q4collapsedl1;
    public static final int q4collapsedt;
    public static final int q4collapsedt1;
    public static final int q4expandedl;
    public static final int q4expandedl1;
    public static final int q4expandedt;
    public static final int q4expandedt1;
    public static final int q4folder;
    public static final int q4greencircle;
    public static final int q4greencirclel;
    public static final int q4greentriangle;
    public static final int q4greentrianglel;
    public static final int q4ishape;
    public static final int q4list;
    public static final int q4lshape;
    public static final int q4openfolder;
    public static final int q4orangesquare;
    public static final int q4orangesquarel;
    public static final int q4redcircle;
    public static final int q4redcirclel;
    public static final int q4redtriangle;
    public static final int q4redtrianglel;
    public static final int q4tshape;
    public static final int q4tshape1;
    public static final int q7connection_off;
    public static final int q7connection_on;
    public static final int q7object_off;
    public static final int q7object_on;
    public static final int qincomp;
    public static final int qright;
    public static final int qwrong;
    /**
     * rheader sits between two blank runs: it holds 2130837695 in place, one above qwrong's
     * 2130837694 and one below rlayer1_0's 2130837696.
     */
    public static final int rheader = 2130837695;
    /**
     * The fourteen rlayer fields are blank and receive 2130837696 to 2130837709 in the static
     * block, ending just below the scrubber values that start at 2130837710.
     */
    public static final int rlayer1_0;
    public static final int rlayer1_0s;
    public static final int rlayer1_1in;
    public static final int rlayer1_1out;
    public static final int rlayer1_1s;
    public static final int rlayer1_2;
    public static final int rlayer1_3;
    public static final int rlayer1_4;
    public static final int rlayer2;
    public static final int rlayer2_0;
    public static final int rlayer2_1;
    public static final int rlayer2_2;
    public static final int rlayer2_3;
    public static final int rlayer2_4;
    /**
     * This value, 2130837769, is far above both neighbours, since the next line holds 2130837710.
     * Code that sorts these fields or steps through values by position would not find it between
     * them.
     */
    public static final int screen_background_black = 2130837769;
    public static final int scrubber_control_disabled_green = 2130837710;
    public static final int scrubber_control_disabled_holo = 2130837711;
    public static final int scrubber_control_disabled_red = 2130837712;
    /**
     * The three focused scrubber fields are blank and get 2130837713, 2130837714 and 2130837715 in
     * the static block, filling the gap between the disabled fields at 2130837712 and the normal
     * ones at 2130837716.
     */
    public static final int scrubber_control_focused_green;
    public static final int scrubber_control_focused_holo;
    public static final int scrubber_control_focused_red;
    public static final int scrubber_control_normal_green = 2130837716;
    public static final int scrubber_control_normal_holo = 2130837717;
    public static final int scrubber_control_normal_red = 2130837718;
    public static final int scrubber_control_pressed_green = 2130837719;
    public static final int scrubber_control_pressed_holo = 2130837720;
    public static final int scrubber_control_pressed_red = 2130837721;
    public static final int scrubber_control_selector_custom = 2130837722;
    public static final int scrubber_control_selector_green = 2130837723;
    public static final int scrubber_control_selector_holo = 2130837724;
    public static final int scrubber_control_selector_red = 2130837725;
    public static final int scrubber_primary_green = 2130837726;
    public static final int scrubber_primary_holo = 2130837727;
    public static final int scrubber_primary_red = 2130837728;
    /**
     * Here literal and blank fields alternate within one group. horizontal_green gets 2130837729,
     * and horizontal_holo_light and horizontal_red get 2130837731 and 2130837732 from the static
     * block, around holo_dark's 2130837730 given in place.
     */
    public static final int scrubber_progress_horizontal_green;
    public static final int scrubber_progress_horizontal_holo_dark = 2130837730;
    public static final int scrubber_progress_horizontal_holo_light;
    public static final int scrubber_progress_horizontal_red;
    public static final int scrubber_secondary_green = 2130837733;
    public static final int scrubber_secondary_holo = 2130837734;
    public static final int scrubber_secondary_red = 2130837735;
    public static final int scrubber_track_holo_dark = 2130837736;
    public static final int scrubber_track_holo_light = 2130837737;
    public static final int selector_delete_all = 2130837738;
    public static final int selector_key = 2130837739;
    public static final int selector_shopping = 2130837740;
    public static final int showquestions_alertdialogbody = 2130837741;
    public static final int showquestions_alertdialogheader = 2130837742;
    public static final int showquestions_border;
    public static final int showquestions_btn_down = 2130837744;
    public static final int showquestions_btn_transparent = 2130837745;
    public static final int showquestions_btn_up = 2130837746;
    public static final int showquestions_button_black = 2130837747;
    public static final int showquestions_button_dark;
    public static final int showquestions_drop_shadow = 2130837749;
    public static final int showquestions_drop_yellow_shadow = 2130837750;
    public static final int showquestions_listview_backg_shape = 2130837751;
    public static final int showquestions_listview_item_hover_shape;
    public static final int showquestions_roundedyellow_layout_shape = 2130837753;
    public static final int showquestions_vlistview_item_on2 = 2130837754;
    /**
     * Both showscoresection fields and both slider_button fields are blank, taking 2130837755 to
     * 2130837758 in the static block. That places them right after
     * showquestions_vlistview_item_on2 at 2130837754 and before tab_dropbox at 2130837759.
     */
    public static final int showscoresection_layout;
    public static final int showscoresection_layouton;
    public static final int slider_button;
    public static final int slider_button_close;
    public static final int tab_dropbox = 2130837759;
    public static final int tab_dropbox_inactive = 2130837760;
    public static final int textsize_normal = 2130837761;
    /**
     * translucent_background and transparent_background hold 2130837770 and 2130837771, the two
     * highest values in the table, although they are declared above several lower ones.
     */
    public static final int translucent_background = 2130837770;
    public static final int transparent_background = 2130837771;
    public static final int vlistview_item_on;
    public static final int vlistview_item_on2;
    public static final int vspinner_adapter_selector = 2130837764;
    public static final int whiteframe = 2130837765;
    /**
     * The last three are declared active, normal, pressed but numbered 2130837767, 2130837766,
     * 2130837768, another place where the order of values differs from the order of fields.
     */
    public static final int list_active = 2130837767;
    public static final int list_normal = 2130837766;
    public static final int list_pressed = 2130837768;

    static {
        // The static block runs once, when the class is first initialized, and each line pairs
        // with one blank declaration above. Reading any of these blank fields from another class
        // triggers that initialization, whereas reading a literal field does not, because its
        // number was already copied in at compile time.
        adapter_file_vce = 2130837504;
        adapter_folder = 2130837505;
        adapter_folder_up = 2130837506;
        ic_dialog_alert = 2130837567;
        ic_dialog_info = 2130837569;
        ic_dialog_web = 2130837570;
        ic_lock_idle_lock = 2130837572;
        icon_casestudy = 2130837577;
        icon_clock = 2130837579;
        icon_docs = 2130837585;
        icon_file_vce = 2130837590;
        icon_folder = 2130837591;
        icon_gears = 2130837594;
        icon_image = 2130837595;
        icon_ok = 2130837604;
        icon_openbook = 2130837605;
        icon_pen = 2130837606;
        icon_revert = 2130837610;
        icon_showexam_training = 2130837614;
        // 2130837620 fills the slot between icon_x at 2130837619 and listitem_layout_grey at
        // 2130837621.
        list_divider = 2130837620;
        mqexit = 2130837640;
        mqlast = 2130837646;
        // Assignments keep declaration order, so this run climbs one step per line from 2130837659
        // to qwrong's 2130837694. A field inserted in the middle of the declarations needs its own
        // line here as well.
        q3pointer = 2130837659;
        q4blank = 2130837660;
        q4bluesquare = 2130837661;
        q4bluesquarel = 2130837662;
        q4collapsedl = 2130837663;
        q4collapsedl1 = 2130837664;
        q4collapsedt = 2130837665;
        q4collapsedt1 = 2130837666;
        q4expandedl = 2130837667;
        q4expandedl1 = 2130837668;
        q4expandedt = 2130837669;
        q4expandedt1 = 2130837670;
        q4folder = 2130837671;
        q4greencircle = 2130837672;
        q4greencirclel = 2130837673;
        q4greentriangle = 2130837674;
        q4greentrianglel = 2130837675;
        q4ishape = 2130837676;
        q4list = 2130837677;
        q4lshape = 2130837678;
        q4openfolder = 2130837679;
        q4orangesquare = 2130837680;
        q4orangesquarel = 2130837681;
        q4redcircle = 2130837682;
        q4redcirclel = 2130837683;
        q4redtriangle = 2130837684;
        q4redtrianglel = 2130837685;
        q4tshape = 2130837686;
        q4tshape1 = 2130837687;
        q7connection_off = 2130837688;
        q7connection_on = 2130837689;
        q7object_off = 2130837690;
        q7object_on = 2130837691;
        qincomp = 2130837692;
        qright = 2130837693;
        qwrong = 2130837694;
        // The rlayer values skip 2130837695 because rheader holds it in place.
        rlayer1_0 = 2130837696;
        rlayer1_0s = 2130837697;
        rlayer1_1in = 2130837698;
        rlayer1_1out = 2130837699;
        rlayer1_1s = 2130837700;
        rlayer1_2 = 2130837701;
        rlayer1_3 = 2130837702;
        rlayer1_4 = 2130837703;
        rlayer2 = 2130837704;
        rlayer2_0 = 2130837705;
        rlayer2_1 = 2130837706;
        rlayer2_2 = 2130837707;
        rlayer2_3 = 2130837708;
        rlayer2_4 = 2130837709;
        scrubber_control_focused_green = 2130837713;
        scrubber_control_focused_holo = 2130837714;
        scrubber_control_focused_red = 2130837715;
        scrubber_progress_horizontal_green = 2130837729;
        scrubber_progress_horizontal_holo_light = 2130837731;
        scrubber_progress_horizontal_red = 2130837732;
        // showquestions_border takes 2130837743, between alertdialogheader at 2130837742 and
        // btn_down at 2130837744. showquestions_button_dark and listview_item_hover_shape below
        // fill 2130837748 and 2130837752 the same way.
        showquestions_border = 2130837743;
        showquestions_button_dark = 2130837748;
        showquestions_listview_item_hover_shape = 2130837752;
        showscoresection_layout = 2130837755;
        showscoresection_layouton = 2130837756;
        slider_button = 2130837757;
        slider_button_close = 2130837758;
        // These two fill the slot between textsize_normal at 2130837761 and
        // vspinner_adapter_selector at 2130837764 with 2130837762 and 2130837763.
        vlistview_item_on = 2130837762;
        vlistview_item_on2 = 2130837763;
    }
}
