/*
 * Maps each layout resource name to a fixed int ID, which Android resource APIs accept in place of
 * the name itself. Every member is a compile-time constant, so Java copies its value into any
 * class that reads it, and a class compiled against one set of values keeps those numbers until it
 * is recompiled. The class holds only static data and cannot be instantiated.
 */
package com.telbevan.speak2call;

/**
 * Names are listed in ascending alphabetical order and each ID is one more than the previous, so a
 * name's position in this list determines its value.
 */
public final class R$layout {
    /**
     * IDs follow the Android 0xPPTTEEEE form: 0x7f is the app's package byte, 0x0b is the type
     * byte shared by every layout here, and the low 16 bits are the entry index, starting at 0 for
     * this first name.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0000;
    public static final int abc_action_bar_up_container = 0x7f0b0001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f0b0002;
    public static final int abc_action_menu_item_layout = 0x7f0b0003;
    public static final int abc_action_menu_layout = 0x7f0b0004;
    public static final int abc_action_mode_bar = 0x7f0b0005;
    public static final int abc_action_mode_close_item_material = 0x7f0b0006;
    public static final int abc_activity_chooser_view = 0x7f0b0007;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0009;
    public static final int abc_alert_dialog_material = 0x7f0b000a;
    public static final int abc_alert_dialog_title_material = 0x7f0b000b;
    public static final int abc_dialog_title_material = 0x7f0b000c;
    public static final int abc_expanded_menu_layout = 0x7f0b000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0b000e;
    public static final int abc_list_menu_item_icon = 0x7f0b000f;
    public static final int abc_list_menu_item_layout = 0x7f0b0010;
    public static final int abc_list_menu_item_radio = 0x7f0b0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0012;
    public static final int abc_popup_menu_item_layout = 0x7f0b0013;
    public static final int abc_screen_content_include = 0x7f0b0014;
    public static final int abc_screen_simple = 0x7f0b0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0016;
    public static final int abc_screen_toolbar = 0x7f0b0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0018;
    public static final int abc_search_view = 0x7f0b0019;
    public static final int abc_select_dialog_material = 0x7f0b001a;
    /**
     * Alphabetical order puts names without the abc_ prefix after that group:
     * abc_select_dialog_material ends at entry 0x1a, so action_item_h takes 0x1b, and inserting a
     * new name anywhere before it would shift this and all later IDs by one.
     */
    public static final int action_item_h = 0x7f0b001b;
    public static final int action_item_v = 0x7f0b001c;
    /**
     * The activity_ names sort together from 0x1d to 0x22, but IDs are assigned by name order
     * alone, not by which screen a layout belongs to.
     */
    public static final int activity_demo = 0x7f0b001d;
    public static final int activity_entrance = 0x7f0b001e;
    public static final int activity_phones_list = 0x7f0b001f;
    public static final int activity_speak2_call_about = 0x7f0b0020;
    public static final int activity_speak2_main_activity = 0x7f0b0021;
    public static final int activity_translators = 0x7f0b0022;
    public static final int call_wait_dialog = 0x7f0b0023;
    public static final int cast_expanded_controller_activity = 0x7f0b0024;
    public static final int cast_help_text = 0x7f0b0025;
    public static final int cast_intro_overlay = 0x7f0b0026;
    public static final int cast_mini_controller = 0x7f0b0027;
    public static final int cast_tracks_chooser_dialog_layout = 0x7f0b0028;
    public static final int cast_tracks_chooser_dialog_row_layout = 0x7f0b0029;
    public static final int contact_list_item = 0x7f0b002a;
    public static final int default_indicator = 0x7f0b002b;
    public static final int fragment_intro = 0x7f0b002c;
    public static final int full_version_exp_dialog = 0x7f0b002d;
    public static final int horiz_separator = 0x7f0b002e;
    public static final int intro_1 = 0x7f0b002f;
    public static final int intro_2 = 0x7f0b0030;
    public static final int intro_3 = 0x7f0b0031;
    public static final int intro_4 = 0x7f0b0032;
    public static final int intro_layout = 0x7f0b0033;
    /**
     * intro_layout2 sorts directly after intro_layout because the shorter name is a prefix of it,
     * giving entries 0x33 and 0x34.
     */
    public static final int intro_layout2 = 0x7f0b0034;
    public static final int language_item = 0x7f0b0035;
    public static final int layout_contact_photo_chooser = 0x7f0b0036;
    public static final int layout_contact_us = 0x7f0b0037;
    public static final int layout_languages = 0x7f0b0038;
    public static final int layout_single_language = 0x7f0b0039;
    /**
     * Entry 0x3a is 58, counting from abc_action_bar_title_item at 0.
     */
    public static final int main = 0x7f0b003a;
    public static final int mr_chooser_dialog = 0x7f0b003b;
    public static final int mr_chooser_list_item = 0x7f0b003c;
    public static final int mr_controller_material_dialog_b = 0x7f0b003d;
    public static final int mr_controller_volume_item = 0x7f0b003e;
    public static final int mr_playback_control = 0x7f0b003f;
    public static final int mr_volume_control = 0x7f0b0040;
    public static final int notification_action = 0x7f0b0041;
    public static final int notification_action_tombstone = 0x7f0b0042;
    public static final int notification_media_action = 0x7f0b0043;
    public static final int notification_media_cancel_action = 0x7f0b0044;
    public static final int notification_template_big_media = 0x7f0b0045;
    public static final int notification_template_big_media_custom = 0x7f0b0046;
    public static final int notification_template_big_media_narrow = 0x7f0b0047;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b0048;
    public static final int notification_template_custom_big = 0x7f0b0049;
    public static final int notification_template_icon_group = 0x7f0b004a;
    public static final int notification_template_lines_media = 0x7f0b004b;
    public static final int notification_template_media = 0x7f0b004c;
    public static final int notification_template_media_custom = 0x7f0b004d;
    public static final int notification_template_part_chronometer = 0x7f0b004e;
    public static final int notification_template_part_time = 0x7f0b004f;
    /**
     * permission_exp_dialog at 0x50, which is 80, lands between the notification_ group and
     * phone_list_item purely by letter order, so its number has no link to its neighbours'
     * purpose.
     */
    public static final int permission_exp_dialog = 0x7f0b0050;
    public static final int phone_list_item = 0x7f0b0051;
    public static final int place_autocomplete_fragment = 0x7f0b0052;
    public static final int place_autocomplete_item_powered_by_google = 0x7f0b0053;
    public static final int place_autocomplete_item_prediction = 0x7f0b0054;
    public static final int place_autocomplete_progress = 0x7f0b0055;
    public static final int popup_v = 0x7f0b0056;
    public static final int progress_indicator = 0x7f0b0057;
    public static final int progress_spinner = 0x7f0b0058;
    public static final int progress_wheel_activity = 0x7f0b0059;
    public static final int quickaction_h = 0x7f0b005a;
    public static final int rate_us_dialog = 0x7f0b005b;
    public static final int select_dialog_item_material = 0x7f0b005c;
    public static final int select_dialog_multichoice_material = 0x7f0b005d;
    public static final int select_dialog_singlechoice_material = 0x7f0b005e;
    public static final int speak_now_dialog = 0x7f0b005f;
    public static final int support_simple_spinner_dropdown_item = 0x7f0b0060;
    public static final int tooltip = 0x7f0b0061;
    public static final int translation_item = 0x7f0b0062;
    public static final int wallet_test_layout = 0x7f0b0063;
    /**
     * Last entry: 0x64 is 100, so the class declares 101 layout IDs, from 0x7f0b0000 through
     * 0x7f0b0064 with no gaps.
     */
    public static final int widget_1_1 = 0x7f0b0064;

    /**
     * The private constructor blocks instances, so members are only read as static fields.
     */
    private R$layout() {
    }
}
