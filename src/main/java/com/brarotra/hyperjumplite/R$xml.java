package com.brarotra.hyperjumplite;

public final class R$xml {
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
