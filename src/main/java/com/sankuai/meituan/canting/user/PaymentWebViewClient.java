/*
 * Watches navigation inside the payment WebView. When a URL starts with the callback prefix, it
 * starts payment polling on the order detail activity and takes over that load; every other URL
 * loads normally.
 */
package com.sankuai.meituan.canting.user;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PaymentWebViewClient extends WebViewClient {
  private PaymentLaunchRunnable paymentRunnable;
  
  PaymentWebViewClient(PaymentLaunchRunnable runnable) {
    paymentRunnable = runnable;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    boolean continue_ = false;
    // Returning true keeps the WebView from loading the callback page. Returning false lets it
    // load any other page itself.
    if (url.startsWith("http://callback.example/woodpecker")) {
      this.paymentRunnable.payContext.activity.pollPayment();
      continue_ = true;
    }
    return continue_;
  }
}
