package com.brarotra.hyperjumplite;

public final class R$raw {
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
