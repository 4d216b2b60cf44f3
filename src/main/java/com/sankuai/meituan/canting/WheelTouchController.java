/*
 * Drives the scrolling of a vertical wheel from touch input and from programmatic scroll requests.
 * Each move event becomes a whole-pixel delta that is handed to the WheelChangeListener. Every
 * event is also fed to a GestureDetector. Its listener and a Handler subclass are both built with
 * this controller and can reach back into it through the public fields and the static accessors at
 * the end. Scroll phases are queued as Handler messages whose what is 0 or 1. The scrolling flag
 * makes sure onFlingStart and onScrollFinished are each sent once per scroll. The class also
 * republishes the app's drawable resource ids as public int constants.
 */
package com.sankuai.meituan.canting;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.sankuai.meituan.canting.widget.wheel.WheelChangeListener;

/**
 * Holds no locks and keeps its state in plain public fields, which the static accessors below also
 * expose to other code.
 */
public class WheelTouchController{

	/**
	 * Each of the following public constants holds the same int as the R.drawable field of the
	 * same name, so a drawable id can be referenced through this class as well as through R.
	 */
	public static final int about_logo = com.sankuai.meituan.canting.R.drawable.about_logo;
    public static final int abs__ab_bottom_solid_dark_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_bottom_solid_dark_holo;
    public static final int abs__ab_bottom_solid_inverse_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_bottom_solid_inverse_holo;
    public static final int abs__ab_bottom_solid_light_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_bottom_solid_light_holo;
    public static final int abs__ab_bottom_transparent_dark_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_bottom_transparent_dark_holo;
    public static final int abs__ab_bottom_transparent_light_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_bottom_transparent_light_holo;
    public static final int abs__ab_share_pack_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__ab_share_pack_holo_dark;
    public static final int abs__ab_share_pack_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ab_share_pack_holo_light;
    public static final int abs__ab_solid_dark_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_solid_dark_holo;
    public static final int abs__ab_solid_light_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_solid_light_holo;
    public static final int abs__ab_solid_shadow_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_solid_shadow_holo;
    public static final int abs__ab_stacked_solid_dark_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_stacked_solid_dark_holo;
    public static final int abs__ab_stacked_solid_light_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_stacked_solid_light_holo;
    public static final int abs__ab_stacked_transparent_dark_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_stacked_transparent_dark_holo;
    public static final int abs__ab_stacked_transparent_light_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_stacked_transparent_light_holo;
    public static final int abs__ab_transparent_dark_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_transparent_dark_holo;
    public static final int abs__ab_transparent_light_holo = com.sankuai.meituan.canting.R.drawable.abs__ab_transparent_light_holo;
    public static final int abs__activated_background_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__activated_background_holo_dark;
    public static final int abs__activated_background_holo_light = com.sankuai.meituan.canting.R.drawable.abs__activated_background_holo_light;
    public static final int abs__btn_cab_done_default_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__btn_cab_done_default_holo_dark;
    public static final int abs__btn_cab_done_default_holo_light = com.sankuai.meituan.canting.R.drawable.abs__btn_cab_done_default_holo_light;
    public static final int abs__btn_cab_done_focused_holo_dark =com.sankuai.meituan.canting.R.drawable.abs__btn_cab_done_focused_holo_dark;
    public static final int abs__btn_cab_done_focused_holo_light = com.sankuai.meituan.canting.R.drawable.abs__btn_cab_done_focused_holo_light;
    public static final int abs__btn_cab_done_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__btn_cab_done_holo_dark;
    public static final int abs__btn_cab_done_holo_light = com.sankuai.meituan.canting.R.drawable.abs__btn_cab_done_holo_light;
    public static final int abs__btn_cab_done_pressed_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__btn_cab_done_pressed_holo_dark;
    public static final int abs__btn_cab_done_pressed_holo_light = com.sankuai.meituan.canting.R.drawable.abs__btn_cab_done_pressed_holo_light;
    public static final int abs__cab_background_bottom_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__cab_background_bottom_holo_dark;
    public static final int abs__cab_background_bottom_holo_light = com.sankuai.meituan.canting.R.drawable.abs__cab_background_bottom_holo_light;
    public static final int abs__cab_background_top_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__cab_background_top_holo_dark;
    public static final int abs__cab_background_top_holo_light = com.sankuai.meituan.canting.R.drawable.abs__cab_background_top_holo_light;
    public static final int abs__ic_ab_back_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__ic_ab_back_holo_dark;
    public static final int abs__ic_ab_back_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_ab_back_holo_light;
    public static final int abs__ic_cab_done_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__ic_cab_done_holo_dark;
    public static final int abs__ic_cab_done_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_cab_done_holo_light;
    public static final int abs__ic_clear = com.sankuai.meituan.canting.R.drawable.abs__ic_clear;
    public static final int abs__ic_clear_disabled = com.sankuai.meituan.canting.R.drawable.abs__ic_clear_disabled;
    public static final int abs__ic_clear_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_clear_holo_light;
    public static final int abs__ic_clear_normal = com.sankuai.meituan.canting.R.drawable.abs__ic_clear_normal;
    public static final int abs__ic_clear_search_api_disabled_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_clear_search_api_disabled_holo_light;
    public static final int abs__ic_clear_search_api_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_clear_search_api_holo_light;
    public static final int abs__ic_commit_search_api_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__ic_commit_search_api_holo_dark;
    public static final int abs__ic_commit_search_api_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_commit_search_api_holo_light;
    public static final int abs__ic_go = com.sankuai.meituan.canting.R.drawable.abs__ic_go;
    public static final int abs__ic_go_search_api_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_go_search_api_holo_light;
    public static final int abs__ic_menu_moreoverflow_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__ic_menu_moreoverflow_holo_dark;
    public static final int abs__ic_menu_moreoverflow_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_menu_moreoverflow_holo_light;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__ic_menu_moreoverflow_normal_holo_dark;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_menu_moreoverflow_normal_holo_light;
    public static final int abs__ic_menu_share_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__ic_menu_share_holo_dark;
    public static final int abs__ic_menu_share_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_menu_share_holo_light;
    public static final int abs__ic_search = com.sankuai.meituan.canting.R.drawable.abs__ic_search;
    public static final int abs__ic_search_api_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_search_api_holo_light;
    public static final int abs__ic_voice_search = com.sankuai.meituan.canting.R.drawable.abs__ic_voice_search;
    public static final int abs__ic_voice_search_api_holo_light = com.sankuai.meituan.canting.R.drawable.abs__ic_voice_search_api_holo_light;
    public static final int abs__item_background_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__item_background_holo_dark;
    public static final int abs__item_background_holo_light = com.sankuai.meituan.canting.R.drawable.abs__item_background_holo_light;
    public static final int abs__list_activated_holo = com.sankuai.meituan.canting.R.drawable.abs__list_activated_holo;
    public static final int abs__list_divider_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__list_divider_holo_dark;
    public static final int abs__list_divider_holo_light = com.sankuai.meituan.canting.R.drawable.abs__list_divider_holo_light;
    public static final int abs__list_focused_holo = com.sankuai.meituan.canting.R.drawable.abs__list_focused_holo;
    public static final int abs__list_longpressed_holo = com.sankuai.meituan.canting.R.drawable.abs__list_longpressed_holo;
    public static final int abs__list_pressed_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__list_pressed_holo_dark;
    public static final int abs__list_pressed_holo_light = com.sankuai.meituan.canting.R.drawable.abs__list_pressed_holo_light;
    public static final int abs__list_selector_background_transition_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__list_selector_background_transition_holo_dark;
    public static final int abs__list_selector_background_transition_holo_light = com.sankuai.meituan.canting.R.drawable.abs__list_selector_background_transition_holo_light;
    public static final int abs__list_selector_disabled_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__list_selector_disabled_holo_dark;
    public static final int abs__list_selector_disabled_holo_light = com.sankuai.meituan.canting.R.drawable.abs__list_selector_disabled_holo_light;
    public static final int abs__list_selector_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__list_selector_holo_dark;
    public static final int abs__list_selector_holo_light = com.sankuai.meituan.canting.R.drawable.abs__list_selector_holo_light;
    public static final int abs__menu_dropdown_panel_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__menu_dropdown_panel_holo_dark;
    public static final int abs__menu_dropdown_panel_holo_light = com.sankuai.meituan.canting.R.drawable.abs__menu_dropdown_panel_holo_light;
    public static final int abs__progress_bg_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__progress_bg_holo_dark;
    public static final int abs__progress_bg_holo_light = com.sankuai.meituan.canting.R.drawable.abs__progress_bg_holo_light;
    public static final int abs__progress_horizontal_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__progress_horizontal_holo_dark;
    public static final int abs__progress_horizontal_holo_light = com.sankuai.meituan.canting.R.drawable.abs__progress_horizontal_holo_light;
    public static final int abs__progress_medium_holo = com.sankuai.meituan.canting.R.drawable.abs__progress_medium_holo;
    public static final int abs__progress_primary_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__progress_primary_holo_dark;
    public static final int abs__progress_primary_holo_light = com.sankuai.meituan.canting.R.drawable.abs__progress_primary_holo_light;
    public static final int abs__progress_secondary_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__progress_secondary_holo_dark;
    public static final int abs__progress_secondary_holo_light = com.sankuai.meituan.canting.R.drawable.abs__progress_secondary_holo_light;
    public static final int abs__search_dropdown_dark = com.sankuai.meituan.canting.R.drawable.abs__search_dropdown_dark;
    public static final int abs__search_dropdown_light = com.sankuai.meituan.canting.R.drawable.abs__search_dropdown_light;
    public static final int abs__spinner_48_inner_holo = com.sankuai.meituan.canting.R.drawable.abs__spinner_48_inner_holo;
    public static final int abs__spinner_48_outer_holo = com.sankuai.meituan.canting.R.drawable.abs__spinner_48_outer_holo;
    public static final int abs__spinner_ab_default_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_default_holo_dark;
    public static final int abs__spinner_ab_default_holo_light = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_default_holo_light;
    public static final int abs__spinner_ab_disabled_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_disabled_holo_dark;
    public static final int abs__spinner_ab_disabled_holo_light = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_disabled_holo_light;
    public static final int abs__spinner_ab_focused_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_focused_holo_dark;
    public static final int abs__spinner_ab_focused_holo_light = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_focused_holo_light;
    public static final int abs__spinner_ab_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_holo_dark;
    public static final int abs__spinner_ab_holo_light = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_holo_light;
    public static final int abs__spinner_ab_pressed_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_pressed_holo_dark;
    public static final int abs__spinner_ab_pressed_holo_light = com.sankuai.meituan.canting.R.drawable.abs__spinner_ab_pressed_holo_light;
    public static final int abs__tab_indicator_ab_holo = com.sankuai.meituan.canting.R.drawable.abs__tab_indicator_ab_holo;
    public static final int abs__tab_selected_focused_holo = com.sankuai.meituan.canting.R.drawable.abs__tab_selected_focused_holo;
    public static final int abs__tab_selected_holo = com.sankuai.meituan.canting.R.drawable.abs__tab_selected_holo;
    public static final int abs__tab_selected_pressed_holo = com.sankuai.meituan.canting.R.drawable.abs__tab_selected_pressed_holo;
    public static final int abs__tab_unselected_pressed_holo = com.sankuai.meituan.canting.R.drawable.abs__tab_unselected_pressed_holo;
    public static final int abs__textfield_search_default_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__textfield_search_default_holo_dark;
    public static final int abs__textfield_search_default_holo_light = com.sankuai.meituan.canting.R.drawable.abs__textfield_search_default_holo_light;
    public static final int abs__textfield_search_right_default_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__textfield_search_right_default_holo_dark;
    public static final int abs__textfield_search_right_default_holo_light = com.sankuai.meituan.canting.R.drawable.abs__textfield_search_right_default_holo_light;
    public static final int abs__textfield_search_right_selected_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__textfield_search_right_selected_holo_dark;
    public static final int abs__textfield_search_right_selected_holo_light = com.sankuai.meituan.canting.R.drawable.abs__textfield_search_right_selected_holo_light;
    public static final int abs__textfield_search_selected_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__textfield_search_selected_holo_dark;
    public static final int abs__textfield_search_selected_holo_light = com.sankuai.meituan.canting.R.drawable.abs__textfield_search_selected_holo_light;
    public static final int abs__textfield_searchview_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__textfield_searchview_holo_dark;
    public static final int abs__textfield_searchview_holo_light = com.sankuai.meituan.canting.R.drawable.abs__textfield_searchview_holo_light;
    public static final int abs__textfield_searchview_right_holo_dark = com.sankuai.meituan.canting.R.drawable.abs__textfield_searchview_right_holo_dark;
    public static final int abs__textfield_searchview_right_holo_light = com.sankuai.meituan.canting.R.drawable.abs__textfield_searchview_right_holo_light;
    public static final int abs__toast_frame = com.sankuai.meituan.canting.R.drawable.abs__toast_frame;
    public static final int action_bar_bg = com.sankuai.meituan.canting.R.drawable.action_bar_bg;
    public static final int actionbar_back = com.sankuai.meituan.canting.R.drawable.actionbar_back;
    public static final int actionbar_clear = com.sankuai.meituan.canting.R.drawable.actionbar_clear;
    public static final int actionbar_ic_finish_normal = com.sankuai.meituan.canting.R.drawable.actionbar_ic_finish_normal;
    public static final int actionbar_logo = com.sankuai.meituan.canting.R.drawable.actionbar_logo;
    public static final int actionbar_search = com.sankuai.meituan.canting.R.drawable.actionbar_search;
    public static final int actionbar_selectable_bg = com.sankuai.meituan.canting.R.drawable.actionbar_selectable_bg;
    public static final int actionbar_selectable_selected_bg = com.sankuai.meituan.canting.R.drawable.actionbar_selectable_selected_bg;
    public static final int actionbar_user = com.sankuai.meituan.canting.R.drawable.actionbar_user;
    public static final int bg_btn_confirm = com.sankuai.meituan.canting.R.drawable.bg_btn_confirm;
    public static final int bg_btn_food_count_increase = com.sankuai.meituan.canting.R.drawable.bg_btn_food_count_increase;
    public static final int bg_btn_food_count_reduce = com.sankuai.meituan.canting.R.drawable.bg_btn_food_count_reduce;
    public static final int bg_btn_food_feature = com.sankuai.meituan.canting.R.drawable.bg_btn_food_feature;
    public static final int bg_button = com.sankuai.meituan.canting.R.drawable.bg_button;
    public static final int bg_button_login = com.sankuai.meituan.canting.R.drawable.bg_button_login;
    public static final int bg_edit_text = com.sankuai.meituan.canting.R.drawable.bg_edit_text;
    public static final int bg_food_item_selector = com.sankuai.meituan.canting.R.drawable.bg_food_item_selector;
    public static final int bg_food_list_submenu_selected = com.sankuai.meituan.canting.R.drawable.bg_food_list_submenu_selected;
    public static final int bg_food_list_submenu_unselected = com.sankuai.meituan.canting.R.drawable.bg_food_list_submenu_unselected;
    public static final int bg_food_tag_selector = com.sankuai.meituan.canting.R.drawable.bg_food_tag_selector;
    public static final int bg_listview = com.sankuai.meituan.canting.R.drawable.bg_listview;
    public static final int bg_menu_piece = com.sankuai.meituan.canting.R.drawable.bg_menu_piece;
    public static final int bg_offer_info = com.sankuai.meituan.canting.R.drawable.bg_offer_info;
    public static final int bg_order_bottom_tip = com.sankuai.meituan.canting.R.drawable.bg_order_bottom_tip;
    public static final int bg_poi_action = com.sankuai.meituan.canting.R.drawable.bg_poi_action;
    public static final int bg_poi_action_self_order = com.sankuai.meituan.canting.R.drawable.bg_poi_action_self_order;
    public static final int bg_poi_action_title = com.sankuai.meituan.canting.R.drawable.bg_poi_action_title;
    public static final int bg_poi_item = com.sankuai.meituan.canting.R.drawable.bg_poi_item;
    public static final int bg_progress_bar = com.sankuai.meituan.canting.R.drawable.bg_progress_bar;
    public static final int bg_queue_item = com.sankuai.meituan.canting.R.drawable.bg_queue_item;
    public static final int bg_register_btn = com.sankuai.meituan.canting.R.drawable.bg_register_btn;
    public static final int bg_register_header = com.sankuai.meituan.canting.R.drawable.bg_register_header;
    public static final int bg_register_step = com.sankuai.meituan.canting.R.drawable.bg_register_step;
    public static final int bg_register_step_focus = com.sankuai.meituan.canting.R.drawable.bg_register_step_focus;
    public static final int bg_search_edittext = com.sankuai.meituan.canting.R.drawable.bg_search_edittext;
    public static final int bg_subcategory = com.sankuai.meituan.canting.R.drawable.bg_subcategory;
    public static final int btn_back_to_menu = com.sankuai.meituan.canting.R.drawable.btn_back_to_menu;
    public static final int btn_bg = com.sankuai.meituan.canting.R.drawable.btn_bg;
    public static final int btn_bg_disable = com.sankuai.meituan.canting.R.drawable.btn_bg_disable;
    public static final int btn_bg_enable = com.sankuai.meituan.canting.R.drawable.btn_bg_enable;
    public static final int btn_bg_enable_focus = com.sankuai.meituan.canting.R.drawable.btn_bg_enable_focus;
    public static final int btn_call = com.sankuai.meituan.canting.R.drawable.btn_call;
    public static final int btn_clear = com.sankuai.meituan.canting.R.drawable.btn_clear;
    public static final int btn_increase = com.sankuai.meituan.canting.R.drawable.btn_increase;
    public static final int btn_increase_focus = com.sankuai.meituan.canting.R.drawable.btn_increase_focus;
    public static final int btn_number = com.sankuai.meituan.canting.R.drawable.btn_number;
    public static final int btn_reduce = com.sankuai.meituan.canting.R.drawable.btn_reduce;
    public static final int btn_reduce_focus = com.sankuai.meituan.canting.R.drawable.btn_reduce_focus;
    public static final int default_food = com.sankuai.meituan.canting.R.drawable.default_food;
    public static final int divider_horizontal = com.sankuai.meituan.canting.R.drawable.divider_horizontal;
    public static final int divider_menu_list = com.sankuai.meituan.canting.R.drawable.divider_menu_list;
    public static final int divider_vertical = com.sankuai.meituan.canting.R.drawable.divider_vertical;
    public static final int divider_vertical_tag = com.sankuai.meituan.canting.R.drawable.divider_vertical_tag;
    public static final int divider_vertical_title = com.sankuai.meituan.canting.R.drawable.divider_vertical_title;
    public static final int food_left_dotted_line = com.sankuai.meituan.canting.R.drawable.food_left_dotted_line;
    public static final int food_list_divider_vertical = com.sankuai.meituan.canting.R.drawable.food_list_divider_vertical;
    public static final int food_list_tab_indicator = com.sankuai.meituan.canting.R.drawable.food_list_tab_indicator;
    public static final int food_list_tab_text_bg = com.sankuai.meituan.canting.R.drawable.food_list_tab_text_bg;
    public static final int food_select_checked = com.sankuai.meituan.canting.R.drawable.food_select_checked;
    public static final int food_select_uncheck = com.sankuai.meituan.canting.R.drawable.food_select_uncheck;
    public static final int food_tag_devider = com.sankuai.meituan.canting.R.drawable.food_tag_devider;
    public static final int food_tag_normal = com.sankuai.meituan.canting.R.drawable.food_tag_normal;
    public static final int food_tag_selected = com.sankuai.meituan.canting.R.drawable.food_tag_selected;
    public static final int home_browser_img = com.sankuai.meituan.canting.R.drawable.home_browser_img;
    public static final int ic_back = com.sankuai.meituan.canting.R.drawable.ic_back;
    public static final int ic_launcher = com.sankuai.meituan.canting.R.drawable.ic_launcher;
    public static final int ic_search = com.sankuai.meituan.canting.R.drawable.ic_search;
    public static final int ic_transparent = com.sankuai.meituan.canting.R.drawable.ic_transparent;
    public static final int icon_arrow_down = com.sankuai.meituan.canting.R.drawable.icon_arrow_down;
    public static final int icon_arrow_right = com.sankuai.meituan.canting.R.drawable.icon_arrow_right;
    public static final int icon_dish = com.sankuai.meituan.canting.R.drawable.icon_dish;
    public static final int icon_find_password = com.sankuai.meituan.canting.R.drawable.icon_find_password;
    public static final int icon_info = com.sankuai.meituan.canting.R.drawable.icon_info;
    public static final int icon_login_left = com.sankuai.meituan.canting.R.drawable.icon_login_left;
    public static final int icon_login_lock = com.sankuai.meituan.canting.R.drawable.icon_login_lock;
    public static final int icon_login_persion = com.sankuai.meituan.canting.R.drawable.icon_login_persion;
    public static final int icon_logo = com.sankuai.meituan.canting.R.drawable.icon_logo;
    public static final int icon_menu_right_arrow = com.sankuai.meituan.canting.R.drawable.icon_menu_right_arrow;
    public static final int icon_search_big = com.sankuai.meituan.canting.R.drawable.icon_search_big;
    public static final int icon_setting = com.sankuai.meituan.canting.R.drawable.icon_setting;
    public static final int info = com.sankuai.meituan.canting.R.drawable.info;
    /**
     * The same 400 ms value that startScroll falls back to when it is given a zero duration.
     */
    private static final int DEFAULT_DURATION = 400;
    public static final int login_btn = com.sankuai.meituan.canting.R.drawable.login_btn;
    private static int defaultState = 1;
    public static final int main_menu_dish_focus = com.sankuai.meituan.canting.R.drawable.main_menu_dish_focus;
    public static final int main_menu_dish_normal = com.sankuai.meituan.canting.R.drawable.main_menu_dish_normal;
    public static final int main_menu_image_dish = com.sankuai.meituan.canting.R.drawable.main_menu_image_dish;
    public static final int main_menu_image_take_out = com.sankuai.meituan.canting.R.drawable.main_menu_image_take_out;
    public static final int main_menu_image_user = com.sankuai.meituan.canting.R.drawable.main_menu_image_user;
    public static final int main_menu_take_out_focus = com.sankuai.meituan.canting.R.drawable.main_menu_take_out_focus;
    public static final int main_menu_take_out_normal = com.sankuai.meituan.canting.R.drawable.main_menu_take_out_normal;
    public static final int main_menu_text_bg = com.sankuai.meituan.canting.R.drawable.main_menu_text_bg;
    public static final int main_menu_user_focus = com.sankuai.meituan.canting.R.drawable.main_menu_user_focus;
    public static final int main_menu_user_normal = com.sankuai.meituan.canting.R.drawable.main_menu_user_normal;
    public static final int poi_list_footer = com.sankuai.meituan.canting.R.drawable.poi_list_footer;
    public static final int poi_list_item_bg = com.sankuai.meituan.canting.R.drawable.poi_list_item_bg;
    public static final int search_btn = com.sankuai.meituan.canting.R.drawable.search_btn;
    public static final int splash = com.sankuai.meituan.canting.R.drawable.splash;
    public static final int tag_self_order = com.sankuai.meituan.canting.R.drawable.tag_self_order;
    public static final int tag_support_self_order = com.sankuai.meituan.canting.R.drawable.tag_support_self_order;
    public static final int tag_take_away = com.sankuai.meituan.canting.R.drawable.tag_take_away;
    public static final int wheel_bg = com.sankuai.meituan.canting.R.drawable.wheel_bg;
    public static final int wheel_val = com.sankuai.meituan.canting.R.drawable.wheel_val;
	/**
	 * The y of the down event, or of the last move that produced a nonzero whole-pixel delta.
	 * Moves smaller than a pixel leave it unchanged, so those moves add up until they reach a full
	 * pixel.
	 */
	public float lastTouchY;
	/**
	 * How much of the current Scroller run has already been consumed. startScroll resets it to 0
	 * because each run starts at y 0. Other code updates it through setScrollOffset.
	 */
	public int scrollOffset;
	/**
	 * setInterpolator swaps in a new instance. A reference taken earlier through getScroller then
	 * points at a stopped scroller.
	 */
	public Scroller scroller;
	/**
	 * Called without null checks from onTouchEvent, onTouchFinished, beginScroll and endScroll, so
	 * it must be set before any of them runs.
	 */
	public WheelChangeListener changeListener;
	/**
	 * Receives every touch event after onTouchEvent's own down and move handling. Its return value
	 * for the up event decides whether onTouchFinished runs.
	 */
	public GestureDetector gestureDetector;
	public GestureDetector.SimpleOnGestureListener gestureListener;
	public Context context;
	/**
	 * Receives the step messages with what 0 and 1 posted by scheduleStep. cancelMessages removes
	 * exactly those two codes from its queue.
	 */
	public Handler messageHandler;
	/**
	 * True from the first beginScroll until endScroll. This makes repeated beginScroll calls
	 * during one scroll notify the listener only once.
	 */
	public boolean scrolling;

	/**
	 * Leaves every field null or zero. Any method that touches the scroller, the handler or the
	 * listener throws NullPointerException until those fields are assigned.
	 */
	public WheelTouchController()
	{
	}
		
	/**
	 * Both helper objects receive this controller before changeListener and context are assigned,
	 * so during their construction those two fields are still null.
	 */
	public WheelTouchController(Context context, WheelChangeListener changeListener)
	{
        // Must be created before the GestureDetector on the next lines, because the detector is
        // constructed with this listener.
        gestureListener = new com.sankuai.meituan.canting.widget.wheel.WheelGestureListener(this);
        messageHandler = new com.sankuai.meituan.canting.widget.wheel.WheelScrollHandler(this);
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press off, a finger held still never puts the detector into long-press mode.
		// In that mode it would stop reporting scrolls and flings for the rest of that gesture.
		gestureDetector.setIsLongpressEnabled(false);
		// Uses the Scroller's default interpolator until setInterpolator replaces the instance.
		scroller = new Scroller(context);
		this.changeListener = changeListener;
		this.context = context;
	}
	
	/**
	 * forceFinished(true) marks the run as finished at its current position. Pending handler steps
	 * are not removed and endScroll is not called, so scrolling stays as it was.
	 */
	public void stopScroll(){
        scroller.forceFinished(true);
	}
	
	// Drops any pending steps and posts the given one to the handler.
	public void scheduleStep(int state){
		cancelMessages();
		messageHandler.sendEmptyMessage(state);
	}
	
	/**
	 * Animates a scroll of totalValue pixels along y, starting from 0. For example,
	 * startScroll(-120, 0) runs from y 0 to y -120 over 400 ms, and startScroll(90, 250) runs from
	 * 0 to 90 over 250 ms.
	 */
	public void startScroll(int totalValue, int duration){
		// Abandons any run in progress, so the new run does not continue from a stale scroller
		// position.
		scroller.forceFinished(true);
		// Matches the scroller's start y of 0. Offsets consumed later are then measured from the
		// beginning of this run.
		scrollOffset = 0;
		// x stays at 0 with a zero x delta, because the wheel only moves vertically. A duration of
		// 0 is replaced by 400, and any other value, including a negative one, is passed through
		// unchanged.
		scroller.startScroll(0, 0, 0, totalValue, duration != 0 ? duration : 400);
		// Step 0 is posted only after the scroller has been started, so the handler sees the new
		// run. beginScroll then notifies onFlingStart only if no scroll was already marked as
		// active.
		scheduleStep(0);
		beginScroll();
	}

	/**
	 * Stops the current run before replacing the scroller, because the old instance is dropped.
	 * scrollOffset and the queued handler steps are left as they are.
	 */
	public void setInterpolator(Interpolator interpolator)
	{
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}
	
	/**
	 * Always returns true, so the view consumes the whole gesture, including events the detector
	 * ignores.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction()) {
		// A finger landing on a moving wheel stops the animation and drops any queued step.
		// Otherwise a fling or settle step could keep moving the wheel under the finger.
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			cancelMessages();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is truncated toward zero. With lastTouchY at 100.0, a move to 100.6 gives
			// 0 and nothing happens. A later move to 101.3 gives 1, calls onScrollBy(1) and stores
			// 101.3.
			int i = (int) (event.getY() - lastTouchY);
			if(i != 0) {
				// Called before onScrollBy, so the listener hears onFlingStart before the first
				// drag delta of a scroll.
				beginScroll();
				changeListener.onScrollBy(i);
				lastTouchY = event.getY();
			}
			break;
		}
		// Action 1 is ACTION_UP. When the detector reports the up as handled, onTouchFinished is
		// skipped here. Other actions, such as ACTION_CANCEL, never reach onTouchFinished along
		// this path.
		if(!gestureDetector.onTouchEvent(event) && event.getAction() == 1)
			onTouchFinished();
		return true;
	}
	
	/**
	 * Removes queued messages whose what is 0 or 1, the only step codes this class posts. Messages
	 * with any other what stay queued.
	 */
	public void cancelMessages(){
        messageHandler.removeMessages(0);
        messageHandler.removeMessages(1);
	}
			
	/**
	 * Notifies onScrollSettle first and then queues step 1. scheduleStep removes any step 0 that
	 * is still waiting, so only step 1 remains queued from this class.
	 */
	public void onTouchFinished(){
		changeListener.onScrollSettle();
		scheduleStep(1);
	}
	
	/**
	 * Called from both the drag path and startScroll. The flag check means a drag that continues
	 * an animated scroll does not send onFlingStart a second time.
	 */
	public void beginScroll(){
		if(!scrolling) {
			scrolling = true;
			changeListener.onFlingStart();
		}
	}
	
	/**
	 * The listener is called while scrolling is still true, and the flag is cleared afterwards. A
	 * beginScroll triggered from inside onScrollFinished therefore sees scrolling as true and
	 * sends no onFlingStart.
	 */
	public void endScroll(){
		if(scrolling) {
			changeListener.onScrollFinished();
			scrolling = false;
		}
	}
	
	/**
	 * Static accessors like this one give other classes, such as the gesture listener and the
	 * scroll handler, a single way to read or change the controller's state.
	 */
	public static int getScrollOffset(WheelTouchController controller){
        return controller.scrollOffset;
	}
	
	/**
	 * Returns the value just assigned. For example, setScrollOffset(c, 35) sets the field to 35
	 * and returns 35.
	 */
	public static int setScrollOffset(WheelTouchController controller, int offset){
        return controller.scrollOffset = offset;
	}
	
	/**
	 * Returns whichever instance is current at the time of the call. After setInterpolator this is
	 * a different object from the one returned earlier.
	 */
	public static Scroller getScroller(WheelTouchController controller){
        return controller.scroller;
	}
	
	/**
	 * Only queues step 0 after clearing pending steps. It does not touch the scroller or
	 * scrollOffset.
	 */
	public static void resetScroll(WheelTouchController controller, int offset){
        controller.scheduleStep(0);
	}
		
	/**
	 * Exposes the handler so other code can post or remove step messages directly, bypassing
	 * scheduleStep's clearing.
	 */
	public static Handler getMessageHandler(WheelTouchController controller){
        return controller.messageHandler;
	}
	
	/**
	 * Returns the listener passed to the constructor, or null on an instance built with the
	 * no-argument constructor.
	 */
	public static WheelChangeListener getChangeListener(WheelTouchController controller){
        return controller.changeListener;
	}
	
	/**
	 * Runs the same settle sequence as an unhandled up event: onScrollSettle, then step 1.
	 */
	public static void invokeTouchFinished(WheelTouchController controller){
        controller.onTouchFinished();
	}
	
	public int itemHeight;
	public int itemCount;
}
