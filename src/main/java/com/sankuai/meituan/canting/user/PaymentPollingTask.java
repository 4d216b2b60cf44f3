/*
 * Checks in the background whether an order's payment has completed, and returns to the main
 * screen on success. doInBackground makes up to ten synchronous requests to the polling endpoint
 * for the activity's poiId and orderId, and stops at the first reply whose code is 0.
 * onPostExecute reads the Boolean result and, only on success, starts MainActivity with clear-top.
 * On failure nothing happens.
 */
package com.sankuai.meituan.canting.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sankuai.meituan.canting.MainActivity;
import com.sankuai.meituan.canting.net.RequestManager;
import com.sankuai.meituan.canting.support.ServerConfig;

import org.json.JSONObject;

// 轮询支付结果，成功后回到主页
final class PaymentPollingTask extends AsyncTask {
  private OrderDetailActivity orderDetailActivity;

  PaymentPollingTask(OrderDetailActivity activity) {
    orderDetailActivity = activity;
  }

  private Boolean pollPaymentResult() {
    int i = 0;
    // At most 10 attempts, each preceded by a 100 ms sleep. Polling therefore takes about one
    // second of waiting plus request time before giving up.
    while (i < 10) {
      try {
        Thread.sleep(100L);
        String url = ServerConfig.getBaseUrl() + "/pay/polling?poiId=" + orderDetailActivity.poiId
            + "&orderId=" + orderDetailActivity.orderId;
        String json = RequestManager.getInstance()
            .getSync(url, false);
        // An empty reply, or a code other than 0, just spends an attempt.
        if (!TextUtils.isEmpty(json)) {
          JSONObject jsonObject = new JSONObject(json);
          // optInt returns 0 when the key is absent, so a JSON object without a code field also
          // counts as success.
          if ((jsonObject != null) && (jsonObject.optInt("code") == 0)) {
            Boolean result = Boolean.valueOf(true);
            return result;
          }
        }
        i++;
      } catch (Exception e) {
        e.printStackTrace();
        i++;
      }
    }
    return false;
  }

  private void navigateToMain(Boolean success) {
    if (success) {
      Intent intent = new Intent(orderDetailActivity, MainActivity.class);
      intent.setFlags(67108864);
      orderDetailActivity.startActivity(intent);
    }
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    return pollPaymentResult();
  }

  @Override
  protected final void onPostExecute(Object obj) {
    // obj is the Boolean returned by doInBackground, so the cast always holds.
    boolean result = ((Boolean)obj).booleanValue();

    if (result) {
      Intent localIntent = new Intent(orderDetailActivity, MainActivity.class);
      // Clear-top closes the detail screen and any other activities above an existing
      // MainActivity.
      localIntent.setFlags(67108864);
      orderDetailActivity.startActivity(localIntent);
    }
  }

  @Override
  protected final void onPreExecute() {}
}
