package asp.aniemo.main.app;

public final class R {
    public static final class array {
        public static final int pack_names=0x7f050000;
        public static final int pack_titles=0x7f050001;
        public static final int tabs_fav_time=0x7f050002;
        public static final int tabs_main=0x7f050003;
        public static final int tabs_titles=0x7f050004;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int buttonColor=0x7f010004;
        public static final int circleCrop=0x7f01000f;
        public static final int cornerRadius=0x7f010007;
        public static final int effect=0x7f010008;
        public static final int imageAspectRatio=0x7f01000e;
        public static final int imageAspectRatioAdjust=0x7f01000d;
        public static final int max_velocity=0x7f01000c;
        public static final int only_animate_fling=0x7f01000a;
        public static final int only_animate_new_items=0x7f010009;
        public static final int pstsDividerColor=0x7f010012;
        public static final int pstsDividerPadding=0x7f010015;
        public static final int pstsIndicatorColor=0x7f010010;
        public static final int pstsIndicatorHeight=0x7f010013;
        public static final int pstsScrollOffset=0x7f010017;
        public static final int pstsShouldExpand=0x7f010019;
        public static final int pstsTabBackground=0x7f010018;
        public static final int pstsTabPaddingLeftRight=0x7f010016;
        public static final int pstsTextAllCaps=0x7f01001a;
        public static final int pstsUnderlineColor=0x7f010011;
        public static final int pstsUnderlineHeight=0x7f010014;
        public static final int shadowColor=0x7f010005;
        public static final int shadowEnabled=0x7f010003;
        public static final int shadowHeight=0x7f010006;
        public static final int simulate_grid_with_list=0x7f01000b;
    }
    public static final class color {
        public static final int arancio_chiaro=0x7f060000;
        public static final int arancio_scuro=0x7f060001;
        public static final int background_tab_pressed=0x7f060002;
        public static final int blu_chiaro=0x7f060003;
        public static final int blu_scuro=0x7f060004;
        public static final int button_color_alizarin=0x7f060005;
        public static final int button_color_amethyst=0x7f060006;
        public static final int button_color_asbestos=0x7f060007;
        public static final int button_color_belize_hole=0x7f060008;
        public static final int button_color_carrot=0x7f060009;
        public static final int button_color_clouds=0x7f06000a;
        public static final int button_color_concrete=0x7f06000b;
        public static final int button_color_emerald=0x7f06000c;
        public static final int button_color_green_sea=0x7f06000d;
        public static final int button_color_midnight_blue=0x7f06000e;
        public static final int button_color_nephritis=0x7f06000f;
        public static final int button_color_orange=0x7f060010;
        public static final int button_color_peter_river=0x7f060011;
        public static final int button_color_pomegranate=0x7f060012;
        public static final int button_color_pumpkin=0x7f060013;
        public static final int button_color_silver=0x7f060014;
        public static final int button_color_sun_flower=0x7f060015;
        public static final int button_color_transparent=0x7f060016;
        public static final int button_color_turquoise=0x7f060017;
        public static final int button_color_wet_asphalt=0x7f060018;
        public static final int button_color_wisteria=0x7f060019;
        public static final int button_default_color=0x7f06001a;
        public static final int button_default_shadow_color=0x7f06001b;
        public static final int common_action_bar_splitter=0x7f06001c;
        public static final int common_signin_btn_dark_text_default=0x7f06001d;
        public static final int common_signin_btn_dark_text_disabled=0x7f06001e;
        public static final int common_signin_btn_dark_text_focused=0x7f06001f;
        public static final int common_signin_btn_dark_text_pressed=0x7f060020;
        public static final int common_signin_btn_default_background=0x7f060021;
        public static final int common_signin_btn_light_text_default=0x7f060022;
        public static final int common_signin_btn_light_text_disabled=0x7f060023;
        public static final int common_signin_btn_light_text_focused=0x7f060024;
        public static final int common_signin_btn_light_text_pressed=0x7f060025;
        public static final int common_signin_btn_text_dark=0x7f060031;
        public static final int common_signin_btn_text_light=0x7f060032;
        public static final int grigio_testo=0x7f060026;
        public static final int notif_green=0x7f060027;
        public static final int notif_red=0x7f060028;
        public static final int notif_yellow=0x7f060029;
        public static final int personale=0x7f06002a;
        public static final int rosso_chiaro=0x7f06002b;
        public static final int rosso_scuro=0x7f06002c;
        public static final int verde_chiaro=0x7f06002d;
        public static final int verde_scuro=0x7f06002e;
        public static final int viola_chiaro=0x7f06002f;
        public static final int viola_scuro=0x7f060030;
    }
    public static final class drawable {
        public static final int background_tab=0x7f020000;
        public static final int background_tabs_diagonal=0x7f020001;
        public static final int bkg_white=0x7f020002;
        public static final int btn_back=0x7f020003;
        public static final int btn_check_holo_light=0x7f020004;
        public static final int btn_check_off_disabled_focused_holo_light=0x7f020005;
        public static final int btn_check_off_disabled_holo_light=0x7f020006;
        public static final int btn_check_off_focused_holo_light=0x7f020007;
        public static final int btn_check_off_holo_light=0x7f020008;
        public static final int btn_check_off_pressed_holo_light=0x7f020009;
        public static final int btn_check_on_disabled_focused_holo_light=0x7f02000a;
        public static final int btn_check_on_disabled_holo_light=0x7f02000b;
        public static final int btn_check_on_focused_holo_light=0x7f02000c;
        public static final int btn_check_on_holo_light=0x7f02000d;
        public static final int btn_check_on_pressed_holo_light=0x7f02000e;
        public static final int btn_close=0x7f02000f;
        public static final int btn_help=0x7f020010;
        public static final int btn_prefs=0x7f020011;
        public static final int btn_radio_holo_light=0x7f020012;
        public static final int btn_radio_off_disabled_focused_holo_light=0x7f020013;
        public static final int btn_radio_off_disabled_holo_light=0x7f020014;
        public static final int btn_radio_off_focused_holo_light=0x7f020015;
        public static final int btn_radio_off_holo_light=0x7f020016;
        public static final int btn_radio_off_pressed_holo_light=0x7f020017;
        public static final int btn_radio_on_disabled_focused_holo_light=0x7f020018;
        public static final int btn_radio_on_disabled_holo_light=0x7f020019;
        public static final int btn_radio_on_focused_holo_light=0x7f02001a;
        public static final int btn_radio_on_holo_light=0x7f02001b;
        public static final int btn_radio_on_pressed_holo_light=0x7f02001c;
        public static final int btn_save=0x7f02001d;
        public static final int btn_share=0x7f02001e;
        public static final int btn_take=0x7f02001f;
        public static final int common_full_open_on_phone=0x7f020020;
        public static final int common_ic_googleplayservices=0x7f020021;
        public static final int common_signin_btn_icon_dark=0x7f020022;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020023;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020024;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020025;
        public static final int common_signin_btn_icon_disabled_light=0x7f020026;
        public static final int common_signin_btn_icon_focus_dark=0x7f020027;
        public static final int common_signin_btn_icon_focus_light=0x7f020028;
        public static final int common_signin_btn_icon_light=0x7f020029;
        public static final int common_signin_btn_icon_normal_dark=0x7f02002a;
        public static final int common_signin_btn_icon_normal_light=0x7f02002b;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02002c;
        public static final int common_signin_btn_icon_pressed_light=0x7f02002d;
        public static final int common_signin_btn_text_dark=0x7f02002e;
        public static final int common_signin_btn_text_disabled_dark=0x7f02002f;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020030;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020031;
        public static final int common_signin_btn_text_disabled_light=0x7f020032;
        public static final int common_signin_btn_text_focus_dark=0x7f020033;
        public static final int common_signin_btn_text_focus_light=0x7f020034;
        public static final int common_signin_btn_text_light=0x7f020035;
        public static final int common_signin_btn_text_normal_dark=0x7f020036;
        public static final int common_signin_btn_text_normal_light=0x7f020037;
        public static final int common_signin_btn_text_pressed_dark=0x7f020038;
        public static final int common_signin_btn_text_pressed_light=0x7f020039;
        public static final int favourites=0x7f02003a;
        public static final int help_gallery1=0x7f02003b;
        public static final int help_gallery2=0x7f02003c;
        public static final int help_gallery3=0x7f02003d;
        public static final int help_gallery4=0x7f02003e;
        public static final int help_save1=0x7f02003f;
        public static final int help_save2=0x7f020040;
        public static final int help_save3=0x7f020041;
        public static final int help_save4=0x7f020042;
        public static final int help_send2=0x7f020043;
        public static final int help_send3=0x7f020044;
        public static final int ic_launcher=0x7f020045;
        public static final int ic_notif_clear=0x7f020046;
        public static final int ic_notif_error=0x7f020047;
        public static final int ic_notif_thumb_down=0x7f020048;
        public static final int ic_notif_thumb_up=0x7f020049;
        public static final int ic_plusone_medium_off_client=0x7f02004a;
        public static final int ic_plusone_small_off_client=0x7f02004b;
        public static final int ic_plusone_standard_off_client=0x7f02004c;
        public static final int ic_plusone_tall_off_client=0x7f02004d;
        public static final int icsb_time_rem=0x7f02004e;
        public static final int in_add=0x7f02004f;
        public static final int in_del=0x7f020050;
        public static final int n0=0x7f020051;
        public static final int n1=0x7f020052;
        public static final int n2=0x7f020053;
        public static final int n3=0x7f020054;
        public static final int n4=0x7f020055;
        public static final int n5=0x7f020056;
        public static final int n6=0x7f020057;
        public static final int n7=0x7f020058;
        public static final int n8=0x7f020059;
        public static final int n9=0x7f02005a;
        public static final int no_select=0x7f02005b;
        public static final int not_installed_gifs=0x7f02005c;
        public static final int pack1=0x7f02005d;
        public static final int pack10=0x7f02005e;
        public static final int pack11=0x7f02005f;
        public static final int pack12=0x7f020060;
        public static final int pack13=0x7f020061;
        public static final int pack14=0x7f020062;
        public static final int pack15=0x7f020063;
        public static final int pack16=0x7f020064;
        public static final int pack17=0x7f020065;
        public static final int pack18=0x7f020066;
        public static final int pack19=0x7f020067;
        public static final int pack2=0x7f020068;
        public static final int pack20=0x7f020069;
        public static final int pack21=0x7f02006a;
        public static final int pack22=0x7f02006b;
        public static final int pack23=0x7f02006c;
        public static final int pack24=0x7f02006d;
        public static final int pack3=0x7f02006e;
        public static final int pack4=0x7f02006f;
        public static final int pack5=0x7f020070;
        public static final int pack6=0x7f020071;
        public static final int pack7=0x7f020072;
        public static final int pack8=0x7f020073;
        public static final int pack9=0x7f020074;
        public static final int pat2=0x7f020075;
        public static final int store_link=0x7f020076;
        public static final int tabs_pattern_diagonal=0x7f020077;
        public static final int tile_back=0x7f020078;
        public static final int tile_back_dialog=0x7f020079;
        public static final int up_main=0x7f02007a;
        public static final int xml_bkg=0x7f02007b;
        public static final int xml_scroll=0x7f02007c;
    }
    public static final class dimen {
        public static final int button_default_conner_radius=0x7f070000;
        public static final int button_default_padding_bottom=0x7f070001;
        public static final int button_default_padding_left=0x7f070002;
        public static final int button_default_padding_right=0x7f070003;
        public static final int button_default_padding_top=0x7f070004;
        public static final int button_default_shadow_height=0x7f070005;
    }
    public static final class id {
        public static final int ADMOB_grid=0x7f0b0037;
        public static final int ADMOB_main=0x7f0b0019;
        public static final int ADMOB_prefs=0x7f0b0033;
        public static final int ADMobHelp=0x7f0b0041;
        public static final int ADMobImage=0x7f0b001e;
        public static final int adjust_height=0x7f0b000f;
        public static final int adjust_width=0x7f0b0010;
        public static final int big_image=0x7f0b001d;
        public static final int btn_close_help=0x7f0b0040;
        public static final int btn_grid_add_pref=0x7f0b003a;
        public static final int btn_grid_back=0x7f0b003b;
        public static final int btn_grid_save=0x7f0b003c;
        public static final int btn_grid_share=0x7f0b003d;
        public static final int btn_main_close=0x7f0b001a;
        public static final int btn_main_credits=0x7f0b001b;
        public static final int btn_prefs_backF=0x7f0b0030;
        public static final int btn_prefs_backT=0x7f0b0095;
        public static final int btn_prefs_saveF=0x7f0b0031;
        public static final int btn_prefs_saveT=0x7f0b0096;
        public static final int btn_prefs_shareP=0x7f0b0032;
        public static final int btn_prefs_shareT=0x7f0b0097;
        public static final int btn_settings_confirm=0x7f0b006f;
        public static final int btn_settings_confirm_chrono=0x7f0b0076;
        public static final int btn_settings_del=0x7f0b006e;
        public static final int btn_settings_del_chrono=0x7f0b0075;
        public static final int btn_time_add_prefT=0x7f0b0094;
        public static final int cards=0x7f0b0000;
        public static final int curl=0x7f0b0001;
        public static final int dialog_choose_info=0x7f0b0022;
        public static final int dialog_choose_store_app=0x7f0b0020;
        public static final int dialog_choose_store_pack=0x7f0b0021;
        public static final int dialog_choose_title=0x7f0b001f;
        public static final int dialog_confirmdelete_content=0x7f0b0024;
        public static final int dialog_confirmdelete_ok=0x7f0b0025;
        public static final int dialog_confirmdelete_title=0x7f0b0023;
        public static final int dialog_notinstalled_content=0x7f0b0027;
        public static final int dialog_notinstalled_delete=0x7f0b0029;
        public static final int dialog_notinstalled_ok=0x7f0b0028;
        public static final int dialog_notinstalled_title=0x7f0b0026;
        public static final int fade=0x7f0b0002;
        public static final int fan=0x7f0b0003;
        public static final int fav_empty_message=0x7f0b002a;
        public static final int flip=0x7f0b0004;
        public static final int fly=0x7f0b0005;
        public static final int grid=0x7f0b0035;
        public static final int gridF=0x7f0b002d;
        public static final int gridT=0x7f0b0093;
        public static final int grid_title=0x7f0b0034;
        public static final int grow=0x7f0b0006;
        public static final int helix=0x7f0b0007;
        public static final int help_bkg=0x7f0b003f;
        public static final int help_cb_gallery=0x7f0b0064;
        public static final int help_tv_gallery=0x7f0b0065;
        public static final int image_bkg=0x7f0b001c;
        public static final int installed_empty_message=0x7f0b0086;
        public static final int is_grid=0x7f0b0036;
        public static final int ivGridTile=0x7f0b003e;
        public static final int iv_big_gallery=0x7f0b004d;
        public static final int iv_big_save=0x7f0b0058;
        public static final int iv_big_send=0x7f0b005f;
        public static final int iv_digit_0=0x7f0b008d;
        public static final int iv_digit_1=0x7f0b008e;
        public static final int iv_digit_2=0x7f0b008f;
        public static final int iv_gallery_2=0x7f0b0044;
        public static final int iv_gallery_3=0x7f0b0046;
        public static final int iv_gallery_4=0x7f0b0048;
        public static final int iv_gallery_5=0x7f0b004a;
        public static final int iv_prefs_main=0x7f0b0013;
        public static final int iv_prefs_prew=0x7f0b002b;
        public static final int iv_save_2=0x7f0b0050;
        public static final int iv_save_3=0x7f0b0052;
        public static final int iv_save_4=0x7f0b0054;
        public static final int iv_save_5=0x7f0b0056;
        public static final int iv_send_2=0x7f0b005b;
        public static final int iv_send_3=0x7f0b005d;
        public static final int iv_store_link=0x7f0b0079;
        public static final int lay_btn_prefs=0x7f0b002f;
        public static final int lay_grid_btns=0x7f0b0038;
        public static final int lay_main=0x7f0b0016;
        public static final int lay_prefs_main=0x7f0b0012;
        public static final int lay_setting_chrono=0x7f0b0071;
        public static final int lay_setting_delete=0x7f0b0066;
        public static final int lay_setting_show=0x7f0b0062;
        public static final int lay_settings_prefs_btns=0x7f0b006d;
        public static final int lay_settings_prefs_chrono_btns=0x7f0b0074;
        public static final int lay_tassello_main=0x7f0b0088;
        public static final int list_installed=0x7f0b0087;
        public static final int list_not_installed=0x7f0b0091;
        public static final int main_tile_icon=0x7f0b0089;
        public static final int main_tile_info=0x7f0b008b;
        public static final int main_tile_info_dx_up=0x7f0b008c;
        public static final int main_tile_name=0x7f0b008a;
        public static final int none=0x7f0b0011;
        public static final int not_installed_empty_message=0x7f0b0090;
        public static final int pager=0x7f0b0018;
        public static final int rb_cat=0x7f0b006b;
        public static final int rb_date=0x7f0b006a;
        public static final int reverse_fly=0x7f0b0008;
        public static final int rg_category=0x7f0b0069;
        public static final int slide_in=0x7f0b0009;
        public static final int standard=0x7f0b000a;
        public static final int tab_gallery=0x7f0b0042;
        public static final int tab_info=0x7f0b007c;
        public static final int tab_send=0x7f0b0059;
        public static final int tab_settings=0x7f0b0060;
        public static final int tab_store=0x7f0b0078;
        public static final int tab_take_we=0x7f0b004e;
        public static final int tabs=0x7f0b0017;
        public static final int text=0x7f0b002c;
        public static final int tilt=0x7f0b000b;
        public static final int time_empty_message=0x7f0b0092;
        public static final int tv_chrono_main=0x7f0b0015;
        public static final int tv_enlarge=0x7f0b004c;
        public static final int tv_gallery_1=0x7f0b0043;
        public static final int tv_gallery_2=0x7f0b0045;
        public static final int tv_gallery_3=0x7f0b0047;
        public static final int tv_gallery_4=0x7f0b0049;
        public static final int tv_gallery_5=0x7f0b004b;
        public static final int tv_grid_descr=0x7f0b0039;
        public static final int tv_istr_btn_back=0x7f0b0083;
        public static final int tv_istr_btn_close=0x7f0b0084;
        public static final int tv_istr_btn_info=0x7f0b007e;
        public static final int tv_istr_btn_prefs=0x7f0b007f;
        public static final int tv_istr_btn_save=0x7f0b0080;
        public static final int tv_istr_btn_share=0x7f0b0081;
        public static final int tv_istr_btn_take=0x7f0b0082;
        public static final int tv_istr_prew=0x7f0b0085;
        public static final int tv_istr_welcome=0x7f0b007d;
        public static final int tv_prefs_bottom=0x7f0b0070;
        public static final int tv_prefs_bottom_chrono=0x7f0b0077;
        public static final int tv_prefs_main=0x7f0b0014;
        public static final int tv_prefs_prew=0x7f0b002e;
        public static final int tv_save_1=0x7f0b004f;
        public static final int tv_save_2=0x7f0b0051;
        public static final int tv_save_4=0x7f0b0055;
        public static final int tv_save_5=0x7f0b0057;
        public static final int tv_send_1=0x7f0b005a;
        public static final int tv_send_2=0x7f0b005c;
        public static final int tv_send_3=0x7f0b005e;
        public static final int tv_settings_clear=0x7f0b006c;
        public static final int tv_settings_clear_chrono=0x7f0b0073;
        public static final int tv_settings_spinner=0x7f0b0068;
        public static final int tv_settings_title=0x7f0b0061;
        public static final int tv_settings_title_chrono=0x7f0b0072;
        public static final int tv_settings_title_prefs=0x7f0b0067;
        public static final int tv_settings_title_show=0x7f0b0063;
        public static final int tv_store_rate_app=0x7f0b007a;
        public static final int tv_store_recommend=0x7f0b007b;
        public static final int tv_take_we_3=0x7f0b0053;
        public static final int twirl=0x7f0b000c;
        public static final int wave=0x7f0b000d;
        public static final int zipper=0x7f0b000e;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main_b=0x7f030000;
        public static final int big_image_lay=0x7f030001;
        public static final int dialog_choose=0x7f030002;
        public static final int dialog_confirmdelete=0x7f030003;
        public static final int dialog_notinstalled=0x7f030004;
        public static final int fav=0x7f030005;
        public static final int fav_time=0x7f030006;
        public static final int grid=0x7f030007;
        public static final int grid_tile=0x7f030008;
        public static final int help=0x7f030009;
        public static final int help_gallery=0x7f03000a;
        public static final int help_save=0x7f03000b;
        public static final int help_send=0x7f03000c;
        public static final int help_settings=0x7f03000d;
        public static final int help_store=0x7f03000e;
        public static final int help_welcome=0x7f03000f;
        public static final int installed=0x7f030010;
        public static final int main_tile=0x7f030011;
        public static final int not_installed=0x7f030012;
        public static final int time=0x7f030013;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f040000;
    }
    public static final class string {
        public static final int accept=0x7f090000;
        public static final int all_installed=0x7f090001;
        public static final int app_name=0x7f090002;
        public static final int bottom_note_gallery=0x7f090003;
        public static final int bottom_note_save=0x7f090004;
        public static final int bottom_note_send=0x7f090005;
        public static final int choose_close=0x7f090006;
        public static final int choose_info=0x7f090007;
        public static final int choose_store_app=0x7f090008;
        public static final int choose_store_pack=0x7f090009;
        public static final int chronology=0x7f09000a;
        public static final int common_android_wear_notification_needs_update_text=0x7f09000b;
        public static final int common_android_wear_update_text=0x7f09000c;
        public static final int common_android_wear_update_title=0x7f09000d;
        public static final int common_google_play_services_enable_button=0x7f09000e;
        public static final int common_google_play_services_enable_text=0x7f09000f;
        public static final int common_google_play_services_enable_title=0x7f090010;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f090011;
        public static final int common_google_play_services_install_button=0x7f090012;
        public static final int common_google_play_services_install_text_phone=0x7f090013;
        public static final int common_google_play_services_install_text_tablet=0x7f090014;
        public static final int common_google_play_services_install_title=0x7f090015;
        public static final int common_google_play_services_invalid_account_text=0x7f090016;
        public static final int common_google_play_services_invalid_account_title=0x7f090017;
        public static final int common_google_play_services_needs_enabling_title=0x7f090018;
        public static final int common_google_play_services_network_error_text=0x7f090019;
        public static final int common_google_play_services_network_error_title=0x7f09001a;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f09001b;
        public static final int common_google_play_services_notification_needs_update_title=0x7f09001c;
        public static final int common_google_play_services_notification_ticker=0x7f09001d;
        public static final int common_google_play_services_sign_in_failed_text=0x7f09001e;
        public static final int common_google_play_services_sign_in_failed_title=0x7f09001f;
        public static final int common_google_play_services_unknown_issue=0x7f090020;
        public static final int common_google_play_services_unsupported_text=0x7f090021;
        public static final int common_google_play_services_unsupported_title=0x7f090022;
        public static final int common_google_play_services_update_button=0x7f090023;
        public static final int common_google_play_services_update_text=0x7f090024;
        public static final int common_google_play_services_update_title=0x7f090025;
        public static final int common_open_on_phone=0x7f090026;
        public static final int common_signin_button_text=0x7f090027;
        public static final int common_signin_button_text_long=0x7f090028;
        public static final int commono_google_play_services_api_unavailable_text=0x7f090029;
        public static final int create_calendar_message=0x7f09002a;
        public static final int create_calendar_title=0x7f09002b;
        public static final int decline=0x7f09002c;
        public static final int del_dialog_title=0x7f09002d;
        public static final int desc_img=0x7f09002e;
        public static final int dialog_fav_not_avaiable_btn_delete=0x7f09002f;
        public static final int dialog_fav_not_avaiable_msg=0x7f090030;
        public static final int dialog_fav_not_avaiable_title=0x7f090031;
        public static final int dialog_recommend=0x7f090032;
        public static final int dialog_share=0x7f090033;
        public static final int ext_alias_name=0x7f090034;
        public static final int ext_pattern_name=0x7f090035;
        public static final int favourites=0x7f090036;
        public static final int go_to_play_store=0x7f090037;
        public static final int go_to_play_store_simle=0x7f090038;
        public static final int go_to_web_store=0x7f090039;
        public static final int go_to_web_store_simple=0x7f09003a;
        public static final int installed=0x7f09003b;
        public static final int istr_back=0x7f09003c;
        public static final int istr_close=0x7f09003d;
        public static final int istr_gallery_1=0x7f09003e;
        public static final int istr_gallery_2=0x7f09003f;
        public static final int istr_gallery_3=0x7f090040;
        public static final int istr_gallery_4=0x7f090041;
        public static final int istr_gallery_5=0x7f090042;
        public static final int istr_info=0x7f090043;
        public static final int istr_prefs=0x7f090044;
        public static final int istr_prew=0x7f090045;
        public static final int istr_save=0x7f090046;
        public static final int istr_save_1=0x7f090047;
        public static final int istr_save_2=0x7f090048;
        public static final int istr_save_3=0x7f090049;
        public static final int istr_save_4=0x7f09004a;
        public static final int istr_save_5=0x7f09004b;
        public static final int istr_send_1=0x7f09004c;
        public static final int istr_send_2=0x7f09004d;
        public static final int istr_send_3=0x7f09004e;
        public static final int istr_setting_camera=0x7f09004f;
        public static final int istr_setting_camera_info=0x7f090050;
        public static final int istr_setting_clear_favs_title=0x7f090051;
        public static final int istr_setting_confirm_prefs=0x7f090052;
        public static final int istr_setting_del_prefs=0x7f090053;
        public static final int istr_setting_des_prefs=0x7f090054;
        public static final int istr_setting_gallery=0x7f090055;
        public static final int istr_setting_gallery_info=0x7f090056;
        public static final int istr_setting_ord_title=0x7f090057;
        public static final int istr_setting_title=0x7f090058;
        public static final int istr_setting_title_prefs=0x7f090059;
        public static final int istr_setting_title_show=0x7f09005a;
        public static final int istr_share=0x7f09005b;
        public static final int istr_store=0x7f09005c;
        public static final int istr_store_vote=0x7f09005d;
        public static final int istr_take=0x7f09005e;
        public static final int istr_take_we_6=0x7f09005f;
        public static final int istr_welcome=0x7f090060;
        public static final int long_touch_info=0x7f090061;
        public static final int msg_prefs_del=0x7f090062;
        public static final int msg_prefs_del_all=0x7f090063;
        public static final int msg_prefs_no=0x7f090064;
        public static final int msg_prefs_ok=0x7f090065;
        public static final int msg_saved=0x7f090066;
        public static final int myLabel=0x7f090067;
        public static final int no_favourites=0x7f090068;
        public static final int no_time=0x7f090069;
        public static final int not_installed=0x7f09006a;
        public static final int nothig_installed=0x7f09006b;
        public static final int notinstalled=0x7f09006c;
        public static final int preview_item=0x7f09006d;
        public static final int preview_no_item=0x7f09006e;
        public static final int radio_cate_name=0x7f09006f;
        public static final int radio_cate_sett=0x7f090070;
        public static final int radio_date_name=0x7f090071;
        public static final int radio_date_sett=0x7f090072;
        public static final int recommend_text=0x7f090073;
        public static final int recommend_title=0x7f090074;
        public static final int replace_post=0x7f090075;
        public static final int replace_pre=0x7f090076;
        public static final int store_picture_message=0x7f090077;
        public static final int store_picture_title=0x7f090078;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int CheckBoxAppTheme=0x7f0a0002;
        public static final int RadioButtonAppTheme=0x7f0a0003;
        public static final int Theme_IAPTheme=0x7f0a0004;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize asp.aniemo.main.app:adSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes asp.aniemo.main.app:adSizes}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId asp.aniemo.main.app:adUnitId}</code></td><td></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name adSize
        */
        public static final int AdsAttrs_adSize=0;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name adSizes
        */
        public static final int AdsAttrs_adSizes=1;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name adUnitId
        */
        public static final int AdsAttrs_adUnitId=2;
        /** Attributes that can be used with a CustomButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CustomButton_buttonColor asp.aniemo.main.app:buttonColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CustomButton_cornerRadius asp.aniemo.main.app:cornerRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #CustomButton_shadowColor asp.aniemo.main.app:shadowColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CustomButton_shadowEnabled asp.aniemo.main.app:shadowEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #CustomButton_shadowHeight asp.aniemo.main.app:shadowHeight}</code></td><td></td></tr>
           </table>
           @see #CustomButton_buttonColor
           @see #CustomButton_cornerRadius
           @see #CustomButton_shadowColor
           @see #CustomButton_shadowEnabled
           @see #CustomButton_shadowHeight
         */
        public static final int[] CustomButton={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#buttonColor}
          attribute's value can be found in the {@link #CustomButton} array.

          @attr name asp.aniemo.main.app:buttonColor
        */
        public static final int CustomButton_buttonColor=1;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#cornerRadius}
          attribute's value can be found in the {@link #CustomButton} array.

          @attr name asp.aniemo.main.app:cornerRadius
        */
        public static final int CustomButton_cornerRadius=4;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#shadowColor}
          attribute's value can be found in the {@link #CustomButton} array.

          @attr name asp.aniemo.main.app:shadowColor
        */
        public static final int CustomButton_shadowColor=2;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#shadowEnabled}
          attribute's value can be found in the {@link #CustomButton} array.

          @attr name asp.aniemo.main.app:shadowEnabled
        */
        public static final int CustomButton_shadowEnabled=0;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#shadowHeight}
          attribute's value can be found in the {@link #CustomButton} array.

          @attr name asp.aniemo.main.app:shadowHeight
        */
        public static final int CustomButton_shadowHeight=3;
        /** Attributes that can be used with a JazzyListView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #JazzyListView_effect asp.aniemo.main.app:effect}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyListView_max_velocity asp.aniemo.main.app:max_velocity}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyListView_only_animate_fling asp.aniemo.main.app:only_animate_fling}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyListView_only_animate_new_items asp.aniemo.main.app:only_animate_new_items}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyListView_simulate_grid_with_list asp.aniemo.main.app:simulate_grid_with_list}</code></td><td></td></tr>
           </table>
           @see #JazzyListView_effect
           @see #JazzyListView_max_velocity
           @see #JazzyListView_only_animate_fling
           @see #JazzyListView_only_animate_new_items
           @see #JazzyListView_simulate_grid_with_list
         */
        public static final int[] JazzyListView={
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c
        };
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#effect}
          attribute's value can be found in the {@link #JazzyListView} array.

          @attr name asp.aniemo.main.app:effect
        */
        public static final int JazzyListView_effect=0;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#max_velocity}
          attribute's value can be found in the {@link #JazzyListView} array.

          @attr name asp.aniemo.main.app:max_velocity
        */
        public static final int JazzyListView_max_velocity=4;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#only_animate_fling}
          attribute's value can be found in the {@link #JazzyListView} array.

          @attr name asp.aniemo.main.app:only_animate_fling
        */
        public static final int JazzyListView_only_animate_fling=2;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#only_animate_new_items}
          attribute's value can be found in the {@link #JazzyListView} array.

          @attr name asp.aniemo.main.app:only_animate_new_items
        */
        public static final int JazzyListView_only_animate_new_items=1;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#simulate_grid_with_list}
          attribute's value can be found in the {@link #JazzyListView} array.

          @attr name asp.aniemo.main.app:simulate_grid_with_list
        */
        public static final int JazzyListView_simulate_grid_with_list=3;
        /** Attributes that can be used with a LoadingImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LoadingImageView_circleCrop asp.aniemo.main.app:circleCrop}</code></td><td></td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatio asp.aniemo.main.app:imageAspectRatio}</code></td><td></td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust asp.aniemo.main.app:imageAspectRatioAdjust}</code></td><td></td></tr>
           </table>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView={
            0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name asp.aniemo.main.app:circleCrop
        */
        public static final int LoadingImageView_circleCrop=2;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name asp.aniemo.main.app:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio=1;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name asp.aniemo.main.app:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        /** Attributes that can be used with a PagerSlidingTabStrip.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerColor asp.aniemo.main.app:pstsDividerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerPadding asp.aniemo.main.app:pstsDividerPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorColor asp.aniemo.main.app:pstsIndicatorColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorHeight asp.aniemo.main.app:pstsIndicatorHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsScrollOffset asp.aniemo.main.app:pstsScrollOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsShouldExpand asp.aniemo.main.app:pstsShouldExpand}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabBackground asp.aniemo.main.app:pstsTabBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabPaddingLeftRight asp.aniemo.main.app:pstsTabPaddingLeftRight}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsTextAllCaps asp.aniemo.main.app:pstsTextAllCaps}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineColor asp.aniemo.main.app:pstsUnderlineColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineHeight asp.aniemo.main.app:pstsUnderlineHeight}</code></td><td></td></tr>
           </table>
           @see #PagerSlidingTabStrip_pstsDividerColor
           @see #PagerSlidingTabStrip_pstsDividerPadding
           @see #PagerSlidingTabStrip_pstsIndicatorColor
           @see #PagerSlidingTabStrip_pstsIndicatorHeight
           @see #PagerSlidingTabStrip_pstsScrollOffset
           @see #PagerSlidingTabStrip_pstsShouldExpand
           @see #PagerSlidingTabStrip_pstsTabBackground
           @see #PagerSlidingTabStrip_pstsTabPaddingLeftRight
           @see #PagerSlidingTabStrip_pstsTextAllCaps
           @see #PagerSlidingTabStrip_pstsUnderlineColor
           @see #PagerSlidingTabStrip_pstsUnderlineHeight
         */
        public static final int[] PagerSlidingTabStrip={
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a
        };
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsDividerColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsDividerColor
        */
        public static final int PagerSlidingTabStrip_pstsDividerColor=2;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsDividerPadding}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsDividerPadding
        */
        public static final int PagerSlidingTabStrip_pstsDividerPadding=5;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsIndicatorColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsIndicatorColor
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor=0;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsIndicatorHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsIndicatorHeight
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsScrollOffset}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsScrollOffset
        */
        public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsShouldExpand}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsShouldExpand
        */
        public static final int PagerSlidingTabStrip_pstsShouldExpand=9;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsTabBackground}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsTabBackground
        */
        public static final int PagerSlidingTabStrip_pstsTabBackground=8;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsTabPaddingLeftRight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsTabPaddingLeftRight
        */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=6;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsTextAllCaps}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsTextAllCaps
        */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps=10;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsUnderlineColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsUnderlineColor
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor=1;
        /**
          <p>This symbol is the offset where the {@link asp.aniemo.main.app.R.attr#pstsUnderlineHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name asp.aniemo.main.app:pstsUnderlineHeight
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight=4;
    }
}
