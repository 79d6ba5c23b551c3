package com.brarotra.hyperjumplite;

public final class R$string {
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
