package com.ixbetro.push.service;

public final class R {
    private R() {}

    public static final class style {
        private style() {}
        public static final int Dialog = 2131361794;
        public static final int comm_controls = 2131361808;
        public static final int downloadButtonFont = 2131361809;
        public static final int installButtonFont = 2131361815;
        public static final int listsContent = 2131361816;
        public static final int listsTitle = 2131361817;
        public static final int ordersTip = 2131361818;
        public static final int percentFont = 2131361819;
        public static final int title_back_info = 2131361822;
        public static final int title_info = 2131361823;
        public static final int title_info_shadow = 2131361824;
        public static final int title_margin = 2131361825;
        public static final int titleFont = 2131361821;
        public static final int updateFontsTips = 2131361826;
        public static final int updateTips = 2131361827;
        public static final int updateWaiting = 2131361828;
        public static final int versionFont = 2131361829;
    }

    public static final class drawable {
        private drawable() {}
        public static final int bpush_lapp_notification_status_icon = 2130968576;
        public static final int bpush_list_item_bg = 2130968577;
        public static final int bpush_message_prompt = 2130968578;
        public static final int bpush_return_btn = 2130968579;
        public static final int bpush_top_bg = 2130968580;
        public static final int dialog_shape_bg = 2130968581;
        public static final int ixbetro_shell_icon = 2130968586;
        public static final int ixbetro_shell_progress = 2130968587;
        public static final int ixbetro_shell_progress_bg1 = 2130968588;
        public static final int ixbetro_shell_progress_bg2 = 2130968589;
        public static final int ixbetro_update_progress = 2130968590;
        public static final int header_close = 2130968591;
        public static final int ic_launcher = 2130968592;
        public static final int simple_notification_icon = 2130968610;
        public static final int tank_close = 2130968611;
        public static final int tank_loading = 2130968612;
        public static final int tank_progressbar = 2130968613;
        public static final int tank_return = 2130968614;
        public static final int tank_titlebar_bg = 2130968615;
    }

    public static final class layout {
        private layout() {}
        public static final int bpush_download_progress = 2131165184;
        public static final int bpush_lapp_notification_layout = 2131165185;
        public static final int bpush_media_list = 2131165186;
        public static final int bpush_media_list_item = 2131165187;
        public static final int bpush_setundistur_time = 2131165188;
        public static final int custom_activity = 2131165189;
        public static final int ixbetro_logo_view = 2131165194;
        public static final int ixbetro_update_notification = 2131165195;
        public static final int notification_custom_builder = 2131165198;
        public static final int privacy_dialog = 2131165213;
        public static final int privacy_tip_dialog = 2131165214;
        public static final int webview = 2131165217;
    }

    public static final class id {
        private id() {}
        public static final int account_center_rl_title = 2131034113;
        public static final int back = 2131034123;
        public static final int bpush_download_icon = 2131034126;
        public static final int bpush_download_progress = 2131034127;
        public static final int bpush_lapp_notification_big_icon_imageview = 2131034128;
        public static final int bpush_lapp_notification_content_textview = 2131034129;
        public static final int bpush_lapp_notification_time_textview = 2131034130;
        public static final int bpush_lapp_notification_title_textview = 2131034131;
        public static final int bpush_media_list_from_text = 2131034132;
        public static final int bpush_media_list_img = 2131034133;
        public static final int bpush_media_list_return_btn = 2131034134;
        public static final int bpush_media_list_time_text = 2131034135;
        public static final int bpush_media_list_title = 2131034136;
        public static final int bpush_media_none_layout = 2131034137;
        public static final int bpush_progress_percent = 2131034138;
        public static final int bpush_progress_text = 2131034139;
        public static final int bpush_progress_title = 2131034140;
        public static final int bpush_type_listview = 2131034141;
        public static final int btn_cancel = 2131034142;
        public static final int btn_guide = 2131034143;
        public static final int btn_set = 2131034144;
        public static final int close = 2131034152;
        public static final int dialog_btn_know = 2131034153;
        public static final int dialog_btn_let = 2131034154;
        public static final int dialog_btn_rig = 2131034155;
        public static final int end_text = 2131034160;
        public static final int end_time_picker = 2131034161;
        public static final int imgLogo = 2131034169;
        public static final int ivLogo = 2131034172;
        public static final int ll_confirm = 2131034176;
        public static final int notification_icon = 2131034181;
        public static final int notification_text = 2131034184;
        public static final int notification_time = 2131034185;
        public static final int notification_title = 2131034186;
        public static final int pbDownload = 2131034188;
        public static final int progress = 2131034198;
        public static final int softkey = 2131034206;
        public static final int start_text = 2131034208;
        public static final int start_time_picker = 2131034209;
        public static final int text_head = 2131034222;
        public static final int title = 2131034224;
        public static final int title_text = 2131034225;
        public static final int tvName = 2131034227;
        public static final int tvProcess = 2131034228;
        public static final int tv_content = 2131034229;
        public static final int tv_title = 2131034230;
        public static final int webview = 2131034234;
        public static final int yinsi_container = 2131034235;
    }

    public static final class color {
        private color() {}
        public static final int baidu_black = 2130837504;
        public static final int baidu_white = 2130837505;
        public static final int bg_gray = 2130837506;
        public static final int black = 2130837507;
        public static final int blue = 2130837508;
        public static final int fontColor1 = 2130837509;
        public static final int fontColor12 = 2130837510;
        public static final int fontColor14 = 2130837511;
        public static final int fontColor2 = 2130837512;
        public static final int fontColor6 = 2130837513;
        public static final int tieba_backgroundcolor = 2130837522;
        public static final int waitBackground = 2130837523;
        public static final int white = 2130837524;
    }

    public static final class string {
        private string() {}
        public static final int LoginServerConnectFailed = 2131296256;
        public static final int LoginServerLoginFailed = 2131296257;
        public static final int autoDownload = 2131296262;
        public static final int baidu_custom_text_hint = 2131296263;
        public static final int cannotOpenBrowser = 2131296264;
        public static final int concatKF = 2131296265;
        public static final int copyOrders = 2131296266;
        public static final int createdTime = 2131296267;
        public static final int curVersion = 2131296268;
        public static final int download = 2131296269;
        public static final int downloadError = 2131296270;
        public static final int downloadMD5Error = 2131296271;
        public static final int downloadResError = 2131296272;
        public static final int downloading = 2131296273;
        public static final int enterGame = 2131296274;
        public static final int errorMD5 = 2131296275;
        public static final int errorParam = 2131296276;
        public static final int errorResponse = 2131296277;
        public static final int errorTimestamp = 2131296278;
        public static final int gameGold = 2131296279;
        public static final int getServerJsonFailed = 2131296281;
        public static final int getServerJsonFailedAndExit = 2131296282;
        public static final int groupNotices = 2131296283;
        public static final int iknow = 2131296284;
        public static final int installTips = 2131296285;
        public static final int lable_userName = 2131296286;
        public static final int loginAgain = 2131296287;
        public static final int login_title = 2131296288;
        public static final int netBreak = 2131296289;
        public static final int netConnectFailed = 2131296290;
        public static final int newerVersion = 2131296291;
        public static final int no = 2131296292;
        public static final int notices1 = 2131296293;
        public static final int notices2 = 2131296294;
        public static final int notices3 = 2131296295;
        public static final int ok = 2131296296;
        public static final int orderNo = 2131296297;
        public static final int orderStatus = 2131296298;
        public static final int ordersTips = 2131296299;
        public static final int pagreement = 2131296300;
        public static final int payRecords = 2131296301;
        public static final int privacy = 2131296302;
        public static final int ptip = 2131296303;
        public static final int requestLoginServer = 2131296306;
        public static final int resouceError = 2131296307;
        public static final int sdCardNotEnough = 2131296308;
        public static final int selectServer = 2131296309;
        public static final int sureExit = 2131296311;
        public static final int tieba_back = 2131296312;
        public static final int tieba_refresh = 2131296313;
        public static final int tips = 2131296314;
        public static final int tooLow = 2131296315;
        public static final int txt_hit_userName = 2131296316;
        public static final int updating = 2131296317;
        public static final int versionDownload = 2131296318;
        public static final int versionUpdate = 2131296319;
        public static final int wifiNotices = 2131296320;
    }

    public static final class dimen {
        private dimen() {}
        public static final int buttonWidth = 2130903040;
        public static final int frameLayoutHeight = 2130903048;
        public static final int helperButton = 2130903049;
        public static final int processHeight = 2130903065;
        public static final int processMargin = 2130903066;
        public static final int tipsMarginTop = 2130903071;
        public static final int updateButtonMargin = 2130903072;
        public static final int updateButtonMarginLeft = 2130903073;
        public static final int updateButtonPadding = 2130903074;
        public static final int updateHeight = 2130903075;
        public static final int updateIconLeft = 2130903076;
        public static final int updateIconWidth = 2130903077;
        public static final int updateProcessTips = 2130903078;
        public static final int updateTipsHeight = 2130903079;
        public static final int updateWidth = 2130903080;
        public static final int webMargin = 2130903081;
    }
}
