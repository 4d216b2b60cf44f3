/*
 * Collects the entries of the response's data array as strings, in array order.
 */
package com.sankuai.meituan.canting.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringListParser extends ResponseParser
{
  private static List parseStringList(JSONObject json)
  {
    JSONArray data = json.optJSONArray("data");
    // A missing or non-array data makes optJSONArray return null, so this line throws
    // NullPointerException out of parse.
    int size = data.length();
    List stringList = new ArrayList();

    // stops at the first unreadable entry and returns what was read so far
    try
    {
      for (int i = 0; i < size; i++) {
        stringList.add(data.getString(i));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return stringList;
  }

  @Override
  public final Object parse(JSONObject json) {
    return parseStringList(json);
  }
}
