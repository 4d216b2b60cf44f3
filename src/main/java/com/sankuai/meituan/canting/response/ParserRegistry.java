/*
 * Maps request action names to ResponseParser subclasses and hands out a new parser instance for
 * each lookup. The table is filled once when the class loads and is only read afterwards.
 * getParser instantiates the mapped class reflectively, so each registered class needs an
 * accessible no-argument constructor.
 */
package com.sankuai.meituan.canting.response;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求动作名到解析器类的映射
 */
public final class ParserRegistry {
	/**
	 * Raw map from action name String to parser Class; keys must match the action strings callers
	 * pass exactly, including the space in get uuid.
	 */
	static private Map parsers = null;

	static {
		parsers = new HashMap();
		parsers.put("get uuid", UuidParser.class);
		parsers.put("login", LoginParser.class);
		parsers.put("get_poi_info", PoiInfoParser.class);
		parsers.put("get_food_list", JsonDataParser.class);
		parsers.put("submit", SubmitParser.class);
		parsers.put("get_pay_view", UrlParser.class);
		parsers.put("set_remind", EmptyResponseParser.class);

		parsers.put("get_order_list", OrderHistoryParser.class);
		parsers.put("ordered_desk_list", OrderedDeskListParser.class);
		parsers.put("get_order_detail", OrderDetailParser.class);

		/* 修改全订单与修改预约单共用同一解析器 */
		parsers.put("update_order", BlankStringParser.class);
		parsers.put("update_desk_order", BlankStringParser.class);

		/* 获取种类 */
		parsers.put("get_food_category", StringListParser.class);
		/* 获取全部菜品名称 */
		parsers.put("get_all_food_name", FoodListParser.class);
		/* 根据id获取菜品 */
		parsers.put("get_food_by_id", OrderListParser.class);
		/* POI列表 */
		parsers.put("poi_list", PoiListParser.class);
		/* 更新信息 */
		parsers.put("update_info", ShareInfoParser.class);
		/* 获取登录验证码 */
		parsers.put("get_login_code", EmptyStringParser.class);

		/* 获取推荐列表 */
		parsers.put("get_recommend_food_list", DataObjectParser.class);
		/* 获取优惠菜品列表 */
		parsers.put("get_offer_food_list", OfferInfoParser.class);
		/* 发送反馈信息 */
		parsers.put("send_feedback", IntDataParser.class);
	}

	/**
	 * 根据请求动作名查找Parser，找不到或无法实例化时返回null
	 */
	@SuppressWarnings("unchecked")
	public static ResponseParser getParser(String actionName) {
		// An unregistered action gives a null class here.
		final Class parserClass = (Class) parsers.get(actionName);

		ResponseParser result;
		try {
			// For a null class this throws NullPointerException, which the catch below turns into
			// a logged null result, as it does for instantiation failures.
			result = (ResponseParser) parserClass.newInstance();
		} catch (Exception e) {
			Log.e("error", e.getLocalizedMessage(), e);
			result = null;
		}

		return result;

	}
}
