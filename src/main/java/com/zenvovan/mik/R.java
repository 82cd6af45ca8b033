package com.zenvovan.mik;

public final class R {
    public static final class attr {
        public static final int animationBitmapFormat=0x7f010001;
        public static final int orientation=0x7f010000;
    }
    public static final class drawable {
        public static final int actionbg=0x7f020000;
        public static final int announcesimg=0x7f020001;
        public static final int button_selector=0x7f020002;
        public static final int buttonborder=0x7f020003;
        public static final int contactusimg=0x7f020004;
        public static final int ediitext_bg_and_border=0x7f020005;
        public static final int gesture=0x7f020006;
        public static final int ic_action_search=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int icon_calendar=0x7f020009;
        public static final int icon_home=0x7f02000a;
        public static final int icon_profile=0x7f02000b;
        public static final int icon_settings=0x7f02000c;
        public static final int kittu=0x7f02000d;
        public static final int large=0x7f02000e;
        public static final int low_fing=0x7f02000f;
        public static final int lsplash=0x7f020010;
        public static final int mainbg=0x7f020011;
        public static final int menu=0x7f020012;
        public static final int menubg=0x7f020013;
        public static final int mik=0x7f020014;
        public static final int nav=0x7f020015;
        public static final int param=0x7f020016;
        public static final int profileimg=0x7f020017;
        public static final int promoimg=0x7f020018;
        public static final int rateus=0x7f020019;
        public static final int repeat=0x7f02001a;
        public static final int shadow=0x7f02001b;
        public static final int share=0x7f02001c;
        public static final int titlebar_menu_selector=0x7f02001d;
    }
    public static final class id {
        public static final int ARGB_4444=0x7f040003;
        public static final int ARGB_8888=0x7f040002;
        public static final int RGB_565=0x7f040004;
        public static final int ViewColorPickerHelper=0x7f040023;
        public static final int btn_save=0x7f040016;
        public static final int content=0x7f04002d;
        public static final int count=0x7f04000e;
        public static final int dist=0x7f040020;
        public static final int durationTitle=0x7f040022;
        public static final int fg=0x7f04002b;
        public static final int flipView=0x7f040005;
        public static final int header=0x7f040008;
        public static final int horizontal=0x7f040001;
        public static final int image=0x7f04001b;
        public static final int imageNUmber=0x7f04002f;
        public static final int imageView=0x7f04001c;
        public static final int images=0x7f04002e;
        public static final int img=0x7f04001e;
        public static final int iv_background=0x7f040031;
        public static final int iv_icon=0x7f040037;
        public static final int iv_shadow=0x7f040032;
        public static final int layout_left_menu=0x7f040034;
        public static final int layout_right_menu=0x7f040036;
        public static final int layout_top=0x7f040017;
        public static final int lll=0x7f040010;
        public static final int main_fragment=0x7f040019;
        public static final int main_ll=0x7f040007;
        public static final int menuEditItemLayout=0x7f040021;
        public static final int menub=0x7f040018;
        public static final int message=0x7f04000d;
        public static final int msg=0x7f040015;
        public static final int myrootlayout=0x7f04000f;
        public static final int name=0x7f04001f;
        public static final int pager=0x7f04002c;
        public static final int popCancelB=0x7f040025;
        public static final int popOkB=0x7f040024;
        public static final int promo_name=0x7f040030;
        public static final int scrollablContent=0x7f04000b;
        public static final int subject=0x7f040014;
        public static final int sv_left_menu=0x7f040033;
        public static final int sv_right_menu=0x7f040035;
        public static final int text=0x7f04001d;
        public static final int textView=0x7f040006;
        public static final int time=0x7f04000a;
        public static final int title=0x7f040009;
        public static final int titlehead=0x7f04000c;
        public static final int toast_layout=0x7f04001a;
        public static final int tv_title=0x7f040038;
        public static final int user_add=0x7f040026;
        public static final int user_area=0x7f040027;
        public static final int user_city=0x7f040028;
        public static final int user_email=0x7f040029;
        public static final int user_its_code=0x7f04002a;
        public static final int user_name=0x7f040012;
        public static final int user_phone_no=0x7f040013;
        public static final int vertical=0x7f040000;
        public static final int vl=0x7f040011;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int calendar=0x7f030001;
        public static final int complex1=0x7f030002;
        public static final int contact_us=0x7f030003;
        public static final int custom_action_bar=0x7f030004;
        public static final int custom_toast=0x7f030005;
        public static final int expert_splash_screen=0x7f030006;
        public static final int home=0x7f030007;
        public static final int img_row_layout=0x7f030008;
        public static final int main=0x7f030009;
        public static final int popupdialog=0x7f03000a;
        public static final int profile=0x7f03000b;
        public static final int profile_layout=0x7f03000c;
        public static final int promo_page=0x7f03000d;
        public static final int promo_slide=0x7f03000e;
        public static final int repeat=0x7f03000f;
        public static final int residemenu=0x7f030010;
        public static final int residemenu_item=0x7f030011;
        public static final int settings=0x7f030012;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060002;
        public static final int AppTheme=0x7f060000;
        public static final int UndoBar=0x7f060003;
        public static final int UndoBarButton=0x7f060005;
        public static final int UndoBarMessage=0x7f060004;
        public static final int fragment_text=0x7f060001;
    }
    public static final class styleable {
        public static final int[] FlipViewController = {
            0x7f010000, 0x7f010001
        };
        public static final int FlipViewController_animationBitmapFormat = 1;
        public static final int FlipViewController_orientation = 0;

    };
}
