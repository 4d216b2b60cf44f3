/*
 * Parses any response, even null, to an empty string without reading it.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

public class EmptyStringParser extends ResponseParser
{
  private static String emptyString()
  {
    return "";
  }

  @Override
  public final Object parse(JSONObject json) {
    return "";
  }
}
