/*
 * Maps names to fixed int identifiers that Android id lookups such as View.findViewById accept.
 * Every value shares the upper half 0x7f08. The lower half counts up by one, with no gaps, from
 * 0x0000 for ALT to 0x01a2 for wrap_content. The order is the character-code order of the names,
 * so upper-case letters come before lower-case ones and a shorter prefix comes before its longer
 * forms. The class has no state and no methods, so callers only read fields and no call order
 * applies.
 */
package com.telbevan.speak2call;

/**
 * Every field is a compile-time constant, so Java copies the number into each class that reads it.
 * Those readers keep the old number until they are rebuilt if a value here changes. Because the
 * constants are distinct, they can also serve as switch case labels without clashing.
 */
public final class R$id {

    /**
     * ALT is entry 0x0000. All nine names that begin with a capital letter take 0x0000 to 0x0008,
     * ahead of every lower-case name, because capitals have lower character codes.
     */
    public static final int ALT=0x7f080000;
    public static final int CTRL=0x7f080001;
    public static final int FUNCTION=0x7f080002;
    public static final int META=0x7f080003;
    /**
     * RelativeLayout01 lands at 0x0004, between META and SHIFT, because 'R' falls between 'M' and
     * 'S'. The mixed case later in the name plays no part.
     */
    public static final int RelativeLayout01=0x7f080004;
    public static final int SHIFT=0x7f080005;
    public static final int SYM=0x7f080006;
    public static final int WaitCall_vFill=0x7f080007;
    /**
     * WaitCall_vFill2 follows WaitCall_vFill, 0x0008 after 0x0007, because a name that is a prefix
     * of another sorts first.
     */
    public static final int WaitCall_vFill2=0x7f080008;
    /**
     * action0 is the first lower-case name, at 0x0009, right after the nine capitalised ones. It
     * also precedes action_bar because '0' (0x30) is below '_' (0x5f).
     */
    public static final int action0=0x7f080009;
    public static final int action_bar=0x7f08000a;
    public static final int action_bar_activity_content=0x7f08000b;
    public static final int action_bar_container=0x7f08000c;
    public static final int action_bar_root=0x7f08000d;
    public static final int action_bar_spinner=0x7f08000e;
    public static final int action_bar_subtitle=0x7f08000f;
    public static final int action_bar_title=0x7f080010;
    public static final int action_container=0x7f080011;
    public static final int action_context_bar=0x7f080012;
    public static final int action_divider=0x7f080013;
    public static final int action_image=0x7f080014;
    public static final int action_menu_divider=0x7f080015;
    public static final int action_menu_presenter=0x7f080016;
    public static final int action_mode_bar=0x7f080017;
    public static final int action_mode_bar_stub=0x7f080018;
    public static final int action_mode_close_button=0x7f080019;
    public static final int action_text=0x7f08001a;
    public static final int actions=0x7f08001b;
    public static final int activity_chooser_view_content=0x7f08001c;
    /**
     * adView (0x001d) comes before ad_container (0x001e) because 'V' (0x56) is below '_' (0x5f).
     * add (0x0022) then follows every ad_ name because 'd' (0x64) is above '_'.
     */
    public static final int adView=0x7f08001d;
    public static final int ad_container=0x7f08001e;
    public static final int ad_image_view=0x7f08001f;
    public static final int ad_in_progress_label=0x7f080020;
    public static final int ad_label=0x7f080021;
    public static final int add=0x7f080022;
    public static final int adjust_height=0x7f080023;
    public static final int adjust_width=0x7f080024;
    public static final int alertTitle=0x7f080025;
    public static final int always=0x7f080026;
    /**
     * The android_pay run takes 0x0027 to 0x002a. The bare prefix comes first, then _dark, _light
     * and _light_with_border, each longer name after the shorter one it extends.
     */
    public static final int android_pay=0x7f080027;
    public static final int android_pay_dark=0x7f080028;
    public static final int android_pay_light=0x7f080029;
    public static final int android_pay_light_with_border=0x7f08002a;
    /**
     * arrow_down_h and arrow_down_v come before the arrow_up pair because 'd' sorts below 'u'.
     * Inside each pair, _h precedes _v.
     */
    public static final int arrow_down_h=0x7f08002b;
    public static final int arrow_down_v=0x7f08002c;
    public static final int arrow_up_h=0x7f08002d;
    public static final int arrow_up_v=0x7f08002e;
    public static final int async=0x7f08002f;
    public static final int audio_list_view=0x7f080030;
    public static final int auto=0x7f080031;
    public static final int background=0x7f080032;
    public static final int background_image_view=0x7f080033;
    public static final int background_place_holder_image_view=0x7f080034;
    public static final int beginning=0x7f080035;
    public static final int blocking=0x7f080036;
    public static final int blurred_background_image_view=0x7f080037;
    public static final int book_now=0x7f080038;
    public static final int bottom=0x7f080039;
    public static final int bottom_separator=0x7f08003a;
    /**
     * btnLanguages_Cancel (0x003b) precedes btnLanguages_OK (0x003c) since 'C' is below 'O'. btnOk
     * then follows at 0x003d because 'O' is above 'L'.
     */
    public static final int btnLanguages_Cancel=0x7f08003b;
    public static final int btnLanguages_OK=0x7f08003c;
    public static final int btnOk=0x7f08003d;
    public static final int btnWaitCallCancel=0x7f08003e;
    public static final int btnWaitCallOK=0x7f08003f;
    /**
     * btn_FullVersionExp_Close opens the btn_ block at 0x0040, after btnWaitCallOK, because '_'
     * has a higher code than any capital letter such as 'W'.
     */
    public static final int btn_FullVersionExp_Close=0x7f080040;
    public static final int btn_FullVersionExp_PurchaseNow=0x7f080041;
    public static final int btn_PermissionExp_Close=0x7f080042;
    public static final int btn_PermissionExp_Restart=0x7f080043;
    public static final int btn_RateUs_Later=0x7f080044;
    public static final int btn_RateUs_Never=0x7f080045;
    public static final int btn_RateUs_Now=0x7f080046;
    public static final int btn_SpeanNow_Cancel=0x7f080047;
    /**
     * btn_increment (0x0048) follows btn_SpeanNow_Cancel because a lower-case 'i' sorts above the
     * capital 'S'.
     */
    public static final int btn_increment=0x7f080048;
    public static final int btn_spin=0x7f080049;
    /**
     * button (0x004a), buttonPanel (0x004b) and button_0 (0x004c) line up this way because the
     * bare word is a prefix of both, and 'P' (0x50) is below '_' (0x5f).
     */
    public static final int button=0x7f08004a;
    public static final int buttonPanel=0x7f08004b;
    /**
     * button_0 through button_3 take the four consecutive values 0x004c to 0x004f.
     */
    public static final int button_0=0x7f08004c;
    public static final int button_1=0x7f08004d;
    public static final int button_2=0x7f08004e;
    public static final int button_3=0x7f08004f;
    /**
     * button_play_pause_toggle (0x0050) comes after button_3 because 'p' has a higher code than
     * any digit.
     */
    public static final int button_play_pause_toggle=0x7f080050;
    public static final int buyButton=0x7f080051;
    public static final int buy_now=0x7f080052;
    public static final int buy_with=0x7f080053;
    public static final int buy_with_google=0x7f080054;
    public static final int cancel_action=0x7f080055;
    /**
     * The nine cast_button_type_ constants occupy 0x0056 to 0x005e, ordered by suffix. For
     * example, closed_caption precedes custom because 'l' is below 'u'.
     */
    public static final int cast_button_type_closed_caption=0x7f080056;
    public static final int cast_button_type_custom=0x7f080057;
    public static final int cast_button_type_empty=0x7f080058;
    public static final int cast_button_type_forward_30_seconds=0x7f080059;
    public static final int cast_button_type_mute_toggle=0x7f08005a;
    public static final int cast_button_type_play_pause_toggle=0x7f08005b;
    public static final int cast_button_type_rewind_30_seconds=0x7f08005c;
    public static final int cast_button_type_skip_next=0x7f08005d;
    public static final int cast_button_type_skip_previous=0x7f08005e;
    public static final int cast_featurehighlight_help_text_body_view=0x7f08005f;
    public static final int cast_featurehighlight_help_text_header_view=0x7f080060;
    public static final int cast_featurehighlight_view=0x7f080061;
    public static final int cast_notification_id=0x7f080062;
    /**
     * center (0x0063) comes after every cast_ name, the last being cast_notification_id at 0x0062,
     * because its second letter 'e' is above 'a'.
     */
    public static final int center=0x7f080063;
    public static final int checkbox=0x7f080064;
    /**
     * chkLanguageItem (0x0065) precedes chk_PhoneList_IsPrimary (0x0066) since 'L' is below '_'.
     */
    public static final int chkLanguageItem=0x7f080065;
    public static final int chk_PhoneList_IsPrimary=0x7f080066;
    public static final int chronometer=0x7f080067;
    public static final int classic=0x7f080068;
    public static final int collapseActionView=0x7f080069;
    public static final int contact=0x7f08006a;
    /**
     * The contactUs_ names fill 0x006b to 0x006f by suffix: edSubject, etMessage, imgCancel,
     * imgSend, tvHeader. Here 'd' sorts before 't' and 'C' before 'S'.
     */
    public static final int contactUs_edSubject=0x7f08006b;
    public static final int contactUs_etMessage=0x7f08006c;
    public static final int contactUs_imgCancel=0x7f08006d;
    public static final int contactUs_imgSend=0x7f08006e;
    public static final int contactUs_tvHeader=0x7f08006f;
    public static final int container_all=0x7f080070;
    public static final int container_current=0x7f080071;
    public static final int contentPanel=0x7f080072;
    public static final int controllers=0x7f080073;
    public static final int crash_reporting_present=0x7f080074;
    public static final int custom=0x7f080075;
    public static final int customPanel=0x7f080076;
    public static final int dark=0x7f080077;
    public static final int date=0x7f080078;
    public static final int decor_content_parent=0x7f080079;
    public static final int default_activity_button=0x7f08007a;
    public static final int demote_common_words=0x7f08007b;
    public static final int demote_rfc822_hostnames=0x7f08007c;
    public static final int description=0x7f08007d;
    public static final int disableHome=0x7f08007e;
    public static final int donate_with=0x7f08007f;
    public static final int donate_with_google=0x7f080080;
    public static final int done=0x7f080081;
    public static final int edit_query=0x7f080082;
    /**
     * email, end, end_padder and end_text run 0x0083 to 0x0086. end precedes its two extensions,
     * which then sort on 'p' before 't'.
     */
    public static final int email=0x7f080083;
    public static final int end=0x7f080084;
    public static final int end_padder=0x7f080085;
    public static final int end_text=0x7f080086;
    public static final int expand_activities_button=0x7f080087;
    public static final int expanded_controller_layout=0x7f080088;
    public static final int expanded_menu=0x7f080089;
    public static final int footer_h=0x7f08008a;
    public static final int forever=0x7f08008b;
    /**
     * googleMaterial2 (0x008c) precedes google_wallet_classic (0x008d) because 'M' is below '_'.
     */
    public static final int googleMaterial2=0x7f08008c;
    public static final int google_wallet_classic=0x7f08008d;
    public static final int google_wallet_grayscale=0x7f08008e;
    public static final int google_wallet_monochrome=0x7f08008f;
    public static final int grayscale=0x7f080090;
    public static final int header2_h=0x7f080091;
    public static final int holo_dark=0x7f080092;
    public static final int holo_light=0x7f080093;
    public static final int home=0x7f080094;
    public static final int homeAsUp=0x7f080095;
    public static final int html=0x7f080096;
    public static final int hybrid=0x7f080097;
    /**
     * icon and its four underscore extensions take 0x0098 to 0x009c. ifRoom follows at 0x009d
     * because 'f' is above 'c'.
     */
    public static final int icon=0x7f080098;
    public static final int icon_group=0x7f080099;
    public static final int icon_only=0x7f08009a;
    public static final int icon_uri=0x7f08009b;
    public static final int icon_view=0x7f08009c;
    public static final int ifRoom=0x7f08009d;
    /**
     * image (0x009e) comes before imgCountry (0x009f) because the third letters compare 'a'
     * against 'g'.
     */
    public static final int image=0x7f08009e;
    public static final int imgCountry=0x7f08009f;
    public static final int imgFullVersionExp_Logo=0x7f0800a0;
    public static final int imgPermissionExp_Logo=0x7f0800a1;
    public static final int imgPhoneList_Close=0x7f0800a2;
    public static final int imgPhoneList_OperationType=0x7f0800a3;
    public static final int imgRateUs_Logo=0x7f0800a4;
    public static final int imgSpeakNow=0x7f0800a5;
    public static final int imgTranslationFlag=0x7f0800a6;
    public static final int imgUserPhoto=0x7f0800a7;
    /**
     * img_About (0x00a8) follows imgUserPhoto since '_' tops capitals. img_phoneType_ListItem
     * (0x00ac) comes after img_Translators_ because lower-case 'p' tops 'T'. imgbtnSettings
     * (0x00ad) ends the group because 'b' (0x62) is above '_'.
     */
    public static final int img_About=0x7f0800a8;
    public static final int img_About_Email=0x7f0800a9;
    public static final int img_ContactFavorite=0x7f0800aa;
    public static final int img_Translators_OpenTranslationFile=0x7f0800ab;
    public static final int img_phoneType_ListItem=0x7f0800ac;
    public static final int imgbtnSettings=0x7f0800ad;
    public static final int index_entity_types=0x7f0800ae;
    public static final int indicator_container=0x7f0800af;
    public static final int info=0x7f0800b0;
    public static final int instant_message=0x7f0800b1;
    /**
     * The intent_ run 0x00b2 to 0x00b6 places intent_data before intent_data_id, its extension,
     * and both before intent_extra_data.
     */
    public static final int intent_action=0x7f0800b2;
    public static final int intent_activity=0x7f0800b3;
    public static final int intent_data=0x7f0800b4;
    public static final int intent_data_id=0x7f0800b5;
    public static final int intent_extra_data=0x7f0800b6;
    public static final int italic=0x7f0800b7;
    public static final int iv_icon_h=0x7f0800b8;
    public static final int iv_icon_v=0x7f0800b9;
    public static final int iv_login_header_image=0x7f0800ba;
    public static final int languageSearch_clear=0x7f0800bb;
    public static final int large_icon_uri=0x7f0800bc;
    public static final int layoutMainButtons=0x7f0800bd;
    public static final int layout_PhoneList_title=0x7f0800be;
    public static final int layout_phoneCustomType=0x7f0800bf;
    public static final int light=0x7f0800c0;
    /**
     * line1 and line3 take adjacent values 0x00c1 and 0x00c2, because numbers go only to names
     * that are present.
     */
    public static final int line1=0x7f0800c1;
    public static final int line3=0x7f0800c2;
    public static final int listMode=0x7f0800c3;
    public static final int list_item=0x7f0800c4;
    public static final int live_stream_indicator=0x7f0800c5;
    public static final int live_stream_seek_bar=0x7f0800c6;
    public static final int loading_indicator=0x7f0800c7;
    public static final int logo_only=0x7f0800c8;
    /**
     * The three lst names with a capital after the prefix (0x00c9 to 0x00cb) come before
     * lst_phoneList_Phones (0x00cc), since '_' tops every capital.
     */
    public static final int lstFavorites=0x7f0800c9;
    public static final int lstFoundContacts=0x7f0800ca;
    public static final int lstTranslators=0x7f0800cb;
    public static final int lst_phoneList_Phones=0x7f0800cc;
    public static final int lv_languages=0x7f0800cd;
    public static final int main=0x7f0800ce;
    /**
     * match_global_nicknames (0x00cf) precedes match_parent (0x00d0) because 'g' is below 'p'.
     */
    public static final int match_global_nicknames=0x7f0800cf;
    public static final int match_parent=0x7f0800d0;
    public static final int material=0x7f0800d1;
    public static final int media_actions=0x7f0800d2;
    public static final int message=0x7f0800d3;
    public static final int middle=0x7f0800d4;
    public static final int monochrome=0x7f0800d5;
    /**
     * The mr_ names form one unbroken run of 25 constants, from mr_art at 0x00d6 to
     * mr_volume_slider at 0x00ee.
     */
    public static final int mr_art=0x7f0800d6;
    public static final int mr_chooser_list=0x7f0800d7;
    public static final int mr_chooser_route_desc=0x7f0800d8;
    public static final int mr_chooser_route_icon=0x7f0800d9;
    public static final int mr_chooser_route_name=0x7f0800da;
    public static final int mr_chooser_title=0x7f0800db;
    public static final int mr_close=0x7f0800dc;
    public static final int mr_control_divider=0x7f0800dd;
    public static final int mr_control_playback_ctrl=0x7f0800de;
    public static final int mr_control_subtitle=0x7f0800df;
    public static final int mr_control_title=0x7f0800e0;
    public static final int mr_control_title_container=0x7f0800e1;
    public static final int mr_custom_control=0x7f0800e2;
    public static final int mr_default_control=0x7f0800e3;
    public static final int mr_dialog_area=0x7f0800e4;
    public static final int mr_expandable_area=0x7f0800e5;
    public static final int mr_group_expand_collapse=0x7f0800e6;
    public static final int mr_media_main_control=0x7f0800e7;
    public static final int mr_name=0x7f0800e8;
    public static final int mr_playback_control=0x7f0800e9;
    public static final int mr_title_bar=0x7f0800ea;
    public static final int mr_volume_control=0x7f0800eb;
    public static final int mr_volume_group_list=0x7f0800ec;
    public static final int mr_volume_item_icon=0x7f0800ed;
    public static final int mr_volume_slider=0x7f0800ee;
    public static final int multiply=0x7f0800ef;
    public static final int never=0x7f0800f0;
    public static final int next=0x7f0800f1;
    public static final int none=0x7f0800f2;
    public static final int normal=0x7f0800f3;
    public static final int notification_background=0x7f0800f4;
    public static final int notification_main_column=0x7f0800f5;
    public static final int notification_main_column_container=0x7f0800f6;
    public static final int omnibox_title_section=0x7f0800f7;
    public static final int omnibox_url_section=0x7f0800f8;
    public static final int parentPanel=0x7f0800f9;
    public static final int phonesList_MainLayout=0x7f0800fa;
    /**
     * The photo_ suffixes are compared character by character, not as numbers. So photo_10
     * (0x00fb) is followed by photo_100 (0x00fc) through photo_190 (0x0105), and only then by
     * photo_20 (0x0106).
     */
    public static final int photo_10=0x7f0800fb;
    public static final int photo_100=0x7f0800fc;
    public static final int photo_110=0x7f0800fd;
    public static final int photo_120=0x7f0800fe;
    public static final int photo_130=0x7f0800ff;
    /**
     * photo_140 is 0x7f080100, one past photo_130 at 0x7f0800ff. The lower half carries into its
     * third hex digit without touching 0x7f08.
     */
    public static final int photo_140=0x7f080100;
    public static final int photo_150=0x7f080101;
    public static final int photo_160=0x7f080102;
    public static final int photo_170=0x7f080103;
    public static final int photo_180=0x7f080104;
    public static final int photo_190=0x7f080105;
    public static final int photo_20=0x7f080106;
    public static final int photo_200=0x7f080107;
    public static final int photo_210=0x7f080108;
    public static final int photo_220=0x7f080109;
    public static final int photo_230=0x7f08010a;
    public static final int photo_240=0x7f08010b;
    public static final int photo_250=0x7f08010c;
    public static final int photo_260=0x7f08010d;
    public static final int photo_270=0x7f08010e;
    public static final int photo_280=0x7f08010f;
    public static final int photo_290=0x7f080110;
    public static final int photo_30=0x7f080111;
    public static final int photo_300=0x7f080112;
    public static final int photo_310=0x7f080113;
    public static final int photo_320=0x7f080114;
    public static final int photo_330=0x7f080115;
    public static final int photo_340=0x7f080116;
    public static final int photo_350=0x7f080117;
    public static final int photo_40=0x7f080118;
    public static final int photo_50=0x7f080119;
    public static final int photo_60=0x7f08011a;
    public static final int photo_70=0x7f08011b;
    public static final int photo_80=0x7f08011c;
    public static final int photo_90=0x7f08011d;
    /**
     * photo_contact (0x011e) closes the photo_ run because 'c' has a higher code than any digit.
     */
    public static final int photo_contact=0x7f08011e;
    /**
     * The eight place_autocomplete_ names take 0x011f to 0x0126, ordered by suffix.
     */
    public static final int place_autocomplete_clear_button=0x7f08011f;
    public static final int place_autocomplete_powered_by_google=0x7f080120;
    public static final int place_autocomplete_prediction_primary_text=0x7f080121;
    public static final int place_autocomplete_prediction_secondary_text=0x7f080122;
    public static final int place_autocomplete_progress=0x7f080123;
    public static final int place_autocomplete_search_button=0x7f080124;
    public static final int place_autocomplete_search_input=0x7f080125;
    public static final int place_autocomplete_separator=0x7f080126;
    public static final int plain=0x7f080127;
    public static final int production=0x7f080128;
    /**
     * progressBar comes before its extensions Four, Three and Two, which sort on 'F' before 'T'
     * and then 'h' before 'w'. progressCompleted (0x012d) follows them because 'C' tops 'B'.
     */
    public static final int progressBar=0x7f080129;
    public static final int progressBarFour=0x7f08012a;
    public static final int progressBarThree=0x7f08012b;
    public static final int progressBarTwo=0x7f08012c;
    public static final int progressCompleted=0x7f08012d;
    public static final int progressImage=0x7f08012e;
    /**
     * progress_circular (0x012f) follows progressImage (0x012e) because '_' (0x5f) is above 'I'
     * (0x49).
     */
    public static final int progress_circular=0x7f08012f;
    public static final int progress_horizontal=0x7f080130;
    public static final int radio=0x7f080131;
    public static final int rfc822=0x7f080132;
    public static final int right_icon=0x7f080133;
    public static final int right_side=0x7f080134;
    public static final int rl_login_header=0x7f080135;
    public static final int sandbox=0x7f080136;
    public static final int satellite=0x7f080137;
    public static final int screen=0x7f080138;
    public static final int scrollIndicatorDown=0x7f080139;
    public static final int scrollIndicatorUp=0x7f08013a;
    public static final int scrollView=0x7f08013b;
    /**
     * scroll_h (0x013c) precedes scroller_v (0x013d) because '_' (0x5f) is below 'e' (0x65).
     * scrollView sits before both because 'V' is below '_'.
     */
    public static final int scroll_h=0x7f08013c;
    public static final int scroller_v=0x7f08013d;
    /**
     * The eleven search_ names occupy 0x013e to 0x0148, from search_badge to search_voice_btn.
     */
    public static final int search_badge=0x7f08013e;
    public static final int search_bar=0x7f08013f;
    public static final int search_button=0x7f080140;
    public static final int search_close_btn=0x7f080141;
    public static final int search_container=0x7f080142;
    public static final int search_edit_frame=0x7f080143;
    public static final int search_go_btn=0x7f080144;
    public static final int search_mag_icon=0x7f080145;
    public static final int search_plate=0x7f080146;
    public static final int search_src_text=0x7f080147;
    public static final int search_voice_btn=0x7f080148;
    public static final int seek_bar=0x7f080149;
    public static final int seek_bar_controls=0x7f08014a;
    public static final int select_dialog_listview=0x7f08014b;
    public static final int selectionDetails=0x7f08014c;
    public static final int seperator1=0x7f08014d;
    public static final int shortcut=0x7f08014e;
    public static final int showCustom=0x7f08014f;
    public static final int showHome=0x7f080150;
    public static final int showTitle=0x7f080151;
    public static final int skip=0x7f080152;
    public static final int slide=0x7f080153;
    public static final int spacer=0x7f080154;
    public static final int splashImage=0x7f080155;
    public static final int split_action_bar=0x7f080156;
    public static final int spnLanguages=0x7f080157;
    public static final int src_atop=0x7f080158;
    public static final int src_in=0x7f080159;
    public static final int src_over=0x7f08015a;
    public static final int standard=0x7f08015b;
    public static final int start_text=0x7f08015c;
    public static final int status_bar_latest_event_content=0x7f08015d;
    public static final int status_text=0x7f08015e;
    public static final int strict_sandbox=0x7f08015f;
    public static final int submenuarrow=0x7f080160;
    public static final int submit_area=0x7f080161;
    public static final int subtitle_view=0x7f080162;
    public static final int tabMode=0x7f080163;
    public static final int tab_host=0x7f080164;
    public static final int tabs_host=0x7f080165;
    public static final int terrain=0x7f080166;
    public static final int test=0x7f080167;
    /**
     * text (0x0168) precedes text1 and text2, which precede textSpacerNoButtons because digits
     * sort below 'S'. text_list_view (0x016e) comes after textTitle because '_' tops 'T'.
     */
    public static final int text=0x7f080168;
    public static final int text1=0x7f080169;
    public static final int text2=0x7f08016a;
    public static final int textSpacerNoButtons=0x7f08016b;
    public static final int textSpacerNoTitle=0x7f08016c;
    public static final int textTitle=0x7f08016d;
    public static final int text_list_view=0x7f08016e;
    public static final int thing_proto=0x7f08016f;
    public static final int time=0x7f080170;
    /**
     * title, titleDividerNoCustom, title_template and title_view run 0x0171 to 0x0174, since 'D'
     * is below '_'.
     */
    public static final int title=0x7f080171;
    public static final int titleDividerNoCustom=0x7f080172;
    public static final int title_template=0x7f080173;
    public static final int title_view=0x7f080174;
    public static final int toolbar=0x7f080175;
    public static final int top=0x7f080176;
    public static final int topPanel=0x7f080177;
    public static final int tracks_h=0x7f080178;
    public static final int tracks_v=0x7f080179;
    public static final int tv_progressText=0x7f08017a;
    public static final int tv_title_h=0x7f08017b;
    public static final int tv_title_v=0x7f08017c;
    public static final int txtFullVersionExp_Body=0x7f08017d;
    public static final int txtFullVersionExp_Title=0x7f08017e;
    public static final int txtLanguageItem=0x7f08017f;
    public static final int txtLoading=0x7f080180;
    public static final int txtPermissionExp_Body=0x7f080181;
    public static final int txtPermissionExp_Title=0x7f080182;
    public static final int txtPhoneList_ContactName=0x7f080183;
    public static final int txtRateUs_Body=0x7f080184;
    public static final int txtRateUs_Title=0x7f080185;
    public static final int txtSpeakNow_Language=0x7f080186;
    public static final int txtSpeakNow_Title=0x7f080187;
    public static final int txtStartIntro=0x7f080188;
    public static final int txtTranslationNames=0x7f080189;
    public static final int txtTranslatorsSummary=0x7f08018a;
    public static final int txtTranslatorsTitle=0x7f08018b;
    public static final int txtUserName=0x7f08018c;
    public static final int txtWaitCall_Message=0x7f08018d;
    public static final int txtWaitCall_Title=0x7f08018e;
    /**
     * txt_About_ApplicationName (0x018f) follows txtWaitCall_Title because '_' tops 'W'.
     */
    public static final int txt_About_ApplicationName=0x7f08018f;
    public static final int txt_About_DevelopedBy=0x7f080190;
    public static final int txt_About_Version=0x7f080191;
    public static final int txt_PhoneNumber_ListItem=0x7f080192;
    public static final int txt_PhoneNumber_PhoneType=0x7f080193;
    /**
     * txt_Singlelanguage_ListItem (0x0194) precedes txt_languageSearch (0x0195) since capital 'S'
     * is below lower-case 'l'.
     */
    public static final int txt_Singlelanguage_ListItem=0x7f080194;
    public static final int txt_languageSearch=0x7f080195;
    public static final int uniform=0x7f080196;
    /**
     * up (0x0197) precedes url (0x0198) because the second letters compare 'p' against 'r'.
     */
    public static final int up=0x7f080197;
    public static final int url=0x7f080198;
    public static final int useLogo=0x7f080199;
    public static final int v_login_gradient=0x7f08019a;
    public static final int vf_login_flipper=0x7f08019b;
    public static final int view_pager=0x7f08019c;
    public static final int volume_item_container=0x7f08019d;
    /**
     * webViewDemo through withText fill 0x019e to 0x01a1. wide comes before widget_S2C_Button
     * since 'e' is below 'g'.
     */
    public static final int webViewDemo=0x7f08019e;
    public static final int wide=0x7f08019f;
    public static final int widget_S2C_Button=0x7f0801a0;
    public static final int withText=0x7f0801a1;
    /**
     * As the last name in order, wrap_content holds the largest value, 0x01a2. That is 418 in
     * decimal, giving 419 constants counted from 0x0000.
     */
    public static final int wrap_content=0x7f0801a2;

    /**
     * Private and empty, so no instance can be made outside this class. With only static fields,
     * an instance would carry nothing.
     */
    private R$id() {
    }
}
