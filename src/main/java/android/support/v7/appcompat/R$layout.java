/*
 * Maps each layout name to a fixed int identifier, so code can refer to a layout by name instead
 * of by its raw number; the class holds nothing but these constants and a private constructor.
 */
package android.support.v7.appcompat;

/**
 * Final and never instantiated: callers only read its static fields, for example
 * R$layout.abc_search_view yields 2131427353.
 */
public final class R$layout {
    /**
     * Each value is a compile-time constant, so Java inlines it into any class that reads it;
     * editing a number here reaches existing callers only after they are recompiled as well.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_bar_view_list_nav_layout = 2131427330;
    public static final int abc_action_menu_item_layout = 2131427331;
    public static final int abc_action_menu_layout = 2131427332;
    public static final int abc_action_mode_bar = 2131427333;
    public static final int abc_action_mode_close_item_material = 2131427334;
    public static final int abc_activity_chooser_view = 2131427335;
    public static final int abc_activity_chooser_view_list_item = 2131427336;
    public static final int abc_alert_dialog_button_bar_material = 2131427337;
    public static final int abc_alert_dialog_material = 2131427338;
    public static final int abc_alert_dialog_title_material = 2131427339;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    /**
     * Names run in alphabetical order and values rise with them, each one distinct, but they are
     * not contiguous: after abc_select_dialog_material at 2131427354 the next value is 2131427393,
     * so no id can be worked out from its neighbour.
     */
    public static final int notification_action = 2131427393;
    public static final int notification_action_tombstone = 2131427394;
    public static final int notification_media_action = 2131427395;
    public static final int notification_media_cancel_action = 2131427396;
    public static final int notification_template_big_media = 2131427397;
    public static final int notification_template_big_media_custom = 2131427398;
    public static final int notification_template_big_media_narrow = 2131427399;
    public static final int notification_template_big_media_narrow_custom = 2131427400;
    public static final int notification_template_custom_big = 2131427401;
    public static final int notification_template_icon_group = 2131427402;
    public static final int notification_template_lines_media = 2131427403;
    public static final int notification_template_media = 2131427404;
    public static final int notification_template_media_custom = 2131427405;
    public static final int notification_template_part_chronometer = 2131427406;
    public static final int notification_template_part_time = 2131427407;
    /**
     * The same holds here: select_dialog_item_material at 2131427420 sits 13 above
     * notification_template_part_time at 2131427407, and support_simple_spinner_dropdown_item
     * skips a step to reach 2131427424.
     */
    public static final int select_dialog_item_material = 2131427420;
    public static final int select_dialog_multichoice_material = 2131427421;
    public static final int select_dialog_singlechoice_material = 2131427422;
    public static final int support_simple_spinner_dropdown_item = 2131427424;
    public static final int tooltip = 2131427425;

    /**
     * Private so that no instance can be created; every field is static and read directly through
     * the class.
     */
    private R$layout() {
    }
}
