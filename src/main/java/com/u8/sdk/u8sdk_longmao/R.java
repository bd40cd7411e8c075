package com.u8.sdk.u8sdk_longmao;

public final class R {
    private R() {}

    public static final class string {

        public static int app_name;
        public static int domain_host;
        public static int com_pakage_num;
        public static int com_game_channel;
        public static int com_game_name;
        public static int com_game_version;
        public static int com_game_token;
        public static int com_game_pvc;
        public static int pgame_sdk_error_default;
        public static int iw_need_install_wechat;
        public static int iw_need_install_qq;
        public static int iw_net_error;
        public static int iw_do_logining;
        public static int iw_server_error;
        public static int iw_fail_to_find_app;
        public static int iw_web_config_excepition;
        public static int iw_orderid_must_not_empty;
        public static int iw_do_authorization;
        public static int qy_game_id;
        public static int iw_loading_error_title;
        public static int iw_find_resource_error;
        public static int iw_fail_to_connect_internet;
        public static int iw_someone_login_success_tip;
        public static int iw_loading_tip;
        public static int iw_iwsdk_need_init;

        public static int iw_dialog_title_tip;
        public static int iw_btn_ok;
        public static int iw_btn_cancel;
        public static int iw_dialog_quit_pay_content;

        public static int x8_exit_game;
        public static int x8_title_tip;
        public static int x8_placing_order;
        public static int x8_order_exception;
        public static int x8_switch_account;
        public static int x8_to_realname;

        public static int permission_dialog_title;
        public static int permission_dialog_message;

        private string() {}
    }

    public static final class layout {
        public static int permission_dialog_layout;
        public static int permission_list_item;

        private layout() {}
    }

    public static final class id {
        public static int dialog_confirm_btn;

        public static int alertdialogcomfirm_view;

        public static int permission_dialog_title;
        public static int permission_dialog_message;
        public static int permission_dialog_list_scroll;
        public static int layout_list;
        public static int item_img;
        public static int item_info;
        public static int item_title;

        private id() {}
    }

    public static final class drawable {
        public static int ic_launcher;

        public static int permission_dialog_bg;
        public static int permission_dialog_one_btn_bg;
        public static int permission_ic_calendar;
        public static int permission_ic_camera;
        public static int permission_ic_contacts;
        public static int permission_ic_location;
        public static int permission_ic_micro_phone;
        public static int permission_ic_phone;
        public static int permission_ic_sensors;
        public static int permission_ic_sms;
        public static int permission_ic_storage;

        private drawable() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin;

        public static int permission_dialog_margin;
        public static int permission_dialog_corners;
        public static int permission_dialog_title_padding;
        public static int permission_dialog_btn_padding;

        public static int permission_dialog_title_text_size;
        public static int permission_dialog_message_text_size;
        public static int permission_dialog_btn_text_size;

        private dimen() {}
    }

    public static final class style {
        public static int AppBaseTheme;
        public static int AppTheme;

        private style() {}
    }


    public static final class array {
        public static int permission_title;
        public static int permission_info;
        public static int permission_icon;

        private array() {}
    }

    public static final class color {
        public static int permission_dialog_title_color;

        public static int permission_dialog_message_color;
        public static int permission_dialog_btn_text_color;
        public static int permission_dialog_img_color;

        public static int permission_dialog_solid_color;
        public static int permission_dialog_btn_bg_color;

        private color() {}
    }


}
