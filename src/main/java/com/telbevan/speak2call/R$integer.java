/*
 * Holds ids 0x7f090000 to 0x7f090009 for integer resources, in name order. Each is the key passed
 * to Resources.getInteger, not the number itself.
 */
package com.telbevan.speak2call;

public final class R$integer {

    public static final int abc_config_activityDefaultDur=0x7f090000;
    public static final int abc_config_activityShortDur=0x7f090001;
    public static final int cancel_button_image_alpha=0x7f090002;
    public static final int cast_libraries_material_featurehighlight_pulse_base_alpha=0x7f090003;
    public static final int config_tooltipAnimTime=0x7f090004;
    /**
     * 0x7f090005 is a lookup key, not a version number.
     */
    public static final int google_play_services_version=0x7f090005;
    public static final int mr_controller_volume_group_list_animation_duration_ms=0x7f090006;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms=0x7f090007;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms=0x7f090008;
    public static final int status_bar_notification_info_maxnum=0x7f090009;

    private R$integer() {
    }
}
