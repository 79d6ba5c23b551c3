package com.brarotra.hyperjumplite;

public final class R$drawable {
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
     * The altas1 to altas8 images are the sheets that the R$array entries with the same prefixes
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
     * The monster1 images share their pose names with the altas1_monster entries in R$array.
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
