package com.velmevio.natgames2015;

public final class R {
    public static final class array {
        public static final int basket_date = 0x7f050004;
        public static final int basket_gen = 0x7f050005;
        public static final int basket_match = 0x7f050006;
        public static final int committees = 0x7f050001;
        public static final int hotels = 0x7f050000;
        public static final int wres_categ = 0x7f050002;
        public static final int wres_date = 0x7f050003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int contact_name = 0x7f080000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
        public static final int spin_margin = 0x7f040004;
        public static final int sub_top_margin = 0x7f040003;
        public static final int top_margin = 0x7f040002;
    }
    public static final class drawable {
        public static final int basket_by_match = 0x7f020000;
        public static final int basket_progrs_btn = 0x7f020001;
        public static final int bg_spinner = 0x7f020002;
        public static final int bt_contactus = 0x7f020003;
        public static final int bt_locate = 0x7f020004;
        public static final int btn_acoom = 0x7f020005;
        public static final int btn_back = 0x7f020006;
        public static final int btn_basket = 0x7f020007;
        public static final int btn_committe = 0x7f020008;
        public static final int btn_exit = 0x7f020009;
        public static final int btn_home = 0x7f02000a;
        public static final int btn_locate = 0x7f02000b;
        public static final int btn_locate_venue = 0x7f02000c;
        public static final int btn_sub_home = 0x7f02000d;
        public static final int btn_venue = 0x7f02000e;
        public static final int btn_video = 0x7f02000f;
        public static final int btn_wrestling = 0x7f020010;
        public static final int home_bg = 0x7f020011;
        public static final int ic_launcher = 0x7f020012;
        public static final int indoor = 0x7f020013;
        public static final int med_bronze = 0x7f020014;
        public static final int med_gold = 0x7f020015;
        public static final int med_silver = 0x7f020016;
        public static final int medal_tally = 0x7f020017;
        public static final int poools = 0x7f020018;
        public static final int refresh = 0x7f020019;
        public static final int spin = 0x7f02001a;
        public static final int splash = 0x7f02001b;
        public static final int sub_bg = 0x7f02001c;
        public static final int view_by_person = 0x7f02001d;
        public static final int vview_by_hotel = 0x7f02001e;
        public static final int wres_bydate = 0x7f02001f;
        public static final int wres_categ = 0x7f020020;
        public static final int wres_result = 0x7f020021;
        public static final int wresl_fix = 0x7f020022;
    }
    public static final class id {
        public static final int RelativeLayout1 = 0x7f0a0000;
        public static final int action_settings = 0x7f0a0014;
        public static final int btnRefresh = 0x7f0a000d;
        public static final int btn_img = 0x7f0a0012;
        public static final int button1 = 0x7f0a0001;
        public static final int button2 = 0x7f0a0007;
        public static final int button3 = 0x7f0a0009;
        public static final int button4 = 0x7f0a000a;
        public static final int button5 = 0x7f0a000c;
        public static final int button6 = 0x7f0a000b;
        public static final int button7 = 0x7f0a0011;
        public static final int button8 = 0x7f0a0010;
        public static final int button9 = 0x7f0a000f;
        public static final int scroll1 = 0x7f0a0003;
        public static final int spinner1 = 0x7f0a0002;
        public static final int spinner2 = 0x7f0a0008;
        public static final int textView1 = 0x7f0a0004;
        public static final int textView2 = 0x7f0a0006;
        public static final int textView3 = 0x7f0a0005;
        public static final int textView4 = 0x7f0a0013;
        public static final int textView5 = 0x7f0a000e;
    }
    public static final class layout {
        public static final int activity_accommodation = 0x7f030000;
        public static final int activity_accommodation_person = 0x7f030001;
        public static final int activity_basket = 0x7f030002;
        public static final int activity_basket_by_date = 0x7f030003;
        public static final int activity_basket_by_match = 0x7f030004;
        public static final int activity_basket_match_inprogress = 0x7f030005;
        public static final int activity_basket_result = 0x7f030006;
        public static final int activity_committees = 0x7f030007;
        public static final int activity_contactus = 0x7f030008;
        public static final int activity_home = 0x7f030009;
        public static final int activity_medal_tally = 0x7f03000a;
        public static final int activity_splash_screen = 0x7f03000b;
        public static final int activity_venue = 0x7f03000c;
        public static final int activity_video = 0x7f03000d;
        public static final int activity_view_selector = 0x7f03000e;
        public static final int activity_wrestl_by_date = 0x7f03000f;
        public static final int activity_wrestle_by_categ = 0x7f030010;
        public static final int activity_wrestle_result = 0x7f030011;
        public static final int activity_wrestling = 0x7f030012;
    }
    public static final class menu {
        public static final int accommodation = 0x7f090000;
        public static final int accommodation_person = 0x7f090001;
        public static final int basket = 0x7f090002;
        public static final int basket_by_date = 0x7f090003;
        public static final int basket_by_match = 0x7f090004;
        public static final int basket_match_inprogress = 0x7f090005;
        public static final int basket_result = 0x7f090006;
        public static final int committees = 0x7f090007;
        public static final int contactus = 0x7f090008;
        public static final int home = 0x7f090009;
        public static final int medal_tally = 0x7f09000a;
        public static final int splash_screen = 0x7f09000b;
        public static final int venue = 0x7f09000c;
        public static final int video = 0x7f09000d;
        public static final int view_selector = 0x7f09000e;
        public static final int wrestl_by_date = 0x7f09000f;
        public static final int wrestle_by_categ = 0x7f090010;
        public static final int wrestle_result = 0x7f090011;
        public static final int wrestling = 0x7f090012;
    }
    public static final class string {
        public static final int action_settings = 0x7f060001;
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060002;
        public static final int title_activity_accommodation = 0x7f060003;
        public static final int title_activity_accommodation_person = 0x7f06000c;
        public static final int title_activity_basket = 0x7f060007;
        public static final int title_activity_basket_by_date = 0x7f060010;
        public static final int title_activity_basket_by_match = 0x7f060011;
        public static final int title_activity_basket_match_inprogress = 0x7f060013;
        public static final int title_activity_basket_result = 0x7f060012;
        public static final int title_activity_committees = 0x7f060005;
        public static final int title_activity_contactus = 0x7f060004;
        public static final int title_activity_medal_tally = 0x7f060014;
        public static final int title_activity_splash_screen = 0x7f06000a;
        public static final int title_activity_venue = 0x7f060006;
        public static final int title_activity_video = 0x7f060009;
        public static final int title_activity_view_selector = 0x7f06000b;
        public static final int title_activity_wrestl_by_date = 0x7f06000d;
        public static final int title_activity_wrestle_by_categ = 0x7f06000e;
        public static final int title_activity_wrestle_result = 0x7f06000f;
        public static final int title_activity_wrestling = 0x7f060008;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }
}
