/*
 * Starts payment once a pay URL is available. When the context's orderId equals a fixed marker
 * string, the URL goes to PaymentTask.pay. Otherwise the URL is loaded into a full-size WebView
 * shown inside an AlertDialog. PaymentWebViewClient watches that WebView for the callback address
 * and then starts payment polling.
 */
package com.sankuai.meituan.canting.user;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sankuai.meituan.canting.OrderDetailDataCallback;
import com.sankuai.meituan.canting.PaymentTask;

public final class PaymentLaunchRunnable implements Runnable {
  final OrderDetailDataCallback payContext;
  private Object payUrl;
  
  public PaymentLaunchRunnable(OrderDetailDataCallback payContext, Object payUrl) {
    this.payContext = payContext;
    this.payUrl = payUrl;
  }

  @Override
  public final void run() {
    // The string is compared against orderId, not the URL, to pick the payment route.
    if ("alipaymobile".equals(this.payContext.orderId)) {
      PaymentTask alipayTask = new PaymentTask(payContext.activity, (String)this.payUrl);
      alipayTask.pay();
    } else {
      WebView web = new WebView(payContext.activity);
      // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
      web.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      web.loadUrl((String)this.payUrl);
      // The client is attached before the dialog opens. Redirects reach it, but the initial
      // loadUrl call has already been issued.
      web.setWebViewClient(new PaymentWebViewClient(this));
      
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(payContext.activity);
      localBuilder.setView(web);
      localBuilder.create().show();

    }
  }
}
