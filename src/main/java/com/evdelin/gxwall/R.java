package com.evdelin.gxwall;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int black = 2131099681;

        public static int purple_200 = 2131100625;

        public static int purple_500 = 2131100626;

        public static int purple_700 = 2131100627;

        public static int teal_200 = 2131100650;

        public static int teal_700 = 2131100651;

        public static int white = 2131100673;
    }
    public static final class drawable {
        private drawable() {}

        public static int chat_bg = 2131230856;

        public static int ic_add = 2131231122;

        public static int ic_add_full = 2131231123;

        public static int ic_add_goods = 2131231124;

        public static int ic_add_work_order = 2131231125;

        public static int ic_address_line = 2131231126;

        public static int ic_alipay = 2131231127;

        public static int ic_arrow_down = 2131231129;

        public static int ic_arrow_down_black = 2131231130;

        public static int ic_arrow_right_black = 2131231131;

        public static int ic_arrow_right_blue = 2131231132;

        public static int ic_arrow_right_gray = 2131231133;

        public static int ic_arrow_top = 2131231134;

        public static int ic_bandwidth = 2131231136;

        public static int ic_bank_card = 2131231137;

        public static int ic_camera_white = 2131231145;

        public static int ic_chat_num = 2131231146;

        public static int ic_check_circle = 2131231148;

        public static int ic_checkbox_checked = 2131231149;

        public static int ic_checkbox_round_checked = 2131231150;

        public static int ic_checkbox_round_uncheck = 2131231151;

        public static int ic_checkbox_unchecked = 2131231152;

        public static int ic_clear = 2131231153;

        public static int ic_collect = 2131231157;

        public static int ic_copy_link = 2131231158;

        public static int ic_delete = 2131231159;

        public static int ic_edit_gray = 2131231161;

        public static int ic_energy = 2131231162;

        public static int ic_error = 2131231163;

        public static int ic_exchange = 2131231164;

        public static int ic_exchange_line = 2131231165;

        public static int ic_eye_close = 2131231166;

        public static int ic_eye_open = 2131231167;

        public static int ic_fhfs = 2131231168;

        public static int ic_flash = 2131231169;

        public static int ic_gallery = 2131231170;

        public static int ic_grey_tip = 2131231171;

        public static int ic_image_remove = 2131231172;

        public static int ic_info = 2131231173;

        public static int ic_launcher_background = 2131231175;

        public static int ic_launcher_foreground = 2131231176;

        public static int ic_location = 2131231177;

        public static int ic_location_grey = 2131231178;

        public static int ic_logo = 2131231179;

        public static int ic_money = 2131231182;

        public static int ic_money_has_pay = 2131231183;

        public static int ic_nav_back = 2131231195;

        public static int ic_num_plus = 2131231196;

        public static int ic_num_reduce = 2131231197;

        public static int ic_pay_close = 2131231201;

        public static int ic_pay_suc = 2131231202;

        public static int ic_play = 2131231203;

        public static int ic_promotion = 2131231204;

        public static int ic_profile_demand = 2131231205;

        public static int ic_profile_order = 2131231206;

        public static int ic_profile_purchased = 2131231207;

        public static int ic_profile_sold = 2131231208;

        public static int ic_profile_supply = 2131231209;

        public static int ic_publish_icon1 = 2131231210;

        public static int ic_publish_icon2 = 2131231211;

        public static int ic_publish_icon3 = 2131231212;

        public static int ic_publish_icon4 = 2131231213;

        public static int ic_publish_icon5 = 2131231214;

        public static int ic_question = 2131231215;

        public static int ic_recharge_record = 2131231216;

        public static int ic_referer = 2131231217;

        public static int ic_refresh_blue = 2131231218;

        public static int ic_refresh_white = 2131231219;

        public static int ic_report = 2131231220;

        public static int ic_search_gray = 2131231222;

        public static int ic_settings = 2131231224;

        public static int ic_share = 2131231225;

        public static int ic_shopping_car = 2131231226;

        public static int ic_spge = 2131231227;

        public static int ic_star_gray = 2131231228;

        public static int ic_star_orange = 2131231229;

        public static int ic_star_yellow = 2131231230;

        public static int ic_suc = 2131231231;

        public static int ic_tab_demand = 2131231232;

        public static int ic_tab_demand_sel = 2131231233;

        public static int ic_tab_message = 2131231234;

        public static int ic_tab_message_sel = 2131231235;

        public static int ic_tab_profile = 2131231236;

        public static int ic_tab_profile_sel = 2131231237;

        public static int ic_tab_publish = 2131231238;

        public static int ic_tab_supply = 2131231239;

        public static int ic_tab_supply_sel = 2131231240;

        public static int ic_thumb = 2131231241;

        public static int ic_tip_blue = 2131231242;

        public static int ic_tip_orange = 2131231243;

        public static int ic_to = 2131231244;

        public static int ic_tri_down = 2131231245;

        public static int ic_un_collect = 2131231246;

        public static int ic_wallet_pay = 2131231258;

        public static int ic_wechat = 2131231259;

        public static int ic_wechat_white = 2131231260;

        public static int ic_withdraw_record = 2131231261;

        public static int ic_wx_circle = 2131231262;

        public static int ic_wx_share = 2131231263;

        public static int ic_wxpay = 2131231264;

        public static int img_pub_close = 2131231265;

        public static int img_pub_demand_bg = 2131231266;

        public static int img_pub_demand_icon = 2131231267;

        public static int img_pub_supply_bg = 2131231268;

        public static int img_pub_supply_icon = 2131231269;

        public static int img_pub_title = 2131231270;

        public static int img_welcome_login = 2131231271;

        public static int shape_grey_bg = 2131231398;

        public static int shape_top_corner = 2131231399;
    }
    public static final class id {
        private id() {}

        public static int baidu = 2131296363;

        public static int gaode = 2131296662;

        public static int llSend = 2131296781;

        public static int mapLayout = 2131296786;

        public static int tencent = 2131297183;

        public static int tvAddress = 2131297239;

        public static int tvCity = 2131297241;

        public static int tvSend = 2131297244;
    }
    public static final class layout {
        private layout() {}

        public static int activity_location = 2131492893;

        public static int dialog_map_chooser = 2131493010;
    }
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
    }
    public static final class string {
        private string() {}

        public static int app_name = 2131755395;

        public static int demand = 2131755577;

        public static int message = 2131755772;

        public static int profile = 2131755879;

        public static int publish = 2131755890;

        public static int supply = 2131755958;
    }
    public static final class style {
        private style() {}

        public static int Theme_GxWall = 2131821128;

        public static int Theme_TUIBaseTheme = 2131821209;
    }
    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131951616;

        public static int data_extraction_rules = 2131951617;

        public static int file_provider_paths = 2131951619;

        public static int network_security_config = 2131951620;
    }
}
