/*
 * Holds one int constant per string resource name, so code can ask Android's resource system for
 * text such as labels, hints and descriptions without naming the text itself. The class has only
 * static final fields and no methods or mutable state, so there is no call order to keep. Each
 * value is a compile-time constant, and Java copies such constants into any class that uses them,
 * so changing a number here alone leaves previously built callers holding the old value.
 */
package com.github.velmefen.mapdrawingtools;

/**
 * Being final with only static members, the class is never subclassed and never needs an instance;
 * callers read the fields directly.
 */
public final class R$string {
   /**
    * Values rise down the file but are not contiguous: this run climbs by one from 2131886081 to
    * 2131886107, then the next field jumps to 2131886154. Code should therefore never compute one
    * identifier from another by adding offsets.
    */
   public static final int abc_action_bar_home_description = 2131886081;
   public static final int abc_action_bar_up_description = 2131886082;
   public static final int abc_action_menu_overflow_description = 2131886083;
   public static final int abc_action_mode_done = 2131886084;
   public static final int abc_activity_chooser_view_see_all = 2131886085;
   public static final int abc_activitychooserview_choose_application = 2131886086;
   public static final int abc_capital_off = 2131886087;
   public static final int abc_capital_on = 2131886088;
   public static final int abc_menu_alt_shortcut_label = 2131886089;
   public static final int abc_menu_ctrl_shortcut_label = 2131886090;
   public static final int abc_menu_delete_shortcut_label = 2131886091;
   public static final int abc_menu_enter_shortcut_label = 2131886092;
   public static final int abc_menu_function_shortcut_label = 2131886093;
   public static final int abc_menu_meta_shortcut_label = 2131886094;
   public static final int abc_menu_shift_shortcut_label = 2131886095;
   public static final int abc_menu_space_shortcut_label = 2131886096;
   public static final int abc_menu_sym_shortcut_label = 2131886097;
   public static final int abc_prepend_shortcut_label = 2131886098;
   public static final int abc_search_hint = 2131886099;
   public static final int abc_searchview_description_clear = 2131886100;
   public static final int abc_searchview_description_query = 2131886101;
   public static final int abc_searchview_description_search = 2131886102;
   public static final int abc_searchview_description_submit = 2131886103;
   public static final int abc_searchview_description_voice = 2131886104;
   public static final int abc_shareactionprovider_share_with = 2131886105;
   public static final int abc_shareactionprovider_share_with_application = 2131886106;
   public static final int abc_toolbar_collapse_description = 2131886107;
   public static final int appbar_scrolling_view_behavior = 2131886154;
   /**
    * The area, length and radius label fields are spread among unrelated names in alphabetical
    * order, so related entries are not grouped by position.
    */
   public static final int area_label = 2131886155;
   public static final int bottom_sheet_behavior = 2131886262;
   public static final int character_counter_content_description = 2131886308;
   /**
    * Here the sequence skips from 2131886308 to 2131886310. This gap is another reason to treat
    * each identifier as an opaque key rather than an index.
    */
   public static final int character_counter_pattern = 2131886310;
   /**
    * This block of common_google_play_services entries is contiguous, running from 2131886373
    * through 2131886386 and then to 2131886387 on the wear entry. Each name still needs its own
    * field reference.
    */
   public static final int common_google_play_services_enable_button = 2131886373;
   public static final int common_google_play_services_enable_text = 2131886374;
   public static final int common_google_play_services_enable_title = 2131886375;
   public static final int common_google_play_services_install_button = 2131886376;
   public static final int common_google_play_services_install_text = 2131886377;
   public static final int common_google_play_services_install_title = 2131886378;
   public static final int common_google_play_services_notification_channel_name = 2131886379;
   public static final int common_google_play_services_notification_ticker = 2131886380;
   public static final int common_google_play_services_unknown_issue = 2131886381;
   public static final int common_google_play_services_unsupported_text = 2131886382;
   public static final int common_google_play_services_update_button = 2131886383;
   public static final int common_google_play_services_update_text = 2131886384;
   public static final int common_google_play_services_update_title = 2131886385;
   public static final int common_google_play_services_updating_text = 2131886386;
   public static final int common_google_play_services_wear_update_text = 2131886387;
   public static final int common_open_on_phone = 2131886388;
   public static final int common_signin_button_text = 2131886389;
   public static final int common_signin_button_text_long = 2131886390;
   public static final int fab_transformation_scrim_behavior = 2131886489;
   public static final int fab_transformation_sheet_behavior = 2131886490;
   public static final int hide_bottom_view_on_scroll_behavior = 2131886971;
   public static final int length_label = 2131886982;
   /**
    * m_label and mm_label are separate identifiers with distinct values (2131887028 and
    * 2131887129). Code must pick one explicitly; neither can be derived from the other.
    */
   public static final int m_label = 2131887028;
   public static final int mm_label = 2131887129;
   public static final int mtrl_chip_close_icon_content_description = 2131887146;
   public static final int password_toggle_content_description = 2131887216;
   /**
    * These path_ entries are declared as string resources like every other field here, so they are
    * read through the same string lookup.
    */
   public static final int path_password_eye = 2131887219;
   public static final int path_password_eye_mask_strike_through = 2131887220;
   public static final int path_password_eye_mask_visible = 2131887221;
   public static final int path_password_strike_through = 2131887222;
   public static final int radius_label = 2131887296;
   public static final int search_menu_title = 2131887353;
   /**
    * Any new string resource needs its own uniquely valued field; two fields sharing a number
    * would make both names resolve to the same text.
    */
   public static final int status_bar_notification_info_overflow = 2131887536;
}
