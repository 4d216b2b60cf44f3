/*
 * Splits the text on the separator and stores each key=value piece as a string entry of a
 * JSONObject, with nothing unquoted or unescaped.
 */
package com.sankuai.meituan.pay.alipay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the Alipay app's result text, pairs of key=value joined by a separator, into a JSONObject
 * of strings; values keep their braces and quotes.
 */
public final class KeyValueParser {

    public static JSONObject parse(String text, String separator) throws JSONException {
        JSONObject result = new JSONObject();
        // split reads the separator as a regular expression, so a caller passing characters such
        // as | or . must escape them.
        for (String pair : text.split(separator)) {
            int equals = pair.indexOf('=');
            // The split is at the first '=', so a value may itself contain '='. Pieces without
            // '=', or with an empty key, are dropped, and a repeated key keeps its last value.
            if (equals > 0) {
                result.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        return result;
    }
}
