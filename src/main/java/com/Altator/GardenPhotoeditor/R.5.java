package com.Altator.GardenPhotoeditor;

/** Application resource IDs. */
public final class R {

    public static final class menu {
        private menu() {}
        public static final int activity_main_drawer = 2131623936;
        public static final int activity_pick_image = 2131623937;
    }
    public static final class mipmap {
        private mipmap() {}
        public static final int icon = 2131689472;
    }
    public static final class raw {
        private raw() {}
        public static final int song_1 = 2131820552;
        public static final int song_2 = 2131820553;
        public static final int song_3 = 2131820554;
        public static final int watermark = 2131820555;
    }
    public static final class string {
        private string() {}
        public static final int Kotlins_api = 2131886080;
        public static final int Kotlins_key = 2131886081;
        public static final int ONESIGNAL_APP_ID = 2131886082;
        public static final int about_text = 2131886110;
        public static final int about_title = 2131886111;
        public static final int action_sort = 2131886112;
        public static final int alert_ok_button = 2131886113;
        public static final int alert_title_failure = 2131886114;
        public static final int app_name = 2131886116;
        public static final int app_not_available = 2131886117;
        public static final int app_openad = 2131886118;
        public static final int artist_name = 2131886121;
        public static final int back_m = 2131886123;
        public static final int back_msg = 2131886124;
        public static final int bad_extension_error = 2131886125;
        public static final int banner_id = 2131886126;
        public static final int cancel = 2131886129;
        public static final int cant_find_whatsapp_dir = 2131886130;
        public static final int canvas_text_color = 2131886131;
        public static final int canvas_text_enter_text = 2131886132;
        public static final int canvas_text_hint = 2131886133;
        public static final int category_image_ratio = 2131886134;
        public static final int chingari_app_name = 2131886138;
        public static final int collage_lib_delete_message = 2131886141;
        public static final int crop__pick_error = 2131886161;
        public static final int cut_inside = 2131886170;
        public static final int cut_outside = 2131886171;
        public static final int delete = 2131886172;
        public static final int delete_tmp_error = 2131886173;
        public static final int developer_account_link = 2131886175;
        public static final int directory = 2131886176;
        public static final int directory1 = 2131886177;
        public static final int do_u_want_to_dlt = 2131886178;
        public static final int do_u_want_to_download_media_from_pvt = 2131886179;
        public static final int download = 2131886180;
        public static final int download_complete = 2131886181;
        public static final int download_from_private_account = 2131886182;
        public static final int download_started = 2131886183;
        public static final int download_stories = 2131886184;
        public static final int downloadin_video = 2131886185;
        public static final int downloading = 2131886186;
        public static final int downloading_text = 2131886187;
        public static final int drawer_close = 2131886188;
        public static final int drawer_open = 2131886189;
        public static final int duration = 2131886190;
        public static final int effect_parameter_bundle_name = 2131886191;
        public static final int enter_url = 2131886192;
        public static final int enter_valid_url = 2131886193;
        public static final int facebook_app_name = 2131886238;
        public static final int failed_text = 2131886239;
        public static final int file_deleted = 2131886244;
        public static final int gallery = 2131886245;
        public static final int gallery_lib_max = 2131886246;
        public static final int gallery_name = 2131886247;
        public static final int gallery_no_more = 2131886248;
        public static final int gallery_select_an_album = 2131886249;
        public static final int gallery_select_one = 2131886250;
        public static final int getting_downloading_link = 2131886251;
        public static final int id_app_ads = 2131886255;
        public static final int images = 2131886256;
        public static final int import_error = 2131886257;
        public static final int import_img_warning = 2131886258;
        public static final int importing_image = 2131886259;
        public static final int insta_app_name = 2131886261;
        public static final int interstitial = 2131886262;
        public static final int josh_app_name = 2131886264;
        public static final int kilobyte = 2131886265;
        public static final int label_select_video = 2131886267;
        public static final int likee_app_name = 2131886268;
        public static final int loading_image = 2131886269;
        public static final int login = 2131886274;
        public static final int lost_your_internet_connection = 2131886275;
        public static final int mail = 2131886291;
        public static final int megabyte = 2131886314;
        public static final int more_app_name = 2131886316;
        public static final int more_app_tag = 2131886317;
        public static final int msg_no_item = 2131886318;
        public static final int mxtakatak_app_name = 2131886355;
        public static final int native_ads = 2131886356;
        public static final int no = 2131886357;
        public static final int no_app_installed = 2131886358;
        public static final int no_extension_error = 2131886360;
        public static final int no_files_found = 2131886361;
        public static final int no_internet_connection = 2131886363;
        public static final int no_media_on_tweet = 2131886364;
        public static final int no_net_conn = 2131886365;
        public static final int no_result_found = 2131886366;
        public static final int no_space_error = 2131886367;
        public static final int no_unique_filename = 2131886368;
        public static final int over_text_limit = 2131886378;
        public static final int paste = 2131886380;
        public static final int paste_link = 2131886381;
        public static final int permission_Camera = 2131886386;
        public static final int permission_guide = 2131886387;
        public static final int permission_write_ex_storage = 2131886391;
        public static final int pick_image_intent_chooser_title = 2131886392;
        public static final int play_error = 2131886393;
        public static final int please_try_again = 2131886394;
        public static final int policy_url = 2131886395;
        public static final int preview_text = 2131886396;
        public static final int rate_app_name = 2131886397;
        public static final int rating_dialog_cancel = 2131886398;
        public static final int rating_dialog_experience = 2131886399;
        public static final int rating_dialog_feedback_title = 2131886400;
        public static final int rating_dialog_maybe_later = 2131886401;
        public static final int rating_dialog_never = 2131886402;
        public static final int rating_dialog_submit = 2131886403;
        public static final int rating_dialog_suggestions = 2131886404;
        public static final int rating_promote = 2131886405;
        public static final int rating_text_1 = 2131886406;
        public static final int rating_text_4 = 2131886407;
        public static final int rating_text_5 = 2131886408;
        public static final int rating_title_1 = 2131886409;
        public static final int rating_title_2 = 2131886410;
        public static final int rating_title_3 = 2131886411;
        public static final int rating_title_4 = 2131886412;
        public static final int rating_title_5 = 2131886413;
        public static final int read_error = 2131886414;
        public static final int redoing = 2131886415;
        public static final int reward_in = 2131886416;
        public static final int s1 = 2131886417;
        public static final int s2 = 2131886418;
        public static final int s3 = 2131886419;
        public static final int s4 = 2131886420;
        public static final int s5 = 2131886421;
        public static final int s6 = 2131886422;
        public static final int s7 = 2131886423;
        public static final int save = 2131886424;
        public static final int saved_files = 2131886426;
        public static final int saved_to = 2131886427;
        public static final int select_images = 2131886430;
        public static final int share = 2131886431;
        public static final int share_app_message = 2131886432;
        public static final int share_app_name = 2131886433;
        public static final int share_image_via = 2131886434;
        public static final int share_txt = 2131886435;
        public static final int sharechat_app_name = 2131886436;
        public static final int short_seconds = 2131886437;
        public static final int sticker_choose_limit = 2131886440;
        public static final int sticker_items_selected = 2131886441;
        public static final int sticker_items_selected_zero = 2131886442;
        public static final int stories = 2131886443;
        public static final int tap_to_select = 2131886444;
        public static final int text_images = 2131886445;
        public static final int text_title_activity_album = 2131886446;
        public static final int text_title_dialog_sort_by_album = 2131886447;
        public static final int text_title_dialog_sort_by_photo = 2131886448;
        public static final int tiktok_app_name = 2131886449;
        public static final int toast_cannot_retrieve_selected_video = 2131886450;
        public static final int too_small_error = 2131886451;
        public static final int trimming_progress = 2131886452;
        public static final int try_again = 2131886453;
        public static final int twitter_app_name = 2131886454;
        public static final int undoing = 2131886455;
        public static final int videos = 2131886456;
        public static final int view_stories = 2131886457;
        public static final int wallpaper_image_ratio_rectangle = 2131886458;
        public static final int wallpaper_image_ratio_square = 2131886459;
        public static final int whatsapp = 2131886460;
        public static final int whatsapp_app_name = 2131886461;
        public static final int whatsapp_not_installed = 2131886462;
        public static final int write_error = 2131886464;
        public static final int yes = 2131886465;
    }
    public static final class style {
        private style() {}
        public static final int AppBaseTheme = 2131951627;
        public static final int AppTheme = 2131951628;
        public static final int AppTheme_AdAttribution = 2131951629;
        public static final int AppTheme_NoActionBar = 2131951630;
        public static final int AppTheme_PrimaryAccent = 2131951631;
        public static final int AppTheme_WhiteAccent = 2131951632;
        public static final int CustomDialog = 2131951897;
        public static final int MySeekBar1 = 2131951927;
        public static final int MySeekBar2 = 2131951928;
        public static final int MySeekBar3 = 2131951929;
        public static final int MyTabLayoutTextAppearance = 2131951930;
        public static final int SCBSwitch = 2131951962;
        public static final int SlidingDialogAnimation = 2131952013;
        public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131952173;
        public static final int ToolbarColoredBackArrow = 2131952356;
        public static final int UploadDialog = 2131952357;
        public static final int canvas_text_toolbar_button_style = 2131952706;
        public static final int collage_footer_context_imagebutton_style1 = 2131952707;
        public static final int collage_footer_imagebutton_style = 2131952708;
        public static final int collage_footer_imagebutton_style1 = 2131952709;
        public static final int collage_ratio_button_style = 2131952710;
        public static final int dialog_style = 2131952711;
        public static final int effect_footer_imagebutton_style = 2131952712;
        public static final int effect_footer_imagebutton_style1 = 2131952713;
        public static final int effect_header_button_style = 2131952714;
        public static final int effect_seek_bar_style = 2131952715;
        public static final int gallery_tool_text_style = 2131952716;
        public static final int mirror_button_style = 2131952717;
        public static final int mirror_footer_imagebutton_style = 2131952718;
        public static final int mirror_shape_style = 2131952719;
    }
    public static final class styleable {
        private styleable() {}
        public static final int[] ButtonBarContainerTheme = {
            2130969421, 2130969422
        };
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static final int[] CustomTextView = {
            2130969116
        };
        public static final int CustomTextView_fontName = 0;
        public static final int[] IconView = {
            2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026,
            2130969027, 2130969028
        };
        public static final int IconView_eiv_animationDuration = 0;
        public static final int IconView_eiv_color = 1;
        public static final int IconView_eiv_colorIntermediate = 2;
        public static final int IconView_eiv_colorLess = 3;
        public static final int IconView_eiv_colorMore = 4;
        public static final int IconView_eiv_padding = 5;
        public static final int IconView_eiv_roundedCorners = 6;
        public static final int IconView_eiv_switchColor = 7;
        public static final int[] LoadingView = {
            2130969328
        };
        public static final int LoadingView_loading_renderer = 0;
        public static final int[] PreviewImageView = {
            2130969350, 2130969365
        };
        public static final int PreviewImageView_mHeight = 0;
        public static final int PreviewImageView_mWidth = 1;
        public static final int[] ProportionalRelativeLayout = {
            2130969569, 2130969570
        };
        public static final int ProportionalRelativeLayout_scaleProportionalHeight = 0;
        public static final int ProportionalRelativeLayout_scaleProportionalWidth = 1;
        public static final int[] ScaleCardLayout = {
            2130968640, 2130968641
        };
        public static final int ScaleCardLayout_aspectRatioHeight = 0;
        public static final int ScaleCardLayout_aspectRatioWidth = 1;
        public static final int[] StickerView = {
            2130968686, 2130968687, 2130968709, 2130969638, 2130969641
        };
        public static final int StickerView_borderAlpha = 0;
        public static final int StickerView_borderColor = 1;
        public static final int StickerView_bringToFrontCurrentSticker = 2;
        public static final int StickerView_showBorder = 3;
        public static final int StickerView_showIcons = 4;
        public static final int[] TextViewOutline = {
            16843105, 16843106, 16843107, 16843108, 2130969486, 2130969487
        };
        public static final int TextViewOutline_android_shadowColor = 0;
        public static final int TextViewOutline_android_shadowDx = 1;
        public static final int TextViewOutline_android_shadowDy = 2;
        public static final int TextViewOutline_android_shadowRadius = 3;
        public static final int TextViewOutline_outlineColor = 4;
        public static final int TextViewOutline_outlineSize = 5;
        public static final int[] TintableImageView = {
            2130969843
        };
        public static final int TintableImageView_tint1 = 0;
        public static final int[] VerticalSlidingPanel = {
            2130969000, 2130969076, 2130969084, 2130969489, 2130969499, 2130969502,
            2130969609
        };
        public static final int VerticalSlidingPanel_dragView = 0;
        public static final int VerticalSlidingPanel_fadeColor = 1;
        public static final int VerticalSlidingPanel_flingVelocity = 2;
        public static final int VerticalSlidingPanel_overlay = 3;
        public static final int VerticalSlidingPanel_panelHeight = 4;
        public static final int VerticalSlidingPanel_parallaxOffset = 5;
        public static final int VerticalSlidingPanel_shadowHeight = 6;
        public static final int[] ViewSizeCalculate = {
            2130968972, 2130969140, 2130969915
        };
        public static final int ViewSizeCalculate_datumRatio = 0;
        public static final int ViewSizeCalculate_heightRatio = 1;
        public static final int ViewSizeCalculate_widthRatio = 2;
    }
    public static final class xml {
        private xml() {}
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int network_security_config = 2132082691;
        public static final int provider_path = 2132082692;
    }
}
