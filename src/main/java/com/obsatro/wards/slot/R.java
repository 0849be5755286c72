package com.obsatro.wards.slot;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int push_bottom_in=0x7f040000;
        public static final int push_bottom_out=0x7f040001;
        public static final int push_top_in=0x7f040002;
        public static final int push_top_out=0x7f040003;
    }
    public static final class drawable {
        public static final int bg_bottom=0x7f020000;
        public static final int bg_mid_black=0x7f020001;
        public static final int bg_mid_red=0x7f020002;
        public static final int bg_top=0x7f020003;
        public static final int big_bg=0x7f020004;
        public static final int button_default1=0x7f020005;
        public static final int button_down1=0x7f020006;
        public static final int button_start=0x7f020007;
        public static final int button_start_normal=0x7f020008;
        public static final int button_start_pressed=0x7f020009;
        public static final int gradient=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int layout_bg=0x7f02000d;
        public static final int lottery_count_bg=0x7f02000e;
        public static final int prize_gold_100=0x7f02001b;
        public static final int prize_gold_1000=0x7f02001c;
        public static final int prize_gold_500=0x7f02001d;
        public static final int prize_tel_100=0x7f02001e;
        public static final int prize_tel_50=0x7f02001f;
        public static final int text_bg=0x7f020021;
        public static final int text_bg_box=0x7f020022;
        public static final int wheel_bg=0x7f020023;
        public static final int wheel_bg_box=0x7f020024;
        public static final int wheel_val=0x7f020025;
    }
    public static final class id {
        public static final int btn_mix=0x7f090016;
        public static final int lottery_count_text=0x7f090017;
        public static final int menu_settings=0x7f090018;
        public static final int slot_1=0x7f09000f;
        public static final int slot_2=0x7f090010;
        public static final int slot_3=0x7f090011;
        public static final int tip_text1=0x7f090013;
        public static final int tip_text2=0x7f090014;
        public static final int tip_text3=0x7f090015;
        public static final int viewfli=0x7f090012;
    }
    public static final class layout {
        public static final int activity_test=0x7f030000;
        public static final int slot_machine_layout=0x7f030004;
    }
    public static final class menu {
        public static final int activity_test=0x7f080000;
    }
    public static final class raw {
        public static final int lost=0x7f050000;
        public static final int machine_start=0x7f050001;
        public static final int start=0x7f050002;
        public static final int stop=0x7f050003;
        public static final int win=0x7f050004;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int Dialog_NoTitle=0x7f060003;
        public static final int viewFlipper_textView=0x7f060002;
    }
}
