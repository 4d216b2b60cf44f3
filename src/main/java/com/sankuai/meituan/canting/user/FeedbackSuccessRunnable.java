package com.sankuai.meituan.canting.user;

public final class FeedbackSuccessRunnable implements Runnable {
  private com.google.zxing.f.a.a.a_2 feedbackHolder;
  
  public FeedbackSuccessRunnable(com.google.zxing.f.a.a.a_2 feedbackHolder) {
    this.feedbackHolder = feedbackHolder;
  }

  @Override
  public final void run() {
    // The dialog is dismissed before finish() so it does not outlive the activity.
    this.feedbackHolder.a.dismissProgressDialog();
    this.feedbackHolder.a.showLongToast("发送成功");
    this.feedbackHolder.a.finish();
  }
}
