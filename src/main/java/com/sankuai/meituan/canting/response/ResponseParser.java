/*
 * Common contract: turn a response JSON object into a result object.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser
{
  public abstract Object parse(JSONObject json)
    throws JSONException;
}
