/*
 * Wraps a response's data object in a Shop whose name holds that object's serialized JSON text. A
 * null or empty response gives null.
 */
package com.sankuai.meituan.canting.response;

import com.sankuai.meituan.canting.order.model.Shop;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDataParser extends ResponseParser
{
  private static Shop parseJsonData(JSONObject json)
    throws JSONException
  {
    Shop shop;
    if ((json == null) || (json.length() <= 0)) {
      shop = null;
    }
    else {
      shop = new Shop();
      JSONObject data = json.getJSONObject("data");
      shop.name = data.toString();
    }

    return shop;
  }

  @Override
  public final Object parse(JSONObject json)
    throws JSONException
  {
    Shop shop;
    if ((json == null) || (json.length() <= 0)) {
      shop = null;
    }
    else {
      shop = new Shop();
      // getJSONObject throws JSONException when data is absent or not an object, and parse lets it
      // propagate.
      JSONObject data = json.getJSONObject("data");
      shop.name = data.toString();
    }

    return shop;
  }
}
