package com.eldarex.gapnhauvn;

/**
 * Each index constant is a position in the int array with the matching prefix. ProgressWheel has
 * 14 entries, so its indices run 0 to 13: ProgressWheel_text is 0, the first entry, and
 * ProgressWheel_contourSize is 0x0d, 13, the last. TagGroup has three entries for indices 0 to 2.
 */
public final class StyleableIds {
    public static final int ProgressWheel_barColor = 0x03;
    public static final int ProgressWheel_barLength = 0x0b;
    public static final int ProgressWheel_barWidth = 0x0a;
    public static final int ProgressWheel_circleColor = 0x08;
    public static final int ProgressWheel_contourColor = 0x0c;
    public static final int ProgressWheel_contourSize = 0x0d;
    public static final int ProgressWheel_delayMillis = 0x07;
    public static final int ProgressWheel_radius = 0x09;
    public static final int ProgressWheel_rimColor = 0x04;
    public static final int ProgressWheel_rimWidth = 0x05;
    public static final int ProgressWheel_spinSpeed = 0x06;
    public static final int ProgressWheel_text = 0x00;
    public static final int ProgressWheel_textColor = 0x01;
    public static final int ProgressWheel_textSize = 0x02;
    public static final int TagGroup_pos = 0x02;
    public static final int TagGroup_tagname = 0x00;
    public static final int TagGroup_tagurl = 0x01;
    /**
     * The Facebook indices restart at 0 for each array; com_facebook_picker_fragment uses 0 to 6
     * across its seven entries.
     */
    public static final int com_facebook_friend_picker_fragment_multi_select = 0x00;
    public static final int com_facebook_login_view_confirm_logout = 0x00;
    public static final int com_facebook_login_view_fetch_user_info = 0x01;
    public static final int com_facebook_login_view_login_text = 0x02;
    public static final int com_facebook_login_view_logout_text = 0x03;
    public static final int com_facebook_picker_fragment_done_button_background = 0x06;
    public static final int com_facebook_picker_fragment_done_button_text = 0x04;
    public static final int com_facebook_picker_fragment_extra_fields = 0x01;
    public static final int com_facebook_picker_fragment_show_pictures = 0x00;
    public static final int com_facebook_picker_fragment_show_title_bar = 0x02;
    public static final int com_facebook_picker_fragment_title_bar_background = 0x05;
    public static final int com_facebook_picker_fragment_title_text = 0x03;
    public static final int com_facebook_place_picker_fragment_radius_in_meters = 0x00;
    public static final int com_facebook_place_picker_fragment_results_limit = 0x01;
    public static final int com_facebook_place_picker_fragment_search_text = 0x02;
    public static final int com_facebook_place_picker_fragment_show_search_box = 0x03;
    public static final int com_facebook_profile_picture_view_is_cropped = 0x01;
    public static final int com_facebook_profile_picture_view_preset_size = 0x00;
    /**
     * Array order is fixed by the index constants above; inserting or reordering entries shifts
     * every index after that point.
     */
    public static final int[] ProgressWheel = new int[]{0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022};
    public static final int[] TagGroup = new int[]{0x7f010012, 0x7f010013, 0x7f010014};
    public static final int[] com_facebook_friend_picker_fragment = new int[]{0x7f010007};
    public static final int[] com_facebook_login_view = new int[]{0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};
    public static final int[] com_facebook_picker_fragment = new int[]{0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006};
    public static final int[] com_facebook_place_picker_fragment = new int[]{0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b};
    public static final int[] com_facebook_profile_picture_view = new int[]{0x7f010010, 0x7f010011};
}
