/*
 * Ignores the response JSON entirely and returns an empty string from parse.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

public class BlankStringParser extends ResponseParser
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
