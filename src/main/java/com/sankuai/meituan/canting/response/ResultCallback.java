package com.sankuai.meituan.canting.response;

/**
 * 
 * 结果回调接口
 * 
 */
public interface ResultCallback {
	/**
	 * 成功回调
	 * 
	 * @param obj
	 *            结果对象
	 */
	public void onSuccess(Object obj);

	/**
	 * 失败回调
	 * 
	 * @param message
	 *            错误消息
	 */
	public void onError(String message);
}
