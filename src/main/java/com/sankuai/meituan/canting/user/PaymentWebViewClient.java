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
    // Returning true stops the WebView from loading the callback URL. Every other URL returns
    // false, so the WebView loads it itself.
    if (url.startsWith("http://callback.example/woodpecker")) {
      OrderDetailActivity.access$2600(this.paymentRunnable.payContext.activity,
          this.paymentRunnable.payContext.activity.orderId);
      continue_ = true;
    }
    return continue_;
  }
}
