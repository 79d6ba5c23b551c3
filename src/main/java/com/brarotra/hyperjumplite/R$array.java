package com.brarotra.hyperjumplite;

/**
 * Each field is a resource identifier that the compiled resource table resolves. A value changed
 * by hand no longer matches its entry. The prefixes match the R$drawable entries altas1, altas4,
 * altas5, altas7 and altas8. Fields are listed by name, not by value. For example,
 * altas1_ui_font_score holds the lowest altas1 value, 2131165184, while altas1_anchor holds
 * 2131165191.
 */
public final class R$array {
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
