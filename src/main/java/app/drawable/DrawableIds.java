/*
 * Holds integer ids for drawables as public static final int fields whose values rise strictly
 * from top to bottom, so no two fields share a value and callers can compare ids with ==. Most
 * fields get a literal in their declaration, which makes them compile-time constants that javac
 * copies into every class reading them; a changed number only reaches those callers once they are
 * recompiled. Fourteen fields are declared blank and get their values in the static initializer at
 * the end. Reading one of those is a real field access, which triggers that initializer first.
 */
package app.drawable;

/**
 * Flat class holding the ids of the drawables used by the application.
 */
 public final class DrawableIds {


	/**
	 * First and lowest value, and the next field at 2131165196 is exactly one higher. Because it
	 * is initialized with a literal, it is a constant expression, so it can serve as a switch case
	 * label or an annotation element value.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165195;
	public static final int abc_action_bar_item_background_material = 2131165196;
	public static final int abc_btn_borderless_material = 2131165197;
	public static final int abc_btn_check_material = 2131165198;
	/**
	 * The values jump from 2131165198 to 2131165200 here, so neighbouring fields are not always
	 * one apart. An id cannot be derived by adding an offset to a nearby field; always refer to
	 * the named field itself.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165200;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165201;
	public static final int abc_btn_colored_material = 2131165202;
	public static final int abc_btn_default_mtrl_shape = 2131165203;
	public static final int abc_btn_radio_material = 2131165204;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165206;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165207;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165208;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165209;
	public static final int abc_cab_background_internal_bg = 2131165210;
	public static final int abc_cab_background_top_material = 2131165211;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165212;
	public static final int abc_control_background_material = 2131165213;
	public static final int abc_dialog_material_background = 2131165214;
	public static final int abc_edit_text_material = 2131165215;
	public static final int abc_ic_ab_back_material = 2131165216;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165217;
	public static final int abc_ic_clear_material = 2131165218;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165219;
	public static final int abc_ic_go_search_api_material = 2131165220;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165221;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165222;
	public static final int abc_ic_menu_overflow_material = 2131165223;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165224;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165225;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165226;
	public static final int abc_ic_search_api_material = 2131165227;
	public static final int abc_ic_star_black_16dp = 2131165228;
	public static final int abc_ic_star_black_36dp = 2131165229;
	public static final int abc_ic_star_black_48dp = 2131165230;
	public static final int abc_ic_star_half_black_16dp = 2131165231;
	public static final int abc_ic_star_half_black_36dp = 2131165232;
	public static final int abc_ic_star_half_black_48dp = 2131165233;
	public static final int abc_ic_voice_search_api_material = 2131165234;
	public static final int abc_item_background_holo_dark = 2131165235;
	public static final int abc_item_background_holo_light = 2131165236;
	public static final int abc_list_divider_material = 2131165237;
	public static final int abc_list_divider_mtrl_alpha = 2131165238;
	public static final int abc_list_focused_holo = 2131165239;
	public static final int abc_list_longpressed_holo = 2131165240;
	public static final int abc_list_pressed_holo_dark = 2131165241;
	public static final int abc_list_pressed_holo_light = 2131165242;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165243;
	public static final int abc_list_selector_background_transition_holo_light = 2131165244;
	public static final int abc_list_selector_disabled_holo_dark = 2131165245;
	public static final int abc_list_selector_disabled_holo_light = 2131165246;
	public static final int abc_list_selector_holo_dark = 2131165247;
	public static final int abc_list_selector_holo_light = 2131165248;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165249;
	public static final int abc_popup_background_mtrl_mult = 2131165250;
	public static final int abc_ratingbar_indicator_material = 2131165251;
	public static final int abc_ratingbar_material = 2131165252;
	public static final int abc_ratingbar_small_material = 2131165253;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165254;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165255;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165256;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165257;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165258;
	public static final int abc_seekbar_thumb_material = 2131165259;
	public static final int abc_seekbar_tick_mark_material = 2131165260;
	public static final int abc_seekbar_track_material = 2131165261;
	public static final int abc_spinner_mtrl_am_alpha = 2131165262;
	public static final int abc_spinner_textfield_background_material = 2131165263;
	public static final int abc_switch_thumb_material = 2131165264;
	public static final int abc_switch_track_mtrl_alpha = 2131165265;
	public static final int abc_tab_indicator_material = 2131165266;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165267;
	public static final int abc_text_cursor_material = 2131165268;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165269;
	public static final int abc_text_select_handle_left_mtrl_light = 2131165270;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165271;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165272;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165273;
	public static final int abc_text_select_handle_right_mtrl_light = 2131165274;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165275;
	public static final int abc_textfield_default_mtrl_alpha = 2131165276;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165277;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165278;
	public static final int abc_textfield_search_material = 2131165279;
	/**
	 * Ends the abc group at 2131165280; the two fields after it continue the sequence at
	 * 2131165281 and 2131165282 before a larger jump.
	 */
	public static final int abc_vector_test = 2131165280;
	public static final int avd_hide_password = 2131165281;
	public static final int avd_show_password = 2131165282;
	/**
	 * Values jump from 2131165282 to 2131165321 here. Ordering comparisons such as a < b still
	 * follow the field order, but the difference between two ids does not tell how many fields lie
	 * between them.
	 */
	public static final int design_bottom_navigation_item_background = 2131165321;
	public static final int design_fab_background = 2131165322;
	public static final int design_ic_visibility = 2131165323;
	public static final int design_ic_visibility_off = 2131165324;
	public static final int design_password_eye = 2131165325;
	public static final int design_snackbar_background = 2131165326;

	/**
	 * Opens the group of names starting with hs, which runs from 2131165585 to 2131165643. Some of
	 * its fields take literal values and others are filled by the static block, yet all of them
	 * stay in one unbroken rising sequence.
	 */
	public static final int hs___star_filled = 2131165585;
	public static final int hs___star_hollow = 2131165586;
	public static final int hs__action_download = 2131165587;
	public static final int hs__action_download_background = 2131165588;
	public static final int hs__action_no = 2131165589;
	public static final int hs__action_search = 2131165590;
	public static final int hs__action_yes = 2131165591;
	/**
	 * Declared without a value, so this is a blank final that the static block must assign exactly
	 * once. It receives 2131165592, which sits between hs__action_yes at 2131165591 and
	 * hs__admin_image_background at 2131165593 and keeps the run contiguous.
	 */
	public static final int hs__actionbar_compat_shadow;
	public static final int hs__admin_image_background = 2131165593;
	public static final int hs__attach_screenshot_action_button = 2131165594;
	public static final int hs__attachment_icon = 2131165595;
	public static final int hs__attachment_progressbar_background = 2131165596;
	/**
	 * Blank final like the one above. It gets 2131165597, filling the slot between 2131165596 and
	 * 2131165598. Because it is not a constant expression, it cannot appear as a case label in a
	 * switch statement.
	 */
	public static final int hs__button_with_border;
	public static final int hs__cam_action_book_now = 2131165598;
	public static final int hs__cam_action_chat_now = 2131165599;
	public static final int hs__cam_action_dislike = 2131165600;
	public static final int hs__cam_action_download = 2131165601;
	public static final int hs__cam_action_help = 2131165602;
	public static final int hs__cam_action_later = 2131165603;
	public static final int hs__cam_action_launch = 2131165604;
	public static final int hs__cam_action_like = 2131165605;
	public static final int hs__cam_action_no = 2131165606;
	public static final int hs__cam_action_rate = 2131165607;
	public static final int hs__cam_action_reply = 2131165608;
	public static final int hs__cam_action_send_feedback = 2131165609;
	public static final int hs__cam_action_share = 2131165610;
	public static final int hs__cam_action_shop_now = 2131165611;
	public static final int hs__cam_action_yes = 2131165612;
	/**
	 * Three blank finals in a row, assigned 2131165613, 2131165614 and 2131165615 by the static
	 * block, which bridges 2131165612 above and 2131165616 below.
	 */
	public static final int hs__cam_delete_icon;
	public static final int hs__cam_inbox_default_cover;
	public static final int hs__cam_inbox_default_icon;
	public static final int hs__cam_inbox_expired_campaign = 2131165616;
	/**
	 * Another run of three blank finals, set to 2131165617 through 2131165619, between 2131165616
	 * and hs__chat_notif at 2131165620.
	 */
	public static final int hs__chat_bubble_admin;
	public static final int hs__chat_bubble_rounded;
	public static final int hs__chat_bubble_user;
	public static final int hs__chat_notif = 2131165620;
	/**
	 * The static block sets these two to 2131165621 and 2131165622, just before hs__disclosure at
	 * 2131165623.
	 */
	public static final int hs__circle;
	public static final int hs__circle_shape_scroll_jump;
	public static final int hs__disclosure = 2131165623;
	public static final int hs__error_icon = 2131165624;
	public static final int hs__logo = 2131165625;
	/**
	 * Three blank finals set to 2131165626, 2131165627 and 2131165628, between hs__logo at
	 * 2131165625 and hs__placeholder_image at 2131165629.
	 */
	public static final int hs__network_error;
	public static final int hs__pill;
	public static final int hs__pill_small;
	public static final int hs__placeholder_image = 2131165629;
	public static final int hs__rating_bar = 2131165630;
	public static final int hs__ratingbar_full_empty = 2131165631;
	public static final int hs__ratingbar_full_filled = 2131165632;
	public static final int hs__report_issue = 2131165633;
	/**
	 * Blank final set to 2131165634, the only value missing between hs__report_issue at 2131165633
	 * and the field after it at 2131165635.
	 */
	public static final int hs__ring;
	public static final int hs__rounded_corner_filled_rectangle_user_option_selection = 2131165635;
	public static final int hs__rounded_corner_rectangle = 2131165636;
	public static final int hs__rounded_corner_rectangle_user_option_selection = 2131165637;
	public static final int hs__screenshot_clear = 2131165638;
	public static final int hs__scroll_jump_indicator = 2131165639;
	public static final int hs__search_on_conversation_done = 2131165640;
	public static final int hs__send = 2131165641;
	public static final int hs__skip_pill_background = 2131165642;
	public static final int hs_action_retry = 2131165643;
	/**
	 * Values jump from 2131165643 to 2131165686 here. From this point on, every field is
	 * initialized inline again and is a compile-time constant.
	 */
	public static final int ic_mtrl_chip_checked_black = 2131165686;
	public static final int ic_mtrl_chip_checked_circle = 2131165687;
	public static final int ic_mtrl_chip_close_circle = 2131165688;
	/**
	 * Another jump, from 2131165688 to 2131165739; the values still rise, so the
	 * one-field-one-value rule holds.
	 */
	public static final int mtrl_tabs_default_indicator = 2131165739;
	public static final int navigation_empty_icon = 2131165740;
	/**
	 * Values skip 2131165741 before this field and 2131165743 and 2131165744 after it, so even
	 * this short notification group is not one long consecutive run.
	 */
	public static final int notification_action_background = 2131165742;
	public static final int notification_bg = 2131165745;
	public static final int notification_bg_low = 2131165746;
	public static final int notification_bg_low_normal = 2131165747;
	public static final int notification_bg_low_pressed = 2131165748;
	public static final int notification_bg_normal = 2131165749;
	public static final int notification_bg_normal_pressed = 2131165750;
	public static final int notification_icon_background = 2131165751;
	public static final int notification_template_icon_bg = 2131165752;
	public static final int notification_template_icon_low_bg = 2131165753;
	public static final int notification_tile_bg = 2131165754;
	public static final int notify_panel_notification_icon_bg = 2131165755;
	/**
	 * The last two fields hold the highest values, 2131165772 and 2131165773. Both are well below
	 * Integer.MAX_VALUE of 2147483647, so every id in the class is a positive int.
	 */
	public static final int tooltip_frame_dark = 2131165772;
	public static final int tooltip_frame_light = 2131165773;

	// Assigned at class initialization, so these are not compile-time constants
	static {
		// Runs once when the class is initialized, which happens on the first read of any field
		// that javac did not inline as a constant. Each assignment must match exactly one blank
		// final above. Dropping a line leaves that field unassigned, so the class no longer
		// compiles, and assigning a field twice is also a compile error.
		hs__actionbar_compat_shadow = 2131165592;
		hs__button_with_border = 2131165597;
		hs__cam_delete_icon = 2131165613;
		hs__cam_inbox_default_cover = 2131165614;
		hs__cam_inbox_default_icon = 2131165615;
		hs__chat_bubble_admin = 2131165617;
		hs__chat_bubble_rounded = 2131165618;
		hs__chat_bubble_user = 2131165619;
		hs__circle = 2131165621;
		hs__circle_shape_scroll_jump = 2131165622;
		hs__network_error = 2131165626;
		hs__pill = 2131165627;
		hs__pill_small = 2131165628;
		// Last assignment in the block. The order of assignments inside the block does not affect
		// the results, because each line stores an independent literal.
		hs__ring = 2131165634;
	}
 }
