/*
 * Hands the response's data array to FoodMenuParser.parseFoodList; optJSONArray passes null when
 * data is absent or not an array.
 */
package com.sankuai.meituan.canting.response;

import com.sankuai.meituan.canting.order.parser.FoodMenuParser;

import java.util.List;

import org.json.JSONObject;

public class OrderListParser extends ResponseParser
{
  private static List parseOrderList(JSONObject json)
  {
    return FoodMenuParser.parseFoodList(json.optJSONArray("data"));
  }

  @Override
  public final Object parse(JSONObject json) {
    return FoodMenuParser.parseFoodList(json.optJSONArray("data"));
  }
}
