/*
 * Interprets the raw text returned by an Alipay payment. The text is parsed as ';'-separated
 * pairs. Its result value, with one character trimmed from each end, is parsed again as
 * '&'-separated pairs that hold the success flag and the signature fields. getMessage turns the
 * status into user text, and isSuccess needs both a true flag and an accepted RSA signature. Parse
 * failures become null, 0 or a default message.
 */
package com.sankuai.meituan.pay.alipay;

import java.util.HashMap;

import org.json.JSONObject;

public final class PayResult {
    private String rawResult;

    public PayResult(String result) {
        rawResult = result;
    }

    public final String getResultStatus() {
        String result = null;
        try {
            result = KeyValueParser.parse(rawResult, ";").getString("resultStatus");
            // Braces are stripped wherever they occur, so {9000} becomes 9000; on any failure the
            // method returns null.
            result = result.replace("{", "");
            result = result.replace("}", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getSuccess() {
        String result = null;
        try {
            String parseResult = KeyValueParser.parse(rawResult, ";").getString("result");
            parseResult = parseResult.substring(1, parseResult.length() - 1);
            result = KeyValueParser.parse(parseResult, "&").getString("success");
            // Quotes are removed so that a quoted "true" compares equal to true in isSuccess.
            result = result.replace("\"", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static int STATUS_INVALID = 1;
    private static int STATUS_VALID = 2;

    // 0: result could not be parsed, 1: sign type not RSA or RSA signature rejected, 2: accepted
    final int verifySign() {
        int result = STATUS_INVALID;
        try {
            String parseResult = KeyValueParser.parse(rawResult, ";").getString("result");
            parseResult = parseResult.substring(1, parseResult.length() - 1);
            // Everything before "&sign_type=" is the signed text. If that marker is absent,
            // indexOf gives -1, substring(0, -1) throws, and the catch returns 0.
            int startPosition = parseResult.indexOf("&sign_type=");
            String signContent = parseResult.substring(0, startPosition);
            JSONObject obj = KeyValueParser.parse(parseResult, "&");
            String signType = obj.getString("sign_type");
            signType = signType.replace("\"", "");
            String sign = obj.getString("sign");
            sign = sign.replace("\"", "");
            // The type check runs before verification, so a non-RSA result returns 1 without
            // calling RsaSigner.
            if (!signType.equalsIgnoreCase("RSA")) {
                return STATUS_INVALID;
            }
            if (!RsaSigner.verify(signContent, sign, "")) {
                return STATUS_INVALID;
            }
            result = STATUS_VALID;
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }

        return result;
    }

    final boolean isSuccess() {
        // && short-circuits, so verifySign runs only when success is true; a null from getSuccess
        // fails equalsIgnoreCase.
        boolean result = "true".equalsIgnoreCase(getSuccess()) && verifySign() == STATUS_VALID;
        return result;
    }

    private static int verifyStatus;

    public final String getMessage() {
        String message = "支付失败";
        String status = null;
        try {
            status = getResultStatus();
            // Once getResultStatus returns, the generic retry text replaces the first default.
            // Only 6001, 6000 and 4000 take their text from the map, so 4003, for example, still
            // yields the retry text, and so does a null status.
            message = "支付出错了，请重试";
            HashMap<String, String> content = new HashMap<String, String>();
            content.put("4001", "系统异常");
            content.put("4003", "数据格式不正确");
            content.put("4004", "绑定的支付宝账户被冻结或不允许支付");
            content.put("4005", "已解除对支付宝的绑定");
            content.put("4006", "绑定失败或没有绑定");
            content.put("4010", "重新绑定账户");
            content.put("6000", "支付服务正在进行升级，请稍后重试");
            content.put("6001", "您已取消支付");
            content.put("4000", "您已取消支付");
            if (content.containsKey(status)) {
                if ("6001".equals(status)) {
                    message = content.get(status);
                } else if ("6000".equals(status)) {
                    message = content.get(status);
                } else if ("4000".equals(status)) {
                    message = content.get(status);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "支付失败";
        }
        return message;
    }
}
