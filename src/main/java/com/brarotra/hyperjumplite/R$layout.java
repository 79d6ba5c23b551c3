package com.brarotra.hyperjumplite;

public final class R$layout {
    /**
     * There are eighteen consecutive values from 2130903040 to 2130903057, in the same order as
     * the names.
     */
    public static final int achievement_item = 2130903040;
    public static final int achievement_view = 2130903041;
    /**
     * This is the content view set in MainActivity.onCreate. It must contain R$id.gl_screen_view.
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
