package github.leavesczy.matisse;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int matisse_navigation_bar_dark_icons = 2131034114;
        public static int matisse_status_bar_dark_icons = 2131034115;

        private bool() {
        }
    }

    public static final class color {
        public static int matisse_bottom_navigation_bar_background_color = 2131100526;
        public static int matisse_capture_item_background_color = 2131100527;
        public static int matisse_capture_item_icon_color = 2131100528;
        public static int matisse_check_box_circle_color = 2131100529;
        public static int matisse_check_box_circle_color_if_disable = 2131100530;
        public static int matisse_check_box_circle_fill_color = 2131100531;
        public static int matisse_check_box_text_color = 2131100532;
        public static int matisse_circular_loading_color = 2131100533;
        public static int matisse_dropdown_menu_background_color = 2131100534;
        public static int matisse_dropdown_menu_text_color = 2131100535;
        public static int matisse_main_page_background_color = 2131100536;
        public static int matisse_media_item_background_color = 2131100537;
        public static int matisse_media_item_scrim_color_when_selected = 2131100538;
        public static int matisse_media_item_scrim_color_when_unselected = 2131100539;
        public static int matisse_navigation_bar_color = 2131100540;
        public static int matisse_preview_page_back_text_color = 2131100541;
        public static int matisse_preview_page_background_color = 2131100542;
        public static int matisse_preview_page_bottom_navigation_bar_background_color = 2131100543;
        public static int matisse_preview_page_sure_text_color = 2131100544;
        public static int matisse_preview_page_sure_text_color_if_disable = 2131100545;
        public static int matisse_preview_text_color = 2131100546;
        public static int matisse_preview_text_color_if_disable = 2131100547;
        public static int matisse_status_bar_color = 2131100548;
        public static int matisse_sure_text_color = 2131100549;
        public static int matisse_sure_text_color_if_disable = 2131100550;
        public static int matisse_top_bar_background_color = 2131100551;
        public static int matisse_top_bar_icon_color = 2131100552;
        public static int matisse_top_bar_text_color = 2131100553;
        public static int matisse_video_icon_color = 2131100554;
        public static int matisse_video_view_page_background_color = 2131100555;

        private color() {
        }
    }

    public static final class id {
        public static int videoView = 2131297266;

        private id() {
        }
    }

    public static final class integer {
        public static int matisse_image_span_count = 2131361838;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_matisse_video_view = 2131492894;

        private layout() {
        }
    }

    public static final class string {
        public static int matisse_back = 2131755762;
        public static int matisse_camera_permission_denied = 2131755763;
        public static int matisse_cannot_select_both_picture_and_video_at_the_same_time = 2131755764;
        public static int matisse_default_bucket_name = 2131755765;
        public static int matisse_limit_the_number_of_media = 2131755766;
        public static int matisse_no_apps_support_take_picture = 2131755767;
        public static int matisse_preview = 2131755768;
        public static int matisse_read_media_permission_denied = 2131755769;
        public static int matisse_sure = 2131755770;
        public static int matisse_write_external_storage_permission_denied = 2131755771;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Matisse = 2131821206;
        public static int Theme_Matisse_Capture = 2131821207;
        public static int Theme_Matisse_VideoView = 2131821208;

        private style() {
        }
    }
}
