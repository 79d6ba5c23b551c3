package com.brarotra.hyperjumplite;

public final class R {
    public static final class array {
        public static final int altas1_anchor = 2131165191;
        public static final int altas1_balloon = 2131165193;
        public static final int altas1_block = 2131165199;
        public static final int altas1_blueRocket = 2131165200;
        public static final int altas1_button_pause = 2131165211;
        public static final int altas1_coin = 2131165198;
        public static final int altas1_enemy = 2131165195;
        public static final int altas1_feather = 2131165187;

        public static final int altas1_fly = 2131165197;
        public static final int altas1_hidingcoin = 2131165209;
        public static final int altas1_iron = 2131165219;
        public static final int altas1_monster_boost = 2131165192;
        public static final int altas1_monster_fall = 2131165206;
        public static final int altas1_monster_flowup = 2131165188;
        public static final int altas1_monster_jump = 2131165203;
        public static final int altas1_monster_normal = 2131165215;
        public static final int altas1_monster_steer = 2131165207;
        public static final int altas1_monster_tumble = 2131165202;
        public static final int altas1_newrecord_icon = 2131165196;
        public static final int altas1_questionmark = 2131165217;
        public static final int altas1_redRocket = 2131165216;
        public static final int altas1_rocketbase = 2131165185;
        public static final int altas1_sparkle = 2131165214;
        public static final int altas1_star = 2131165189;
        public static final int altas1_ui_ballchain = 2131165204;
        public static final int altas1_ui_balloon = 2131165205;
        public static final int altas1_ui_blueRocket = 2131165210;
        public static final int altas1_ui_boots = 2131165190;
        public static final int altas1_ui_coincollect = 2131165194;
        public static final int altas1_ui_font_score = 2131165184;
        public static final int altas1_ui_magnet = 2131165208;
        public static final int altas1_ui_redRocket = 2131165213;
        public static final int altas1_ui_umbrella = 2131165212;
        public static final int altas1_umbrella = 2131165218;
        public static final int altas1_whoopsmall = 2131165201;
        public static final int altas1_wings = 2131165186;
        /**
         * These are numbered by suffix, but their values are not in suffix order: altas4_2 is lower
         * than altas4_0.
         */
        public static final int altas4_0 = 2131165222;
        public static final int altas4_1 = 2131165223;
        public static final int altas4_2 = 2131165220;
        public static final int altas4_3 = 2131165224;
        public static final int altas4_4 = 2131165221;
        public static final int altas4_5 = 2131165225;
        public static final int altas4_6 = 2131165226;
        public static final int altas5_0 = 2131165227;
        public static final int altas5_1 = 2131165228;
        public static final int altas5_2 = 2131165229;
        public static final int altas5_3 = 2131165230;
        public static final int altas7_highscore = 2131165233;
        public static final int altas7_moregames = 2131165234;
        public static final int altas7_option = 2131165235;
        public static final int altas7_start = 2131165232;
        public static final int altas7_title = 2131165231;
        /**
         * The button values interleave with the names: retry is lowest and quit is highest.
         */
        public static final int altas8_button_quit = 2131165240;
        public static final int altas8_button_resume = 2131165238;
        public static final int altas8_button_retry = 2131165236;
        public static final int altas8_button_soundoff = 2131165239;
        public static final int altas8_button_soundon = 2131165237;
    }

    public static final class attr
    {
        /**
         * These two values appear again, in this order, in R.styleable.com_google_ads_AdView.
         */
        public static final int adSize = 2130771968;
    	public static final int adUnitId = 2130771969;
    }

    public static final class drawable {
        /**
         * The values run without gaps, rising by one per field in name order. They go from 2130837504
         * to 2130837554 across 51 entries. A field added by hand would collide with a neighbour unless
         * the table is regenerated.
         */
        public static final int achievement_finished_icon = 2130837504;
        public static final int achievement_locked_icon = 2130837505;
        public static final int achievement_points = 2130837506;
        public static final int achievement_secret_icon = 2130837507;
        /**
         * The altas1 to altas8 images are the sheets that the R.array entries with the same prefixes
         * refer to.
         */
        public static final int altas1 = 2130837508;
        public static final int altas4 = 2130837509;
        public static final int altas5 = 2130837510;
        public static final int altas7 = 2130837511;
        public static final int altas8 = 2130837512;
        public static final int background0 = 2130837513;
        public static final int background0_icon = 2130837514;
        public static final int background1_icon = 2130837515;
        public static final int background2_icon = 2130837516;
        public static final int backgroundlocked_icon = 2130837517;
        public static final int blackhole = 2130837518;
        public static final int button_accounts = 2130837519;
        public static final int button_accounts0 = 2130837520;
        public static final int button_accounts1 = 2130837521;
        public static final int button_achievements = 2130837522;
        public static final int button_achievements0 = 2130837523;
        public static final int button_achievements1 = 2130837524;
        public static final int button_moregames = 2130837525;
        public static final int button_moregames0 = 2130837526;
        public static final int button_moregames1 = 2130837527;
        public static final int button_soundoff = 2130837528;
        public static final int button_soundon = 2130837529;
        public static final int classicmode_icon = 2130837530;
        public static final int divider = 2130837531;
        public static final int gameover = 2130837532;
        public static final int graduated = 2130837533;
        public static final int icon = 2130837534;
        public static final int mainmenu0 = 2130837535;
        /**
         * The monster1 images share their pose names with the altas1_monster entries in R.array.
         */
        public static final int monster1_boost = 2130837536;
        public static final int monster1_fall = 2130837537;
        public static final int monster1_flowup = 2130837538;
        public static final int monster1_icon = 2130837539;
        public static final int monster1_jump = 2130837540;
        public static final int monster1_normal = 2130837541;
        public static final int monster1_steer = 2130837542;
        public static final int monster1_tumble = 2130837543;
        public static final int monster2_icon = 2130837544;
        public static final int monster3_icon = 2130837545;
        public static final int monster4_icon = 2130837546;
        public static final int monsterlocked_icon = 2130837547;
        public static final int new_record = 2130837548;
        public static final int normalmode_icon = 2130837549;
        public static final int option_bk = 2130837550;
        public static final int pflx_sdk_adbar_arrow = 2130837551;
        public static final int pflx_sdk_adbar_background = 2130837552;
        public static final int pflx_sdk_divider = 2130837553;
        public static final int roundcorner = 2130837554;
    }

    public static final class id {
        /**
         * Fields are sorted by name, with upper-case names first, so the values appear scattered.
         * Together they cover 2131230720 to 2131230785, 66 distinct identifiers with no repeats.
         */
        public static final int BANNER = 2131230720;
        public static final int IAB_BANNER = 2131230722;
        public static final int IAB_LEADERBOARD = 2131230723;
        public static final int IAB_MRECT = 2131230721;
        public static final int accounts_button = 2131230743;
        public static final int achievement_list = 2131230730;
        public static final int achievement_points = 2131230773;
        public static final int achievements_button = 2131230740;
        public static final int adView = 2131230733;
        public static final int ads_container = 2131230728;
        public static final int body_text = 2131230756;
        public static final int button_layout = 2131230767;
        public static final int button_moregames = 2131230778;
        public static final int current_profile = 2131230775;
        public static final int description = 2131230725;
        public static final int footer = 2131230752;
        public static final int gallery = 2131230736;
        public static final int gallery_backgrounds = 2131230738;
        public static final int gallery_gamemodes = 2131230739;
        public static final int gallery_monsters = 2131230737;
        /**
         * MainActivity.onCreate looks this id up after loading R.layout.glview and casts the result to
         * GLScreenView. The glview layout must therefore contain a view with this id.
         */
        public static final int gl_screen_view = 2131230732;
        public static final int global = 2131230781;
        public static final int header = 2131230753;
        public static final int header_image = 2131230754;
        public static final int highscore_type = 2131230779;
        public static final int icon = 2131230726;
        public static final int info_text = 2131230749;
        public static final int list_body_text = 2131230764;
        public static final int list_header_text = 2131230762;
        public static final int list_offer_checkbox = 2131230763;
        public static final int list_offer_image = 2131230761;
        public static final int listview_layout = 2131230766;
        public static final int local = 2131230780;
        public static final int main_layout = 2131230731;
        public static final int name = 2131230724;
        public static final int offer_header_text = 2131230755;
        public static final int pflx_close_policies_button = 2131230770;
        public static final int pflx_confirm_button = 2131230748;
        public static final int pflx_decline_text = 2131230747;
        public static final int pflx_logo = 2131230744;
        public static final int pflx_multi_offers_layout = 2131230750;
        public static final int pflx_multi_privacy_policy = 2131230751;
        public static final int pflx_offer_info_text = 2131230758;
        public static final int pflx_offer_privacy_policy = 2131230759;
        public static final int pflx_offer_text1 = 2131230745;
        public static final int pflx_offer_text2 = 2131230746;
        public static final int pflx_offer_top = 2131230760;
        public static final int pflx_other_policies_button = 2131230771;
        public static final int pflx_policy_button_layout = 2131230769;
        public static final int pflx_policy_list_select_button = 2131230765;
        public static final int pflx_privacy_policy_webview = 2131230768;
        public static final int points = 2131230727;
        public static final int points_image = 2131230774;
        public static final int privacy_text = 2131230772;
        public static final int profiles_list = 2131230776;
        public static final int registration_fields_layout = 2131230757;
        public static final int scoreContainer = 2131230782;
        public static final int scoreTableTitle = 2131230783;
        public static final int soundoff_button = 2131230741;
        public static final int soundon_button = 2131230742;
        public static final int sub_title = 2131230729;
        public static final int subwindow_container = 2131230777;
        public static final int textimage_image = 2131230784;
        public static final int textimage_text = 2131230785;
        public static final int username_edit = 2131230735;
        public static final int username_view = 2131230734;
    }

    public static final class layout {
        /**
         * There are eighteen consecutive values from 2130903040 to 2130903057, in the same order as
         * the names.
         */
        public static final int achievement_item = 2130903040;
        public static final int achievement_view = 2130903041;
        /**
         * This is the content view set in MainActivity.onCreate. It must contain R.id.gl_screen_view.
         */
        public static final int glview = 2130903042;
        public static final int inputusername = 2130903043;
        public static final int options_view = 2130903044;
        public static final int pflx_sdk_adview = 2130903045;
        public static final int pflx_sdk_dialog_footer = 2130903046;
        public static final int pflx_sdk_info_text = 2130903047;
        public static final int pflx_sdk_multi_offer = 2130903048;
        public static final int pflx_sdk_offer_confirmation = 2130903049;
        public static final int pflx_sdk_offer_list_item = 2130903050;
        public static final int pflx_sdk_privacy_list = 2130903051;
        public static final int pflx_sdk_privacy_policy = 2130903052;
        public static final int pflx_sdk_privacy_text = 2130903053;
        public static final int profile_item = 2130903054;
        public static final int profiles_view = 2130903055;
        public static final int scorelist = 2130903056;
        public static final int textimage = 2130903057;
    }

    public static final class raw {
        /**
         * There are 25 sound resources, with values in name order from 2131034112 to 2131034136.
         */
        public static final int balloon = 2131034112;
        public static final int black_whole = 2131034113;
        public static final int block = 2131034114;
        public static final int bootsjump = 2131034115;
        public static final int button = 2131034116;
        public static final int die = 2131034117;
        public static final int eat = 2131034118;
        public static final int gameover = 2131034119;
        public static final int hidingmoney = 2131034120;
        public static final int hurt = 2131034121;
        public static final int iron = 2131034122;
        public static final int new_record = 2131034123;
        public static final int openning = 2131034124;
        public static final int random = 2131034125;
        public static final int red_rocket = 2131034126;
        public static final int starjump = 2131034127;
        public static final int superrocket = 2131034128;
        /**
         * Tone identifiers are consecutive: tone n equals tone1 plus n minus 1, so tone8 is 2131034129
         * + 7 = 2131034136.
         */
        public static final int tone1 = 2131034129;
        public static final int tone2 = 2131034130;
        public static final int tone3 = 2131034131;
        public static final int tone4 = 2131034132;
        public static final int tone5 = 2131034133;
        public static final int tone6 = 2131034134;
        public static final int tone7 = 2131034135;
        public static final int tone8 = 2131034136;
    }

    public static final class string {
        /**
         * Field order differs from value order: hello holds the lowest value, 2131099648, and
         * ask_upgrade the highest, 2131099669.
         */
        public static final int achievements = 2131099650;
        public static final int app_name = 2131099649;
        /**
         * This is the message of the upgrade dialog built in MainActivity.onCreateDialog.
         */
        public static final int ask_upgrade = 2131099669;
        public static final int confirm_delete = 2131099661;
        public static final int delete = 2131099660;
        public static final int digit_name = 2131099652;

        public static final int edit = 2131099658;
        public static final int hello = 2131099648;
        public static final int more_games_link = 2131099651;
        public static final int no_network = 2131099653;
        public static final int notinlite = 2131099666;
        public static final int out_of_service = 2131099654;
        public static final int profileview_allacounts = 2131099662;
        public static final int profileview_createprofile = 2131099665;
        public static final int profileview_subtile = 2131099664;
        public static final int profileview_tile = 2131099663;
        public static final int ranking_name = 2131099657;
        public static final int ranking_submit = 2131099656;
        public static final int ranking_title = 2131099655;
        public static final int select = 2131099659;
        public static final int upgrade = 2131099668;
        public static final int upload_only_infull = 2131099667;
    }

    public static final class style
    {
        /**
         * These are consecutive values, Margin first and Padding second.
         */
        public static final int PontiflexLandscapeMargin = 2131296256;
    	public static final int PontiflexLandscapePadding = 2131296257;
    }

    public static final class styleable
    {
        public static final int[] Gallery = { 16842828 };
    	public static final int Gallery_android_galleryItemBackground = 0;
        /**
         * This array holds R.attr.adSize and R.attr.adUnitId. The index constants below point into it.
         */
        public static final int[] com_google_ads_AdView = { 2130771968, 2130771969 };
    	public static final int com_google_ads_AdView_adSize = 0;
    	public static final int com_google_ads_AdView_adUnitId = 1;
    }

    public static final class xml {
        /**
         * There are 24 values in name order, running without gaps from 2130968576 to 2130968599.
         */
        public static final int achievements = 2130968576;
        /**
         * The level entries follow achievements. Numbered variants such as level_cross2 to
         * level_cross4 take the next values in turn.
         */
        public static final int level_arrow = 2130968577;
        public static final int level_cross = 2130968578;
        public static final int level_cross2 = 2130968579;
        public static final int level_cross3 = 2130968580;
        public static final int level_cross4 = 2130968581;
        public static final int level_diagonal = 2130968582;
        public static final int level_diagonal2 = 2130968583;
        public static final int level_doubleline = 2130968584;
        public static final int level_hiding = 2130968585;
        public static final int level_hiding2 = 2130968586;
        public static final int level_hiding3 = 2130968587;
        public static final int level_line = 2130968588;
        public static final int level_line2 = 2130968589;
        public static final int level_line3 = 2130968590;
        public static final int level_matrix = 2130968591;
        public static final int level_matrix2 = 2130968592;
        public static final int level_matrix3 = 2130968593;
        public static final int level_monster = 2130968594;
        public static final int level_square = 2130968595;
        public static final int level_square2 = 2130968596;
        public static final int level_v = 2130968597;
        public static final int level_v2 = 2130968598;
        public static final int level_v3 = 2130968599;
    }
}
