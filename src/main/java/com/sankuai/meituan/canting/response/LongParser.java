/*
 * Reads the response's data field as a long, giving 0 when it is absent or cannot be read as a
 * number.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

public final class LongParser extends ResponseParser
{
  private static Long parseLong(JSONObject data)
  {
    return Long.valueOf(data.optLong("data"));
  }

  @Override
  public final Object parse(JSONObject json) {
    return Long.valueOf(json.optLong("data"));
  }
}
