/*
 * Maps each string resource name to a fixed int identifier, used wherever text is looked up by id
 * instead of written out; like the layout table, it holds only constants.
 */
package android.support.v7.appcompat;

/**
 * Final with a private constructor, so it serves only as a namespace for these static fields.
 */
public final class R$string {
    /**
     * Values rise in step with the alphabetical names: the _format variant listed right after
     * abc_action_bar_home_description takes 2131558469, one above it.
     */
    public static final int abc_action_bar_home_description = 2131558468;
    public static final int abc_action_bar_home_description_format = 2131558469;
    public static final int abc_action_bar_home_subtitle_description_format = 2131558470;
    public static final int abc_action_bar_up_description = 2131558471;
    public static final int abc_action_menu_overflow_description = 2131558472;
    public static final int abc_action_mode_done = 2131558473;
    public static final int abc_activity_chooser_view_see_all = 2131558474;
    public static final int abc_activitychooserview_choose_application = 2131558475;
    public static final int abc_capital_off = 2131558476;
    public static final int abc_capital_on = 2131558477;
    /**
     * The twelve font family entries take the consecutive values 2131558478 through 2131558489,
     * one per name.
     */
    public static final int abc_font_family_body_1_material = 2131558478;
    public static final int abc_font_family_body_2_material = 2131558479;
    public static final int abc_font_family_button_material = 2131558480;
    public static final int abc_font_family_caption_material = 2131558481;
    public static final int abc_font_family_display_1_material = 2131558482;
    public static final int abc_font_family_display_2_material = 2131558483;
    public static final int abc_font_family_display_3_material = 2131558484;
    public static final int abc_font_family_display_4_material = 2131558485;
    public static final int abc_font_family_headline_material = 2131558486;
    public static final int abc_font_family_menu_material = 2131558487;
    public static final int abc_font_family_subhead_material = 2131558488;
    public static final int abc_font_family_title_material = 2131558489;
    public static final int abc_search_hint = 2131558490;
    public static final int abc_searchview_description_clear = 2131558491;
    public static final int abc_searchview_description_query = 2131558492;
    public static final int abc_searchview_description_search = 2131558493;
    public static final int abc_searchview_description_submit = 2131558494;
    public static final int abc_searchview_description_voice = 2131558495;
    public static final int abc_shareactionprovider_share_with = 2131558496;
    public static final int abc_shareactionprovider_share_with_application = 2131558497;
    public static final int abc_toolbar_collapse_description = 2131558498;
    /**
     * Values jump here, from 2131558498 to 2131558642 and then to 2131558715, so no entry's id can
     * be computed from a neighbour's.
     */
    public static final int search_menu_title = 2131558642;
    public static final int status_bar_notification_info_overflow = 2131558715;

    /**
     * Blocks instantiation; the fields are compile-time constants that are inlined at each place
     * they are read.
     */
    private R$string() {
    }
}
