package com.weldevel.imagelibrary;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int in_bottom_to_top = 2130772007;
        public static final int menuhide = 2130772008;
        public static final int menushow = 2130772009;
        public static final int out_bottom_to_top = 2130772015;

        private anim() {
        }
    }

    public static final class array {
        public static final int filters = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099686;
        public static final int hint_foreground_material_light = 2131099808;
        public static final int materialcolorpicker__blue = 2131100242;
        public static final int materialcolorpicker__green = 2131100243;
        public static final int materialcolorpicker__grey = 2131100244;
        public static final int materialcolorpicker__red = 2131100245;
        public static final int toptextcolor = 2131100346;
        public static final int white = 2131100354;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165928;
        public static final int activity_vertical_margin = 2131165929;
        public static final int bottom_banner_height = 2131165935;
        public static final int materialcolorpicker__activity_horizontal_margin = 2131166239;
        public static final int materialcolorpicker__activity_vertical_margin = 2131166240;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int b_day = 2131230958;
        public static final int back_arrow = 2131230960;
        public static final int back_press = 2131230961;
        public static final int bleft = 2131231051;
        public static final int couple = 2131231377;
        public static final int crop = 2131231379;
        public static final int custom_seakbar = 2131231383;
        public static final int draw = 2131231399;
        public static final int eraser_normal = 2131231478;
        public static final int eraser_seleced = 2131231479;
        public static final int gradiant_orange = 2131231729;
        public static final int heart = 2131231831;
        public static final int love = 2131232024;
        public static final int lsticker = 2131232086;
        public static final int materialcolorpicker__blue_progress = 2131232161;
        public static final int materialcolorpicker__green_progress = 2131232162;
        public static final int mback = 2131232163;
        public static final int pointer = 2131232539;
        public static final int press_backm = 2131232540;
        public static final int quotes = 2131232546;
        public static final int red_progress = 2131232557;
        public static final int redo_pressed = 2131232559;
        public static final int romentic = 2131232569;
        public static final int rotate = 2131232570;
        public static final int seekbar_fill = 2131232580;
        public static final int seekbar_unfill = 2131232581;
        public static final int sticker_bg = 2131232677;
        public static final int sticker_delete = 2131232678;
        public static final int sticker_rotate = 2131232685;
        public static final int text = 2131232755;
        public static final int top_bg = 2131232809;
        public static final int undo_pressed = 2131232813;
        public static final int yd_image_tx = 2131232920;

        private drawable() {
        }
    }

    public static final class id {
        public static final int apply = 2131361947;
        public static final int back = 2131361956;
        public static final int back_btn = 2131361957;
        public static final int back_to_main = 2131361958;
        public static final int back_to_type = 2131361959;
        public static final int banner = 2131361963;
        public static final int banner_flipper = 2131361966;
        public static final int blueSeekBar = 2131361979;
        public static final int blueToolTip = 2131361980;
        public static final int bottom_gallery = 2131361989;
        public static final int btn_crop = 2131362012;
        public static final int btn_paint = 2131362013;
        public static final int btn_rotate = 2131362014;
        public static final int btn_stickers = 2131362015;
        public static final int btn_text = 2131362016;
        public static final int check_auto_newline = 2131362152;
        public static final int codHex = 2131362176;
        public static final int colorView = 2131362188;
        public static final int color_panel_more = 2131362190;
        public static final int color_panel_view = 2131362191;
        public static final int crop_panel = 2131362246;
        public static final int custom_paint_view = 2131362250;
        public static final int filter_group = 2131362389;
        public static final int flipper = 2131362405;
        public static final int greenSeekBar = 2131362438;
        public static final int greenToolTip = 2131362439;
        public static final int grid = 2131362440;
        public static final int icon = 2131362470;
        public static final int img = 2131362583;
        public static final int main_image = 2131362688;
        public static final int okColorButton = 2131362800;
        public static final int paint_color_list = 2131362826;
        public static final int paint_eraser = 2131362827;
        public static final int paint_thumb = 2131362828;
        public static final int ratio_list_group = 2131362877;
        public static final int redSeekBar = 2131362935;
        public static final int redToolTip = 2131362936;
        public static final int redo_btn = 2131362939;
        public static final int redo_uodo_panel = 2131362940;
        public static final int rotate_bar = 2131362994;
        public static final int rotate_panel = 2131362995;
        public static final int save_btn = 2131363021;
        public static final int smooth_value_bar = 2131363098;
        public static final int sticker_panel = 2131363166;
        public static final int stickers_list = 2131363170;
        public static final int stickers_type_list = 2131363171;
        public static final int stoke_width_seekbar = 2131363174;
        public static final int text = 2131363211;
        public static final int text_color = 2131363244;
        public static final int text_input = 2131363245;
        public static final int text_sticker_panel = 2131363249;
        public static final int title = 2131363288;
        public static final int top = 2131363297;
        public static final int uodo_btn = 2131363344;
        public static final int white_skin_value_bar = 2131363408;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_image_edit = 2131558446;
        public static final int activity_main = 2131558453;
        public static final int bucketitem = 2131558484;
        public static final int fragment_edit_image_add_text = 2131558532;
        public static final int fragment_edit_image_beauty = 2131558533;
        public static final int fragment_edit_image_crop = 2131558534;
        public static final int fragment_edit_image_fliter = 2131558535;
        public static final int fragment_edit_image_main_menu = 2131558536;
        public static final int fragment_edit_image_rotate = 2131558537;
        public static final int fragment_edit_image_sticker_type = 2131558538;
        public static final int fragment_edit_paint = 2131558539;
        public static final int gallery = 2131558556;
        public static final int galleryimages = 2131558557;
        public static final int imagegallery = 2131558560;
        public static final int imageitem = 2131558561;
        public static final int materialcolorpicker__layout_color_picker = 2131558631;
        public static final int materialcolorpicker__layout_color_picker_old_android = 2131558632;
        public static final int view_color_more_panel = 2131558732;
        public static final int view_color_panel = 2131558733;
        public static final int view_set_stoke_width = 2131558735;
        public static final int view_sticker_item = 2131558736;
        public static final int view_sticker_type_item = 2131558737;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886116;
        public static final int apply = 2131886120;
        public static final int auto_newline = 2131886122;
        public static final int handing = 2131886252;
        public static final int images = 2131886256;
        public static final int input_hint = 2131886260;
        public static final int materialcolorpicker__btnSelectColor = 2131886312;
        public static final int materialcolorpicker__errHex = 2131886313;
        public static final int more = 2131886315;
        public static final int no_choose = 2131886359;
        public static final int no_images = 2131886362;
        public static final int save = 2131886424;
        public static final int save_error = 2131886425;
        public static final int saving_image = 2131886428;
        public static final int smooth = 2131886438;
        public static final int white_skin = 2131886463;

        private string() {
        }
    }

    public static final class style {
        public static final int popwin_anim_style = 2131952720;

        private style() {
        }
    }
}
