package com.ly.tool;

/**
 * Holds one int constant per drawable resource, for lookups such as getDrawable or
 * setImageResource. The values are assigned by the resource build, so hand edits here are
 * overwritten on the next build or end up naming a different drawable.
 */
public final class R$drawable {
    /**
     * Each value is static final and initialised with a literal, so javac copies it into every
     * class that reads it. Code built against a different set of these values can resolve the
     * wrong drawable, so dependent classes must be rebuilt with this one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    public static final int abc_star_black_48dp = 2131165253;
    public static final int abc_star_half_black_48dp = 2131165254;
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    public static final int abc_text_select_handle_left_mtrl = 2131165260;
    public static final int abc_text_select_handle_middle_mtrl = 2131165261;
    public static final int abc_text_select_handle_right_mtrl = 2131165262;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    public static final int ad_jump_button_background = 2131165269;
    /**
     * The values rise in name order but skip numbers, for example 2131165270 to 2131165272 here.
     * Never compute one ID from another by adding an offset, and never loop over a numeric range
     * to enumerate drawables.
     */
    public static final int alipay_selector = 2131165270;
    public static final int avd_hide_password = 2131165272;
    public static final int avd_show_password = 2131165273;
    public static final int bg_black_ripple = 2131165274;
    public static final int bg_ripple = 2131165275;
    public static final int bg_theme_ripple = 2131165276;
    public static final int bg_title_ripple = 2131165277;
    public static final int brvah_sample_footer_loading = 2131165278;
    public static final int brvah_sample_footer_loading_progress = 2131165279;
    public static final int btn_checkbox_checked_mtrl = 2131165280;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165281;
    public static final int btn_checkbox_unchecked_mtrl = 2131165282;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165283;
    public static final int btn_radio_off_mtrl = 2131165284;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165285;
    public static final int btn_radio_on_mtrl = 2131165286;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165287;
    public static final int check_off_icon = 2131165288;
    public static final int check_on_icon = 2131165289;
    public static final int checkbox_style = 2131165290;
    public static final int click_icon = 2131165292;
    public static final int close_circle_icon = 2131165294;
    public static final int close_icon = 2131165295;
    /**
     * A larger gap appears here: 2131165295 jumps to 2131165311. Only the listed names are usable,
     * and a value inside a gap is not a drawable this class exposes.
     */
    public static final int design_fab_background = 2131165311;
    public static final int design_ic_visibility = 2131165312;
    public static final int design_ic_visibility_off = 2131165313;
    public static final int design_password_eye = 2131165314;
    public static final int design_snackbar_background = 2131165315;
    public static final int dialog_background_icon = 2131165316;
    public static final int edittext_oval_back = 2131165322;
    /**
     * The field is named "empty", but it is an ordinary drawable ID like the rest and not a zero
     * or null marker. Code that treats 0 as "no drawable" cannot mistake it, since its value is
     * non-zero.
     */
    public static final int empty = 2131165323;
    /**
     * Names such as ic_check_off and check_off_icon, or ic_close and close_icon, differ and carry
     * distinct values. Swapping one for the other changes which drawable is shown.
     */
    public static final int ic_check_off = 2131165373;
    public static final int ic_check_on = 2131165374;
    public static final int ic_click = 2131165375;
    public static final int ic_clock_black_24dp = 2131165376;
    public static final int ic_close = 2131165377;
    public static final int ic_keyboard_black_24dp = 2131165379;
    public static final int ic_mtrl_checked_circle = 2131165380;
    public static final int ic_mtrl_chip_checked_black = 2131165381;
    public static final int ic_mtrl_chip_checked_circle = 2131165382;
    public static final int ic_mtrl_chip_close_circle = 2131165383;
    public static final int ic_return = 2131165384;
    public static final int item_pay_default = 2131165386;
    public static final int item_pay_selected = 2131165387;
    public static final int mapno_bg = 2131165389;
    public static final int material_cursor_drawable = 2131165390;
    public static final int material_ic_calendar_black_24dp = 2131165391;
    public static final int material_ic_clear_black_24dp = 2131165392;
    public static final int material_ic_edit_black_24dp = 2131165393;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165394;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165395;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165396;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165397;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165398;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165399;
    public static final int mtrl_dialog_background = 2131165406;
    public static final int mtrl_dropdown_arrow = 2131165407;
    public static final int mtrl_ic_arrow_drop_down = 2131165408;
    public static final int mtrl_ic_arrow_drop_up = 2131165409;
    public static final int mtrl_ic_cancel = 2131165410;
    public static final int mtrl_ic_error = 2131165411;
    public static final int mtrl_navigation_bar_item_background = 2131165412;
    public static final int mtrl_popupmenu_background = 2131165413;
    public static final int mtrl_popupmenu_background_dark = 2131165414;
    public static final int mtrl_tabs_default_indicator = 2131165415;
    public static final int navigation_empty_icon = 2131165416;
    public static final int notification_action_background = 2131165418;
    public static final int notification_bg = 2131165419;
    public static final int notification_bg_low = 2131165420;
    public static final int notification_bg_low_normal = 2131165421;
    public static final int notification_bg_low_pressed = 2131165422;
    public static final int notification_bg_normal = 2131165423;
    public static final int notification_bg_normal_pressed = 2131165424;
    public static final int notification_icon_background = 2131165425;
    public static final int notification_template_icon_bg = 2131165426;
    public static final int notification_template_icon_low_bg = 2131165427;
    public static final int notification_tile_bg = 2131165428;
    public static final int notify_panel_notification_icon_bg = 2131165429;
    public static final int oval_cancel_selector = 2131165433;
    public static final int oval_confirm_selector = 2131165435;
    public static final int oval_content = 2131165437;
    public static final int oval_first_cancel_selector = 2131165438;
    public static final int oval_first_confirm_selector = 2131165439;
    public static final int oval_first_protocol_background = 2131165440;
    public static final int oval_input_background = 2131165441;
    public static final int oval_login_content_frame = 2131165442;
    public static final int oval_secondary_selector = 2131165443;
    public static final int oval_theme_selector = 2131165444;
    public static final int oval_theme_selector24 = 2131165445;
    public static final int oval_white = 2131165446;
    public static final int oval_white8 = 2131165448;
    public static final int oval_white_selector = 2131165449;
    public static final int password_icon = 2131165450;
    public static final int pay_background = 2131165451;
    public static final int pay_background_icon = 2131165452;
    public static final int pay_card_background = 2131165453;
    public static final int pay_dialog_background = 2131165454;
    public static final int pay_dialog_button = 2131165455;
    public static final int pay_explain_icon = 2131165456;
    public static final int pay_logo_icon = 2131165457;
    public static final int return_icon = 2131165462;
    /**
     * All fields are int, so a drawable ID fits in a plain int. Passing one where a string, layout
     * or colour ID is expected still compiles; only the drawable lookups resolve it to the right
     * resource.
     */
    public static final int test_custom_background = 2131165481;
    public static final int tooltip_frame_dark = 2131165482;
    public static final int tooltip_frame_light = 2131165483;
    public static final int username_icon = 2131165502;
    public static final int wxpay_selector = 2131165506;
    public static final int xmta_nc_oncrash_error_image = 2131165507;

    /**
     * The private constructor means the class is never instantiated, and the class is final, so it
     * cannot be subclassed either. Fields are read statically as R$drawable.name.
     */
    private R$drawable() {
    }
}
