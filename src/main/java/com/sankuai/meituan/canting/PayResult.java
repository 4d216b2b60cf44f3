/*
 * Interprets a payment result string held in rawResult. Every getter re-parses that text through
 * KeyValueParser, first splitting top-level entries on ';' and then, for the nested result entry,
 * splitting on '&'. getResultStatus and getResultMessage turn the resultStatus entry into a code
 * and a user-facing message, getSuccess reads the success flag, and getSignStatus checks the RSA
 * signature over the signed part of result. isPaySuccessful combines the last two, so a payment
 * counts as successful only when the flag reads true and the signature verifies. No state besides
 * rawResult is shared, so the getters can be called in any order and any number of times.
 */
package com.sankuai.meituan.canting;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.sankuai.meituan.pay.alipay.KeyValueParser;
import com.sankuai.meituan.pay.alipay.RsaSigner;

/**
 * Besides the parsing methods, exposes each listed R.string field as a public int constant under
 * the same name, so callers can use PayResult.x in place of R.string.x.
 */
public class PayResult {
	public static final int Cancel = R.string.Cancel;
	public static final int Ensure = R.string.Ensure;
	public static final int about = R.string.about;
	public static final int abs__action_bar_home_description = R.string.abs__action_bar_home_description;
	public static final int abs__action_bar_up_description = R.string.abs__action_bar_up_description;
	public static final int abs__action_menu_overflow_description = R.string.abs__action_menu_overflow_description;
	public static final int abs__action_mode_done = R.string.abs__action_mode_done;
	public static final int abs__activity_chooser_view_see_all = R.string.abs__activity_chooser_view_see_all;
	public static final int abs__activitychooserview_choose_application = R.string.abs__activitychooserview_choose_application;
	public static final int abs__searchview_description_clear = R.string.abs__searchview_description_clear;
	public static final int abs__searchview_description_query = R.string.abs__searchview_description_query;
	public static final int abs__searchview_description_search = R.string.abs__searchview_description_search;
	public static final int abs__searchview_description_submit = R.string.abs__searchview_description_submit;
	public static final int abs__searchview_description_voice = R.string.abs__searchview_description_voice;
	public static final int abs__shareactionprovider_share_with = R.string.abs__shareactionprovider_share_with;
	public static final int abs__shareactionprovider_share_with_application = R.string.abs__shareactionprovider_share_with_application;
	public static final int address = R.string.address;
	public static final int app_name = R.string.app_name;
	public static final int app_version = R.string.app_version;
	public static final int btn_get_capatcha = R.string.btn_get_capatcha;
	public static final int btn_register = R.string.btn_register;
	public static final int btn_submit_capatcha = R.string.btn_submit_capatcha;
	public static final int capatcha_hint = R.string.capatcha_hint;
	public static final int capatcha_text = R.string.capatcha_text;
	public static final int check_sign_failed = R.string.check_sign_failed;
	public static final int clear_all_food = R.string.clear_all_food;
	public static final int comment_num_text = R.string.comment_num_text;
	public static final int common_back = R.string.common_back;
	public static final int common_cancel = R.string.common_cancel;
	public static final int common_clear = R.string.common_clear;
	public static final int common_confirm_btn_text = R.string.common_confirm_btn_text;
	public static final int common_load_more = R.string.common_load_more;
	public static final int common_loading = R.string.common_loading;
	public static final int common_next_btn_text = R.string.common_next_btn_text;
	public static final int common_no_more = R.string.common_no_more;
	public static final int common_notice = R.string.common_notice;
	public static final int common_ok = R.string.common_ok;
	public static final int common_search = R.string.common_search;
	public static final int confirm_install = R.string.confirm_install;
	public static final int confirm_install_hint = R.string.confirm_install_hint;
	public static final int contact_hint = R.string.contact_hint;
	public static final int contact_method = R.string.contact_method;
	public static final int custom_count = R.string.custom_count;
	public static final int dish = R.string.dish;
	public static final int environment_rating = R.string.environment_rating;
	public static final int exit_text = R.string.exit_text;
	public static final int feedback_message = R.string.feedback_message;
	public static final int feedback_path = R.string.feedback_path;
	public static final int feedback_text = R.string.feedback_text;
	public static final int food_description_text = R.string.food_description_text;
	public static final int food_list_empty_text = R.string.food_list_empty_text;
	public static final int food_material = R.string.food_material;
	public static final int food_price = R.string.food_price;
	public static final int food_price_text = R.string.food_price_text;
	public static final int food_recomment_count = R.string.food_recomment_count;
	public static final int food_sales = R.string.food_sales;
	public static final int food_taste = R.string.food_taste;
	public static final int food_unit = R.string.food_unit;
	public static final int get_capatcha = R.string.get_capatcha;
	public static final int get_capatcha_again = R.string.get_capatcha_again;
	public static final int hint_input_capatcha = R.string.hint_input_capatcha;
	public static final int hint_input_password = R.string.hint_input_password;
	public static final int hint_input_phone = R.string.hint_input_phone;
	public static final int hint_repeate_password = R.string.hint_repeate_password;
	public static final int hint_search_bar = R.string.hint_search_bar;
	public static final int log_out = R.string.log_out;
	public static final int login_btn = R.string.login_btn;
	public static final int main_menu_dish = R.string.main_menu_dish;
	public static final int main_menu_take_out = R.string.main_menu_take_out;
	public static final int main_menu_user = R.string.main_menu_user;
	public static final int meituan_agreement = R.string.meituan_agreement;
	public static final int menu_finish = R.string.menu_finish;
	public static final int menu_update = R.string.menu_update;
	public static final int menu_user = R.string.menu_user;
	
	public static final int message_hint = R.string.message_hint;
	public static final int msg_camera_framework_bug = R.string.msg_camera_framework_bug;
	public static final int no_phone = R.string.no_phone;
	public static final int open_weixin = R.string.open_weixin;
	public static final int order_confirm = R.string.order_confirm;
	public static final int order_confirm_custom_count = R.string.order_confirm_custom_count;
	public static final int order_confirm_dishes = R.string.order_confirm_dishes;
	public static final int order_confirm_order_btn = R.string.order_confirm_order_btn;
	public static final int order_confirm_order_table = R.string.order_confirm_order_table;
	public static final int order_confirm_order_time = R.string.order_confirm_order_time;
	public static final int order_confirm_save_time = R.string.order_confirm_save_time;
	public static final int order_confirm_total_price = R.string.order_confirm_total_price;
	public static final int order_confirm_update_btn = R.string.order_confirm_update_btn;
	public static final int order_dish_food_price = R.string.order_dish_food_price;
	public static final int order_dish_to_confirm = R.string.order_dish_to_confirm;
	public static final int order_food_btn = R.string.order_food_btn;
	public static final int order_list_empty_text = R.string.order_list_empty_text;
	public static final int order_list_text = R.string.order_list_text;
	public static final int order_number = R.string.order_number;
	public static final int order_self_confirm_btn = R.string.order_self_confirm_btn;
	public static final int order_self_customer_num = R.string.order_self_customer_num;
	public static final int order_self_date = R.string.order_self_date;
	public static final int order_self_people_unit = R.string.order_self_people_unit;
	public static final int order_self_poi = R.string.order_self_poi;
	public static final int order_self_table_name = R.string.order_self_table_name;
	public static final int order_self_table_unit = R.string.order_self_table_unit;
	public static final int order_success = R.string.order_success;
	public static final int order_table = R.string.order_table;
	public static final int order_tip_food_count = R.string.order_tip_food_count;
	public static final int order_tip_food_unit = R.string.order_tip_food_unit;
	public static final int order_tip_total_price = R.string.order_tip_total_price;
	public static final int ordered_food_list = R.string.ordered_food_list;
	public static final int per_capita = R.string.per_capita;
	public static final int phone = R.string.phone;
	public static final int phone_hint = R.string.phone_hint;
	public static final int phone_number = R.string.phone_number;
	public static final int phone_text = R.string.phone_text;
	public static final int poi_list_empty_text = R.string.poi_list_empty_text;
	public static final int read_and_agree = R.string.read_and_agree;
	public static final int recommend_food = R.string.recommend_food;
	public static final int save_order_btn = R.string.save_order_btn;
	public static final int search_list_empty_text = R.string.search_list_empty_text;
	public static final int self_order = R.string.self_order;
	public static final int self_order_btn = R.string.self_order_btn;
	public static final int self_order_text = R.string.self_order_text;
	public static final int service_rating = R.string.service_rating;
	public static final int setting = R.string.setting;
	public static final int setting_env_host = R.string.setting_env_host;
	public static final int setting_make_edit_useable = R.string.setting_make_edit_useable;
	public static final int setting_use_edit_env = R.string.setting_use_edit_env;
	public static final int setting_use_product_env = R.string.setting_use_product_env;
	public static final int setting_use_test_env = R.string.setting_use_test_env;
	public static final int step_one = R.string.step_one;
	public static final int step_three = R.string.step_three;
	public static final int step_two = R.string.step_two;
	public static final int submited_order = R.string.submited_order;
	public static final int take_away = R.string.take_away;
	public static final int taste_rating = R.string.taste_rating;
	public static final int timer_text = R.string.timer_text;
	public static final int tip_for_scan_QR_code = R.string.tip_for_scan_QR_code;
	public static final int title_activity_food_count_update = R.string.title_activity_food_count_update;
	public static final int title_activity_my_order = R.string.title_activity_my_order;
	public static final int title_activity_order_list = R.string.title_activity_order_list;
	public static final int title_activity_order_to_pay = R.string.title_activity_order_to_pay;
	public static final int title_feedback = R.string.title_feedback;
	public static final int title_food_detail = R.string.title_food_detail;
	public static final int title_hint = R.string.title_hint;
	public static final int title_login = R.string.title_login;
	public static final int title_order_self_confirm = R.string.title_order_self_confirm;
	public static final int title_poi_detail = R.string.title_poi_detail;
	public static final int title_register = R.string.title_register;
	public static final int title_scan = R.string.title_scan;
	public static final int title_text = R.string.title_text;
	public static final int title_user_agreement = R.string.title_user_agreement;
	public static final int total_price = R.string.total_price;
	public static final int unsubmit_order = R.string.unsubmit_order;
	public static final int username = R.string.username;
	public static final int verify_success = R.string.verify_success;
	public static final int weixin_pub_acc = R.string.weixin_pub_acc;
	
	/**
	 * Codes returned by getSignStatus; isPaySuccessful treats only fallbackStatus (2) as a
	 * verified signature, so changing these values changes what counts as a successful payment.
	 */
	private static int defaultStatus = 0;
    private static int initialStatus = 1;
    private static int fallbackStatus = 2;

	/**
	 * The text every getter parses; it is never modified by this class, so repeated calls on the
	 * same instance give the same answers.
	 */
	public String rawResult;

	/**
	 * Leaves rawResult unset; because the field is public it can be assigned after construction,
	 * before any getter is called.
	 */
	public PayResult() {
	}

	public PayResult(String resultInfo) {
		rawResult = resultInfo;
	}

	/**
	 * Reads the resultStatus entry and strips every brace from it, so a value written as {6001}
	 * becomes 6001, the form getResultMessage looks up. Any exception, including a missing entry,
	 * is printed and the method returns null.
	 */
	public String getResultStatus() {
		String resultStatus = null;
		try {
			JSONObject jResult = KeyValueParser.parse(rawResult, ";");
			resultStatus = jResult.getString("resultStatus");
			resultStatus = resultStatus.replace("{", "").replace("}", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultStatus;
	}

	public String getResultMessage() {
		// Default message, kept whenever the status is not one of the codes chosen below.
		String resultMsg = "支付出错了，请重试"; 
		String resultStatus = null;
		try {
			// getResultStatus catches its own failures and returns null, and
			// HashMap.containsKey(null) is false, so an unparsable result falls through to the
			// default message rather than into the catch below.
			resultStatus = getResultStatus();
			
			// The lookup table is rebuilt on every call and maps status codes to fixed messages.
			Map<String, String> parser = new HashMap<String, String>();
            parser.put("4001", "系统异常");
            parser.put("4003", "数据格式不正确");
            parser.put("4004", "绑定的支付宝账户被冻结或不允许支付");
            parser.put("4005", "已解除对支付宝的绑定");
            parser.put("4006", "绑定失败或没有绑定");
            parser.put("4010", "重新绑定账户");
            parser.put("6000", "支付服务正在进行升级，请稍后重试");
            parser.put("6001", "您已取消支付");
            parser.put("4000", "您已取消支付");

            // Only 6001, 6000 and 4000 take their text from the table; any other code, for example
            // 4001, keeps the default message even though it has an entry.
            if (parser.containsKey(resultStatus)) {
            	if ("6001".equals(resultStatus)) {
            		resultMsg = parser.get(resultStatus);
            	} else if ("6000".equals(resultStatus)) {
            		resultMsg = parser.get(resultStatus);
            	} else if ("4000".equals(resultStatus)) {
            		resultMsg = parser.get(resultStatus);
            	}
            }
			
		} catch (Exception e) {
			e.printStackTrace();
			resultMsg = "支付失败";
		}

		return resultMsg;
	}

	/**
	 * Extracts the success flag nested inside the result entry, returning it without quotes, for
	 * example true, or whatever the local variable held when an exception occurred.
	 */
	public String getSuccess() {
		String result = null;
		try {
			// Parsing starts from rawResult afresh; nothing is cached from earlier calls.
			JSONObject jResult = KeyValueParser.parse(rawResult, ";");
			result = jResult.getString("result");
			// Drops the first and last character of the result value; for {a="1"&success="true"},
			// whose length is 23, substring(1, 22) leaves a="1"&success="true". A value shorter
			// than two characters throws and is handled by the catch.
			result = result.substring(1, result.length() - 1);
			// The inner text is a second key/value list, this time separated by '&'.
			jResult = KeyValueParser.parse(result, "&");
			result = jResult.getString("success");
			// Removes every double quote, so "true" becomes true, the form isPaySuccessful
			// compares against.
			result = result.replace("\"", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns 0 if the result could not be parsed, 1 if the signature type
	 * is not RSA or the RSA signature check failed, and 2 otherwise.
	 */
	public int getSignStatus() {
		// Starts at 1, so any path that neither throws nor verifies successfully reports 1.
		int status = initialStatus;
		String result = null;
		try {
			// Parses rawResult the same way getSuccess does, then strips the wrapping characters
			// around the result value.
			JSONObject jResult = KeyValueParser.parse(rawResult, ";");
			result = jResult.getString("result");
			result = result.substring(1, result.length() - 1);

			// The signed text is everything before the &sign_type= marker; for
			// a="1"&success="true"&sign_type="RSA"&sign="x", start is 21 and signString is
			// a="1"&success="true". If the marker is absent, start is -1, substring(0, -1) throws,
			// and the method returns 0.
			int start = result.indexOf("&sign_type=");
			String signString = result.substring(0, start);
			// 解析result子字符串中sign_type= 与 sign的值
			jResult = KeyValueParser.parse(result, "&");
			String signType = jResult.getString("sign_type");
			// Quotes are removed from both values so that the type compares as RSA and the
			// signature is passed without surrounding quotes.
			signType = signType.replace("\"", "");
			String signature = jResult.getString("sign");
			signature = signature.replace("\"", "");

			// The type comparison ignores case; any other type returns 1 without attempting
			// verification.
			if (signType.equalsIgnoreCase("RSA")) {
				// Checks the signature against signString, the text before the sign_type marker,
				// not the whole inner string, so reordering entries in the result changes what is
				// verified.
				boolean isSuccess = RsaSigner.verify(signString, signature, "");
				if (!isSuccess) {
					status = initialStatus;
				} else {
					status = fallbackStatus;
				}
			} else {
				status = initialStatus;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Parse and lookup failures, and any exception thrown by the verifier, all collapse to
			// 0, which isPaySuccessful treats as not verified.
			status = defaultStatus;
		}
		return status;
	}

	/**
	 * Requires the success flag to read true, ignoring case, and a signature status of 2. The &&
	 * short-circuits, so the signature is only checked when the flag is true, and each call
	 * re-parses rawResult in both helpers.
	 */
	public boolean isPaySuccessful() {
		String resultStatus = getSuccess();
		return "true".equalsIgnoreCase(resultStatus)
				&& getSignStatus() == fallbackStatus;
	}
}
