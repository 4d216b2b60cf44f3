package com.sankuai.meituan.canting.response;

/**
 * 请求动作
 * */
public final class RequestActions {
	/** 获取uuid */
	private static String GET_UUID = "get uuid";

	/** 获取POI信息 */
	private static String GET_POI_INFO = "get_poi_info";

	/** 获取菜品列表 */
	private static String GET_FOOD_LIST = "get_food_list";

	/** 提交订单 */
	private static String SUBMIT = "submit";

	/** 支付页面信息 */
	private static String GET_PAY_VIEW = "get_pay_view";

	/** 获取排队信息 */
	private static String GET_QUEUE_INFO = "get_queue_info";

	/** 排队信息查询 */
	private static String QUERY_QUEUE = "query_queue";

	/** 设置提醒 */
	private static String SET_REMIND = "set_remind";

	/** 提交空闲桌位 */
	private static String POST_IDLE_DESK = "post_idle_desk";

	/** 提交预订桌位 */
	private static String POST_ORDER_DESK = "post_order_desk";

	/** 获取订单列表 */
	private static String GET_ORDER_LIST = "get_order_list";

	/** 获取订单详情 */
	private static String GET_ORDER_DETAIL = "get_order_detail";

	/** 预约桌信息 */
	private static String ORDERED_DESK_LIST = "ordered_desk_list";

	/** 修改全订单 */
	private static String UPDATE_ORDER = "update_order";

	/** 修改预约单 */
	private static String UPDATE_DESK_ORDER = "update_desk_order";

	/* 获取种类 */
	private static String GET_FOOD_CATEGORY = "get_food_category";

	/* 按种类获取菜品列表 */
	private static String GET_FOOD_LIST_BY_CATEGORY = "get_food_list_by_category";

	/* 获取全部菜品名称 */
	private static String GET_ALL_FOOD_NAME = "get_all_food_name";

	/* 根据id获取菜品 */
	private static String GET_FOOD_BY_ID = "get_food_by_id";

	/** POI列表 */
	private static String POI_LIST = "poi_list";

	/* 更新信息 */
	private static String UPDATE_INFO = "update_info";

	/* 获取登录验证码 */
	private static String GET_LOGIN_CODE = "get_login_code";

	/* 登录 */
	private static String LOGIN = "login";

	/* 获取推荐列表 */
	private static String GET_RECOMMEND_FOOD_LIST = "get_recommend_food_list";

	/* 获取优惠菜品列表 */
	private static String GET_OFFER_FOOD_LIST = "get_offer_food_list";

	/* 发送反馈信息 */
	private static String SEND_FEEDBACK = "send_feedback";

}
