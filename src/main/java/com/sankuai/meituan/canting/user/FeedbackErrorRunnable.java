package com.sankuai.meituan.canting.user;

public final class FeedbackErrorRunnable implements Runnable {
  private com.google.zxing.f.a.a.a_2 feedbackHolder;
  private String message;

  public FeedbackErrorRunnable(com.google.zxing.f.a.a.a_2 feedbackHolder, String message) {
    this.feedbackHolder = feedbackHolder;
    this.message = message;
  }

  @Override
  public final void run() {
    // This only dismisses the dialog and shows the toast. The activity stays open so the user can
    // send again.
    this.feedbackHolder.a.dismissProgressDialog();
    this.feedbackHolder.a.showLongToast(this.message);
  }
}
