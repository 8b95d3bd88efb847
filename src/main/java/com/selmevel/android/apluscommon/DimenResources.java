/*
 * Groups integer ids for dimension values as public static final fields of a final class that has
 * no other members. All but one are constant expressions, which the compiler copies into each
 * place that reads them.
 */
package com.selmevel.android.apluscommon;

/**
 * Never instantiated in the shown code; it serves only as a namespace for the constants.
 */
public final class DimenResources {

    public static final int appStoreInterstitialMargin = 2131296271;

    public static final int buttonTextSize = 2131296270;

    public static final int dbx_action_button_min_width = 2131296262;

    public static final int dbx_action_bar_subtitle_text_size = 2131296259;

    public static final int dbx_action_bar_subtitle_top_margin = 2131296260;

    public static final int dbx_action_bar_subtitle_bottom_margin = 2131296261;

    public static final int dbx_action_bar_icon_vertical_padding = 2131296257;

    public static final int dbx_action_bar_default_height = 2131296256;

    public static final int dbx_action_bar_title_text_size = 2131296258;

    public static final int dbx_dropdownitem_icon_width = 2131296265;

    public static final int dbx_dropdownitem_text_padding_left = 2131296263;

    public static final int dbx_dropdownitem_text_padding_right = 2131296264;

    public static final int dbx_search_view_preferred_width = 2131296267;

    public static final int dbx_search_view_text_min_width = 2131296266;

    public static final int dbx_dialog_min_width_minor = 2131296269;

    public static final int dbx_dialog_min_width_major = 2131296268;

    public static final int fileChooserButtonsPadding = 2131296272;

    public static final int fileChooserButtonLeft = 2131296273;

    public static final int fileChooserButtonRight = 2131296274;

    public static final int fileChooserPaddingTop = 2131296277;

    public static final int fileChooserPaddingBottom = 2131296278;

    public static final int fileChooserPaddingLeft = 2131296276;

    public static final int fileChooserPaddingRight = 2131296275;

    public static final int fileChooserTitleText = 2131296279;

    /**
     * Unlike its neighbours, this field has no initializer and is assigned in the static block
     * below. Java requires a blank static final field to be set exactly once there before class
     * initialization completes.
     */
    public static final int listview_item_height;

    public static final int list_padding = 2131296280;

    public static final int list_item_padding = 2131296281;

    public static final int app_defaultsize_w = 2131296282;

    public static final int app_defaultsize_h = 2131296283;

    public static final int app_minimumsize_w = 2131296284;

    public static final int app_minimumsize_h = 2131296285;

    public static final int activity_horizontal_margin = 2131296286;

    public static final int activity_vertical_margin = 2131296287;
    static {
        listview_item_height = 2131296288;
    }

}
