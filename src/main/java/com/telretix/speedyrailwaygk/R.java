package com.telretix.speedyrailwaygk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int down_to_up = 2130771996;
        public static final int no_animation = 2130772005;
        public static final int recycler_item_anim = 2130772006;
        public static final int recycler_lay_anim = 2130772007;
        public static final int up_to_down = 2130772008;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int cardBackground = 2131034158;
        public static final int darkBlue = 2131034174;
        public static final int darkTextColor = 2131034175;
        public static final int death = 2131034176;
        public static final int liteBlack = 2131034225;
        public static final int liteBlue = 2131034226;
        public static final int liteColor = 2131034227;
        public static final int mediumBlack = 2131034659;
        public static final int mediumWhite = 2131034660;
        public static final int myColor = 2131034716;
        public static final int myDarkGreen = 2131034717;
        public static final int myGreen = 2131034718;
        public static final int myRed = 2131034719;
        public static final int myYellow = 2131034720;
        public static final int myYellow2 = 2131034721;
        public static final int p_bg = 2131034725;
        public static final int purple_200 = 2131034734;
        public static final int purple_500 = 2131034735;
        public static final int purple_700 = 2131034736;
        public static final int t1B = 2131034749;
        public static final int t2B = 2131034750;
        public static final int t3B = 2131034751;
        public static final int t4B = 2131034752;
        public static final int t5B = 2131034753;
        public static final int t6B = 2131034754;
        public static final int tB = 2131034755;
        public static final int teal_200 = 2131034756;
        public static final int teal_700 = 2131034757;
        public static final int textColor = 2131034758;
        public static final int white = 2131034761;

        private color() {
        }
    }

    public static final class drawable {
        public static final int arrow = 2131165298;
        public static final int at_e = 2131165299;
        public static final int at_h = 2131165300;
        public static final int book = 2131165303;
        public static final int bugreport = 2131165313;
        public static final int cancel = 2131165314;
        public static final int check = 2131165315;
        public static final int contact = 2131165336;
        public static final int delete = 2131165341;
        public static final int delete_bc = 2131165342;
        public static final int done = 2131165348;
        public static final int down = 2131165349;
        public static final int download = 2131165350;
        public static final int download_btn_bc = 2131165351;
        public static final int download_khan_app = 2131165352;
        public static final int downloads = 2131165353;
        public static final int failed = 2131165354;
        public static final int gradient_background = 2131165357;
        public static final int gradient_background2 = 2131165358;
        public static final int home = 2131165359;
        public static final int ic_baseline_error_24 = 2131165360;
        public static final int ic_baseline_search_24 = 2131165361;
        public static final int ic_launcher_background = 2131165364;
        public static final int ic_launcher_foreground = 2131165365;
        public static final int logo = 2131165374;
        public static final int materials_bc = 2131165393;
        public static final int ncertbook = 2131165432;
        public static final int open2 = 2131165445;
        public static final int playstore = 2131165446;
        public static final int promoted = 2131165447;
        public static final int railwayspeedy = 2131165448;
        public static final int rate = 2131165449;
        public static final int rating = 2131165450;
        public static final int shield = 2131165452;
        public static final int ssclogo = 2131165453;
        public static final int text_bc = 2131165455;
        public static final int telretix = 2131165458;
        public static final int tworoot_bc = 2131165459;
        public static final int tworoottwo = 2131165460;
        public static final int update = 2131165461;
        public static final int update_background = 2131165462;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adImage = 2131230791;
        public static final int adsTimer = 2131230795;
        public static final int bannerAdView = 2131230812;
        public static final int cancel = 2131230839;
        public static final int container = 2131230867;
        public static final int delete = 2131230886;
        public static final int download = 2131230902;
        public static final int downloadAll = 2131230903;
        public static final int downloadBtn = 2131230904;
        public static final int downloadFolders = 2131230905;
        public static final int downloadedSign = 2131230906;
        public static final int drawerLogoClicked = 2131230915;
        public static final int headerText = 2131230959;
        public static final int hideAds = 2131230961;
        public static final int historyEnglish = 2131230963;
        public static final int historyHindi = 2131230964;
        public static final int imageView2 = 2131230976;
        public static final int img = 2131230980;
        public static final int more_apps = 2131231039;
        public static final int my_drawer_layout = 2131231065;
        public static final int nav_contact = 2131231066;
        public static final int nav_download = 2131231067;
        public static final int nav_home = 2131231068;
        public static final int nav_privacy = 2131231069;
        public static final int nav_rate = 2131231070;
        public static final int navigation = 2131231071;
        public static final int notice = 2131231087;
        public static final int openPDF = 2131231094;
        public static final int pdfView = 2131231107;
        public static final int progressBar = 2131231115;
        public static final int promotionText = 2131231118;
        public static final int rate = 2131231120;
        public static final int recView = 2131231122;
        public static final int report = 2131231124;
        public static final int srcImage = 2131231179;
        public static final int subjectName = 2131231193;
        public static final int support = 2131231196;
        public static final int textView1 = 2131231219;
        public static final int textView2 = 2131231220;
        public static final int update = 2131231250;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_downloaded_files = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int activity_materials = 2131427358;
        public static final int activity_pdfactivity = 2131427359;
        public static final int custom_materials = 2131427368;
        public static final int custom_pdf_downloaded = 2131427369;
        public static final int drawer_header = 2131427385;
        public static final int update_ui = 2131427456;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_download = 2131558400;
        public static final int menu_note = 2131558401;
        public static final int navigation_menu = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int BANNER_ID = 2131820544;
        public static final int INTERSTITIAL_ID = 2131820545;
        public static final int appAdmobRealID = 2131820574;
        public static final int app_name = 2131820575;
        public static final int bookNameEnglish = 2131820577;
        public static final int bookNameHindi = 2131820578;
        public static final int default_web_client_id = 2131820608;
        public static final int folderLocation = 2131820615;
        public static final int gcm_defaultSenderId = 2131820616;
        public static final int google_api_key = 2131820617;
        public static final int google_app_id = 2131820618;
        public static final int google_crash_reporting_api_key = 2131820619;
        public static final int google_storage_bucket = 2131820620;
        public static final int nav_close = 2131820713;
        public static final int nav_open = 2131820714;
        public static final int note = 2131820715;
        public static final int p_message = 2131820716;
        public static final int poweredBy = 2131820722;
        public static final int project_id = 2131820723;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Class9thHistoryNCERT = 2131886608;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int file_paths = 2132017154;

        private xml() {
        }
    }
}
