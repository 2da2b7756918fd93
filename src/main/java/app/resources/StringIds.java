/*
 * Holds a fixed table of named int constants and nothing else: no methods, no instance state and
 * no logic. Each value is a compile-time constant, so the compiler copies the number into any code
 * that reads it by name, and a changed value reaches other classes only after they are recompiled.
 * Every value shares the 0x7f11 high half and no two fields share a value. The fields are grouped
 * by name prefix, not sorted by value; the smallest is 0x7f110002 and the largest is 0x7f110198.
 */
package app.resources;

/**
 * Declared abstract with no abstract members, so it cannot be created with new. The constants are
 * read through the class name, as in StringIds.abc_search_hint, and need no object.
 */
public abstract class StringIds {
    /**
     * The srl_ block holds nine consecutive values, 0x7f11018f through 0x7f110197. By value they
     * sit between side_sheet_behavior (0x7f11018e) and status_bar_notification_info_overflow
     * (0x7f110198), even though they are declared first, so declaration order is not value order.
     */
    public static final int srl_component_falsify = 0x7f11018f;
    public static final int srl_content_empty = 0x7f110190;
    public static final int srl_footer_failed = 0x7f110191;
    public static final int srl_footer_finish = 0x7f110192;
    public static final int srl_footer_loading = 0x7f110193;
    public static final int srl_footer_nothing = 0x7f110194;
    public static final int srl_footer_pulling = 0x7f110195;
    public static final int srl_footer_refreshing = 0x7f110196;
    public static final int srl_footer_release = 0x7f110197;
    /**
     * The abc_ block runs without gaps from 0x7f110002 to 0x7f11001c, one value per field in
     * declaration order: 27 fields for the 27 numbers from 0x02 to 0x1c. Any new value taken from
     * this range would repeat an existing one.
     */
    public static final int abc_action_bar_home_description = 0x7f110002;
    public static final int abc_action_bar_up_description = 0x7f110003;
    public static final int abc_action_menu_overflow_description = 0x7f110004;
    public static final int abc_action_mode_done = 0x7f110005;
    public static final int abc_activity_chooser_view_see_all = 0x7f110006;
    public static final int abc_activitychooserview_choose_application = 0x7f110007;
    public static final int abc_capital_off = 0x7f110008;
    public static final int abc_capital_on = 0x7f110009;
    public static final int abc_menu_alt_shortcut_label = 0x7f11000a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000b;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000c;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000d;
    public static final int abc_menu_function_shortcut_label = 0x7f11000e;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000f;
    public static final int abc_menu_shift_shortcut_label = 0x7f110010;
    public static final int abc_menu_space_shortcut_label = 0x7f110011;
    public static final int abc_menu_sym_shortcut_label = 0x7f110012;
    public static final int abc_prepend_shortcut_label = 0x7f110013;
    public static final int abc_search_hint = 0x7f110014;
    public static final int abc_searchview_description_clear = 0x7f110015;
    public static final int abc_searchview_description_query = 0x7f110016;
    public static final int abc_searchview_description_search = 0x7f110017;
    public static final int abc_searchview_description_submit = 0x7f110018;
    public static final int abc_searchview_description_voice = 0x7f110019;
    public static final int abc_shareactionprovider_share_with = 0x7f11001a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001b;
    public static final int abc_toolbar_collapse_description = 0x7f11001c;
    /**
     * From here to item_view_role_description the values still rise, but with gaps. For example,
     * 0x7f11001c above is followed by 0x7f110027, and 0x7f110095 is followed by 0x7f110097. No
     * field in this class uses the skipped numbers.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f110027;
    /**
     * bottom_sheet_behavior and the five bottomsheet_ fields form one unbroken run, 0x7f110034 to
     * 0x7f110039.
     */
    public static final int bottom_sheet_behavior = 0x7f110034;
    public static final int bottomsheet_action_collapse = 0x7f110035;
    public static final int bottomsheet_action_expand = 0x7f110036;
    public static final int bottomsheet_action_expand_halfway = 0x7f110037;
    public static final int bottomsheet_drag_handle_clicked = 0x7f110038;
    public static final int bottomsheet_drag_handle_content_description = 0x7f110039;
    /**
     * The three character_counter_ values run 0x7f110046 to 0x7f110048, and
     * clear_text_end_icon_content_description skips 0x7f110049 to take 0x7f11004a.
     */
    public static final int character_counter_content_description = 0x7f110046;
    public static final int character_counter_overflowed_content_description = 0x7f110047;
    public static final int character_counter_pattern = 0x7f110048;
    public static final int clear_text_end_icon_content_description = 0x7f11004a;
    public static final int error_a11y_label = 0x7f110095;
    public static final int error_icon_content_description = 0x7f110097;
    public static final int exposed_dropdown_menu_content_description = 0x7f11009a;
    public static final int fab_transformation_scrim_behavior = 0x7f11009b;
    public static final int fab_transformation_sheet_behavior = 0x7f11009c;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100af;
    public static final int icon_content_description = 0x7f1100b0;
    public static final int item_view_role_description = 0x7f1100b3;
    /**
     * The m3_ block is sixteen consecutive values, 0x7f1100b4 to 0x7f1100c3, and follows directly
     * after item_view_role_description at 0x7f1100b3.
     */
    public static final int m3_exceed_max_badge_text_suffix = 0x7f1100b4;
    public static final int m3_ref_typeface_brand_medium = 0x7f1100b5;
    public static final int m3_ref_typeface_brand_regular = 0x7f1100b6;
    public static final int m3_ref_typeface_plain_medium = 0x7f1100b7;
    public static final int m3_ref_typeface_plain_regular = 0x7f1100b8;
    public static final int m3_sys_motion_easing_emphasized = 0x7f1100b9;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1100ba;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1100bb;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1100bc;
    public static final int m3_sys_motion_easing_legacy = 0x7f1100bd;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1100be;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1100bf;
    public static final int m3_sys_motion_easing_linear = 0x7f1100c0;
    public static final int m3_sys_motion_easing_standard = 0x7f1100c1;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1100c2;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1100c3;
    /**
     * The material_ block is 22 consecutive values, 0x7f1100cb to 0x7f1100e0. No field here uses
     * the numbers before it, 0x7f1100c4 to 0x7f1100ca.
     */
    public static final int material_clock_display_divider = 0x7f1100cb;
    public static final int material_clock_toggle_content_description = 0x7f1100cc;
    public static final int material_hour_24h_suffix = 0x7f1100cd;
    public static final int material_hour_selection = 0x7f1100ce;
    public static final int material_hour_suffix = 0x7f1100cf;
    public static final int material_minute_selection = 0x7f1100d0;
    public static final int material_minute_suffix = 0x7f1100d1;
    public static final int material_motion_easing_accelerated = 0x7f1100d2;
    public static final int material_motion_easing_decelerated = 0x7f1100d3;
    public static final int material_motion_easing_emphasized = 0x7f1100d4;
    public static final int material_motion_easing_linear = 0x7f1100d5;
    public static final int material_motion_easing_standard = 0x7f1100d6;
    public static final int material_slider_range_end = 0x7f1100d7;
    public static final int material_slider_range_start = 0x7f1100d8;
    public static final int material_slider_value = 0x7f1100d9;
    public static final int material_timepicker_am = 0x7f1100da;
    public static final int material_timepicker_clock_mode_description = 0x7f1100db;
    public static final int material_timepicker_hour = 0x7f1100dc;
    public static final int material_timepicker_minute = 0x7f1100dd;
    public static final int material_timepicker_pm = 0x7f1100de;
    public static final int material_timepicker_select_time = 0x7f1100df;
    public static final int material_timepicker_text_input_mode_description = 0x7f1100e0;
    /**
     * The mtrl_ fields from here to mtrl_timepicker_confirm form the longest unbroken run: 62
     * values from 0x7f110112 to 0x7f11014f, one per field in declaration order. A field's value is
     * therefore 0x7f110112 plus its position in the run. For example, mtrl_picker_a11y_next_month
     * is at index 15, which gives 0x7f110112 + 0xf = 0x7f110121.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f110112;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f110113;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f110114;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f110115;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f110116;
    public static final int mtrl_checkbox_button_path_checked = 0x7f110117;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f110118;
    public static final int mtrl_checkbox_button_path_name = 0x7f110119;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f11011a;
    public static final int mtrl_checkbox_state_description_checked = 0x7f11011b;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f11011c;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f11011d;
    public static final int mtrl_chip_close_icon_content_description = 0x7f11011e;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11011f;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110120;
    public static final int mtrl_picker_a11y_next_month = 0x7f110121;
    public static final int mtrl_picker_a11y_prev_month = 0x7f110122;
    public static final int mtrl_picker_announce_current_range_selection = 0x7f110123;
    public static final int mtrl_picker_announce_current_selection = 0x7f110124;
    public static final int mtrl_picker_announce_current_selection_none = 0x7f110125;
    public static final int mtrl_picker_cancel = 0x7f110126;
    public static final int mtrl_picker_confirm = 0x7f110127;
    public static final int mtrl_picker_date_header_selected = 0x7f110128;
    public static final int mtrl_picker_date_header_title = 0x7f110129;
    public static final int mtrl_picker_date_header_unselected = 0x7f11012a;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f11012b;
    public static final int mtrl_picker_end_date_description = 0x7f11012c;
    public static final int mtrl_picker_invalid_format = 0x7f11012d;
    public static final int mtrl_picker_invalid_format_example = 0x7f11012e;
    public static final int mtrl_picker_invalid_format_use = 0x7f11012f;
    public static final int mtrl_picker_invalid_range = 0x7f110130;
    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f110131;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f110132;
    public static final int mtrl_picker_out_of_range = 0x7f110133;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f110134;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f110135;
    public static final int mtrl_picker_range_header_selected = 0x7f110136;
    public static final int mtrl_picker_range_header_title = 0x7f110137;
    public static final int mtrl_picker_range_header_unselected = 0x7f110138;
    public static final int mtrl_picker_save = 0x7f110139;
    public static final int mtrl_picker_start_date_description = 0x7f11013a;
    public static final int mtrl_picker_text_input_date_hint = 0x7f11013b;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11013c;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11013d;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f11013e;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f11013f;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f110140;
    public static final int mtrl_picker_today_description = 0x7f110141;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110142;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f110143;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110144;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f110145;
    /**
     * The mtrl_switch_ and mtrl_timepicker_ fields continue the same run without a break.
     * mtrl_switch_thumb_group_name is at index 52, giving 0x7f110146, and the run ends at
     * 0x7f11014f.
     */
    public static final int mtrl_switch_thumb_group_name = 0x7f110146;
    public static final int mtrl_switch_thumb_path_checked = 0x7f110147;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f110148;
    public static final int mtrl_switch_thumb_path_name = 0x7f110149;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f11014a;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f11014b;
    public static final int mtrl_switch_track_decoration_path = 0x7f11014c;
    public static final int mtrl_switch_track_path = 0x7f11014d;
    public static final int mtrl_timepicker_cancel = 0x7f11014e;
    public static final int mtrl_timepicker_confirm = 0x7f11014f;
    /**
     * password_toggle_content_description and the four path_password_ fields form a separate run,
     * 0x7f11016c to 0x7f110170.
     */
    public static final int password_toggle_content_description = 0x7f11016c;
    public static final int path_password_eye = 0x7f11016d;
    public static final int path_password_eye_mask_strike_through = 0x7f11016e;
    public static final int path_password_eye_mask_visible = 0x7f11016f;
    public static final int path_password_strike_through = 0x7f110170;
    /**
     * The search fields take 0x7f110187 to 0x7f11018a in a row. No field here uses 0x7f11018b or
     * 0x7f11018c.
     */
    public static final int search_menu_title = 0x7f110187;
    public static final int searchbar_scrolling_view_behavior = 0x7f110188;
    public static final int searchview_clear_text_content_description = 0x7f110189;
    public static final int searchview_navigation_content_description = 0x7f11018a;
    /**
     * The two side_sheet_ values, 0x7f11018d and 0x7f11018e, are followed by value by the srl_
     * block declared at the top of the class.
     */
    public static final int side_sheet_accessibility_pane_title = 0x7f11018d;
    public static final int side_sheet_behavior = 0x7f11018e;
    /**
     * This is the largest value in the class, one past srl_footer_release, which closes the srl_
     * run at 0x7f110197.
     */
    public static final int status_bar_notification_info_overflow = 0x7f110198;
}
