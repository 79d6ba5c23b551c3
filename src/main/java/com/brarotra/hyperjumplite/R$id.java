package com.brarotra.hyperjumplite;

public final class R$id {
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
     * MainActivity.onCreate looks this id up after loading R$layout.glview and casts the result to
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
