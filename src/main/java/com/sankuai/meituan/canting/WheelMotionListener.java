/*
 * Reacts to scroll events for a WheelView by changing its scrolling flag, scrolling offset and
 * scroller through WheelView's static accessors. A fling sets the flag and announces the start.
 * Each scroll step moves the view and then keeps the offset within plus or minus the view height.
 * A settle restarts the scroller when the offset is more than one away from zero. A finish
 * announces the end only if the flag was set, then zeroes the offset and redraws. The class also
 * carries many int constants, each copied from the same-named R.id field.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.widget.wheel.WheelChangeListener;
import com.sankuai.meituan.canting.widget.wheel.WheelView;

/**
 * Keeps no state besides the target view, and all four callbacks act on that one view's flag,
 * offset and scroller.
 */
public class WheelMotionListener implements WheelChangeListener {
	/**
	 * Every callback dereferences this without a null check, so it must be set before the first
	 * callback arrives.
	 */
	public WheelView wheelView;

	/**
	 * Leaves wheelView null, so a caller using this constructor has to assign the field before any
	 * callback can run.
	 */
	public WheelMotionListener() {
	}

	public WheelMotionListener(WheelView view) {
		this.wheelView = view;
	}

	/**
	 * Sets the scrolling flag before notifying, so anything the start notification triggers
	 * already sees the view as scrolling. onScrollFinished later checks this same flag to decide
	 * whether to send the matching finish notification.
	 */
	@Override
	public void onFlingStart() {
		WheelView.setScrolling(this.wheelView, true);
		this.wheelView.notifyScrollingStarted();
	}

	/**
	 * Applies the step through doScroll first and checks the offset only afterwards, so the clamp
	 * always acts on the offset left by this move.
	 */
	@Override
	public void onScrollBy(int distance) {
		WheelView.doScroll(this.wheelView, distance);
		// Reads the height on every step, so a view that has been resized is clamped against its
		// current height.
		int height = this.wheelView.getHeight();
		// clamp the offset to one view height and stop the scroller there
		if (WheelView.getScrollingOffset(this.wheelView) > height) {
			// Example with height 300: an offset of 340 after the step becomes 300 and the
			// scroller is stopped. An offset of exactly 300 passes untouched because the test is
			// strictly greater.
			WheelView.setScrollingOffset(this.wheelView, height);
			// Stops the scroller once the limit is hit, so a clamped step also ends the current
			// motion.
			WheelView.getScroller(this.wheelView).stopScroll();
		} else if (WheelView.getScrollingOffset(this.wheelView) < -height) {
			// The mirror case: an offset of -310 with height 300 becomes -300. Offsets anywhere
			// from -300 to 300 skip both branches, and the scroller keeps running.
			WheelView.setScrollingOffset(this.wheelView, -height);
			WheelView.getScroller(this.wheelView).stopScroll();
		}
	}

	@Override
	public void onScrollFinished() {
		// The guard means a finish that follows no fling start skips notifyScrollingFinished.
		// Because the flag is cleared right after notifying, a second finish in a row also skips
		// it unless a new start sets the flag again.
		if (WheelView.isScrolling(this.wheelView)) {
			// Notifies before clearing the flag, so code reacting to the finish still sees the
			// view as scrolling.
			this.wheelView.notifyScrollingFinished();
			WheelView.setScrolling(this.wheelView, false);
		}
		// The offset is reset even when no notification was sent, so each finish leaves the wheel
		// at offset 0. invalidate then requests a redraw at that offset.
		WheelView.setScrollingOffset(this.wheelView, 0);
		this.wheelView.invalidate();
	}

	/**
	 * Hands the current offset to the scroller as the first argument of startScroll, with 0 as the
	 * second, but only when the offset is far enough from zero.
	 */
	@Override
	public void onScrollSettle() {
		// Worked values: an offset of 45 calls startScroll(45, 0), and -45 calls startScroll(-45,
		// 0). Offsets of -1, 0 and 1 fail the strict test, so nothing starts and a residual of up
		// to one stays as it is.
		if (Math.abs(WheelView.getScrollingOffset(this.wheelView)) > 1)
			WheelView.getScroller(this.wheelView).startScroll(WheelView.getScrollingOffset(this.wheelView), 0);
	}

	/**
	 * Each constant from here to the end of the class holds the value of the same-named R.id
	 * field. They carry no logic, and none of the listener's methods reads them.
	 */
	public static final int abs__action_bar = R.id.abs__action_bar;
	public static final int abs__action_bar_container = R.id.abs__action_bar_container;
	public static final int abs__action_bar_subtitle = R.id.abs__action_bar_subtitle;
	public static final int abs__action_bar_title = R.id.abs__action_bar_title;
	public static final int abs__action_context_bar = R.id.abs__action_context_bar;
	public static final int abs__action_menu_divider = R.id.abs__action_menu_divider;
	public static final int abs__action_menu_presenter = R.id.abs__action_menu_presenter;
	public static final int abs__action_mode_bar = R.id.abs__action_mode_bar;
	public static final int abs__action_mode_bar_stub = R.id.abs__action_mode_bar_stub;
	public static final int abs__action_mode_close_button = R.id.abs__action_mode_close_button;
	public static final int abs__activity_chooser_view_content = R.id.abs__activity_chooser_view_content;
	public static final int abs__checkbox = R.id.abs__checkbox;
	public static final int abs__content = R.id.abs__content;
	public static final int abs__default_activity_button = R.id.abs__default_activity_button;
	public static final int abs__expand_activities_button = R.id.abs__expand_activities_button;
	public static final int abs__home = R.id.abs__home;
	public static final int abs__icon = R.id.abs__icon;
	public static final int abs__image = R.id.abs__image;
	public static final int abs__imageButton = R.id.abs__imageButton;
	public static final int abs__list_item = R.id.abs__list_item;
	public static final int abs__progress_circular = R.id.abs__progress_circular;
	public static final int abs__progress_horizontal = R.id.abs__progress_horizontal;
	public static final int abs__radio = R.id.abs__radio;
	public static final int abs__search_badge = R.id.abs__search_badge;
	public static final int abs__search_bar = R.id.abs__search_bar;
	public static final int abs__search_button = R.id.abs__search_button;
	public static final int abs__search_close_btn = R.id.abs__search_close_btn;
	public static final int abs__search_edit_frame = R.id.abs__search_edit_frame;
	public static final int abs__search_go_btn = R.id.abs__search_go_btn;
	public static final int abs__search_mag_icon = R.id.abs__search_mag_icon;
	public static final int abs__search_plate = R.id.abs__search_plate;
	public static final int abs__search_src_text = R.id.abs__search_src_text;
	public static final int abs__search_voice_btn = R.id.abs__search_voice_btn;
	public static final int abs__shortcut = R.id.abs__shortcut;
	public static final int abs__split_action_bar = R.id.abs__split_action_bar;
	public static final int abs__submit_area = R.id.abs__submit_area;
	public static final int abs__textButton = R.id.abs__textButton;
	public static final int abs__title = R.id.abs__title;
	public static final int abs__up = R.id.abs__up;
	/**
	 * Same pattern as above: each value is assigned once from the matching field and never changed
	 * afterwards.
	 */
	public static final int agreement_checkbox = R.id.agreement_checkbox;
	public static final int agreement_content = R.id.agreement_content;
	public static final int auto_focus = R.id.auto_focus;
	public static final int back_btn = R.id.back_btn;
	public static final int bottom = R.id.bottom;
	public static final int bottom_layout = R.id.bottom_layout;
	public static final int btn_get_capatcha = R.id.btn_get_capatcha;
	public static final int btn_ok = R.id.btn_ok;
	public static final int btn_register = R.id.btn_register;
	public static final int btn_submit_capatcha = R.id.btn_submit_capatcha;
	public static final int capatcha_edt = R.id.capatcha_edt;
	public static final int capatcha_view = R.id.capatcha_view;
	public static final int common_lv_progress_lv = R.id.common_lv_progress_lv;
	public static final int common_pb_base_content = R.id.common_pb_base_content;
	public static final int common_pb_progress_pb = R.id.common_pb_progress_pb;
	public static final int common_rl_progress_content = R.id.common_rl_progress_content;
	public static final int common_spinner_left = R.id.common_spinner_left;
	public static final int common_spinner_middle = R.id.common_spinner_middle;
	public static final int common_spinner_right = R.id.common_spinner_right;
	public static final int common_tv_empty_message = R.id.common_tv_empty_message;
	public static final int contact_edt = R.id.contact_edt;
	public static final int count_down_text = R.id.count_down_text;
	public static final int customer_num_layout = R.id.customer_num_layout;
	public static final int customer_num_view = R.id.customer_num_view;
	public static final int dec_btn = R.id.dec_btn;
	public static final int decode = R.id.decode;
	public static final int decode_failed = R.id.decode_failed;
	public static final int decode_succeeded = R.id.decode_succeeded;
	public static final int disableHome = R.id.disableHome;
	public static final int divider_vertical = R.id.divider_vertical;
	public static final int edit_env = R.id.edit_env;
	public static final int edit_env_btn = R.id.edit_env_btn;
	public static final int edit_query = R.id.edit_query;
	public static final int empty_list_text = R.id.empty_list_text;
	public static final int encode_failed = R.id.encode_failed;
	public static final int encode_succeeded = R.id.encode_succeeded;
	public static final int exit_btn = R.id.exit_btn;
	public static final int feedback_view = R.id.feedback_view;
	public static final int finish_btn = R.id.finish_btn;
	public static final int food_category = R.id.food_category;
	public static final int food_count = R.id.food_count;
	public static final int food_count_view = R.id.food_count_view;
	public static final int food_detail_description = R.id.food_detail_description;
	public static final int food_detail_image = R.id.food_detail_image;
	public static final int food_detail_name = R.id.food_detail_name;
	public static final int food_detail_price = R.id.food_detail_price;
	public static final int food_image = R.id.food_image;
	public static final int food_item = R.id.food_item;
	public static final int food_list = R.id.food_list;
	public static final int food_name = R.id.food_name;
	public static final int food_offer_info = R.id.food_offer_info;
	public static final int food_price = R.id.food_price;
	public static final int food_recomment_count_text = R.id.food_recomment_count_text;
	public static final int food_recomment_reason_text = R.id.food_recomment_reason_text;
	public static final int food_select_image = R.id.food_select_image;
	public static final int food_tag_focus_view = R.id.food_tag_focus_view;
	public static final int food_tag_list = R.id.food_tag_list;
	public static final int food_tag_name = R.id.food_tag_name;
	public static final int get_capatcha = R.id.get_capatcha;
	public static final int homeAsUp = R.id.homeAsUp;
	public static final int icon_arrow_right = R.id.icon_arrow_right;
	public static final int inc_btn = R.id.inc_btn;
	public static final int indicator = R.id.indicator;
	public static final int item_text = R.id.item_text;
	public static final int launch_product_query = R.id.launch_product_query;
	public static final int left = R.id.left;
	public static final int listMode = R.id.listMode;
	public static final int load_more_progress = R.id.load_more_progress;
	public static final int load_more_text = R.id.load_more_text;
	public static final int login = R.id.login;
	public static final int login_view = R.id.login_view;
	public static final int main_container = R.id.main_container;
	public static final int main_layout = R.id.main_layout;
	public static final int main_menu_image_one = R.id.main_menu_image_one;
	public static final int main_menu_image_three = R.id.main_menu_image_three;
	public static final int main_menu_tab_one = R.id.main_menu_tab_one;
	public static final int main_menu_tab_three = R.id.main_menu_tab_three;
	public static final int main_menu_text_one = R.id.main_menu_text_one;
	public static final int main_menu_text_three = R.id.main_menu_text_three;
	public static final int material_grid = R.id.material_grid;
	public static final int material_view = R.id.material_view;
	public static final int mdActiveViewPosition = R.id.mdActiveViewPosition;
	public static final int mdContent = R.id.mdContent;
	public static final int mdMenu = R.id.mdMenu;
	/**
	 * The md__ entries follow the same rule, so renaming one here without renaming its source
	 * field breaks compilation rather than behaviour.
	 */
	public static final int md__content = R.id.md__content;
	public static final int md__drawer = R.id.md__drawer;
	public static final int md__menu = R.id.md__menu;
	public static final int md__translationX = R.id.md__translationX;
	public static final int md__translationY = R.id.md__translationY;
	public static final int menu_finish = R.id.menu_finish;
	public static final int menu_food_clear = R.id.menu_food_clear;
	public static final int menu_food_search = R.id.menu_food_search;
	public static final int menu_user = R.id.menu_user;
	public static final int message_edt = R.id.message_edt;
	public static final int normal = R.id.normal;
	public static final int orderTimeText = R.id.orderTimeText;
	public static final int order_btn = R.id.order_btn;
	public static final int order_category = R.id.order_category;
	public static final int order_choose_count_btn = R.id.order_choose_count_btn;
	public static final int order_confirm_btn = R.id.order_confirm_btn;
	public static final int order_confirm_consume = R.id.order_confirm_consume;
	public static final int order_confirm_count = R.id.order_confirm_count;
	public static final int order_confirm_date = R.id.order_confirm_date;
	public static final int order_confirm_date_text = R.id.order_confirm_date_text;
	public static final int order_confirm_dish_list = R.id.order_confirm_dish_list;
	public static final int order_confirm_dish_name = R.id.order_confirm_dish_name;
	public static final int order_confirm_dish_price = R.id.order_confirm_dish_price;
	public static final int order_confirm_dishes_tv = R.id.order_confirm_dishes_tv;
	public static final int order_confirm_table = R.id.order_confirm_table;
	public static final int order_customer_num_text = R.id.order_customer_num_text;
	public static final int order_date_text = R.id.order_date_text;
	public static final int order_food_tip = R.id.order_food_tip;
	public static final int order_item = R.id.order_item;
	public static final int order_list_view = R.id.order_list_view;
	public static final int order_poi_list = R.id.order_poi_list;
	public static final int order_poi_text = R.id.order_poi_text;
	public static final int order_self_btn = R.id.order_self_btn;
	public static final int order_table_name_text = R.id.order_table_name_text;
	public static final int order_tip_count_text = R.id.order_tip_count_text;
	public static final int order_tip_price_text = R.id.order_tip_price_text;
	public static final int ordered_food = R.id.ordered_food;
	public static final int ordered_food_count = R.id.ordered_food_count;
	public static final int ordered_food_name = R.id.ordered_food_name;
	public static final int ordered_food_price = R.id.ordered_food_price;
	public static final int origin_food_price = R.id.origin_food_price;
	public static final int pager = R.id.pager;
	public static final int password_edt = R.id.password_edt;
	public static final int phoneNumText = R.id.phoneNumText;
	public static final int phone_edt = R.id.phone_edt;
	public static final int phone_text = R.id.phone_text;
	public static final int poiNameText = R.id.poiNameText;
	public static final int poi_address = R.id.poi_address;
	public static final int poi_name = R.id.poi_name;
	public static final int poi_offer_info = R.id.poi_offer_info;
	public static final int poi_photo = R.id.poi_photo;
	public static final int preview_view = R.id.preview_view;
	public static final int quit = R.id.quit;
	public static final int register_agreement_webview = R.id.register_agreement_webview;
	public static final int repeate_password_edt = R.id.repeate_password_edt;
	public static final int restart_preview = R.id.restart_preview;
	public static final int result_text = R.id.result_text;
	public static final int return_scan_result = R.id.return_scan_result;
	public static final int right = R.id.right;
	public static final int save_btn = R.id.save_btn;
	public static final int search_book_contents_failed = R.id.search_book_contents_failed;
	public static final int search_book_contents_succeeded = R.id.search_book_contents_succeeded;
	public static final int search_result_list = R.id.search_result_list;
	public static final int showCustom = R.id.showCustom;
	public static final int showHome = R.id.showHome;
	public static final int showTitle = R.id.showTitle;
	public static final int step_one_focus = R.id.step_one_focus;
	public static final int step_one_layout = R.id.step_one_layout;
	public static final int step_three_focus = R.id.step_three_focus;
	public static final int step_three_layout = R.id.step_three_layout;
	public static final int step_two_focus = R.id.step_two_focus;
	public static final int step_two_layout = R.id.step_two_layout;
	public static final int tabMode = R.id.tabMode;
	public static final int table_layout = R.id.table_layout;
	public static final int taste_grid = R.id.taste_grid;
	public static final int taste_view = R.id.taste_view;
	public static final int text_count = R.id.text_count;
	public static final int title = R.id.title;
	public static final int title_edt = R.id.title_edt;
	public static final int title_right_btn = R.id.title_right_btn;
	public static final int title_right_pb = R.id.title_right_pb;
	public static final int title_text = R.id.title_text;
	public static final int top = R.id.top;
	public static final int totalPriceText = R.id.totalPriceText;
	public static final int unit_grid = R.id.unit_grid;
	public static final int unit_view = R.id.unit_view;
	public static final int update_btn = R.id.update_btn;
	public static final int useLogo = R.id.useLogo;
	public static final int viewfinder_view = R.id.viewfinder_view;
	/**
	 * The last copied id; adding a new one means adding a line in the same form, with the name
	 * matching its source field.
	 */
	public static final int wrap_content = R.id.wrap_content;
}
