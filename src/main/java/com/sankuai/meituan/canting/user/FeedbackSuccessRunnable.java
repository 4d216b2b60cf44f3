/*
 * Runs when sending feedback succeeds. It dismisses the progress dialog, shows a fixed
 * confirmation toast, and closes the feedback activity.
 */
package com.sankuai.meituan.canting.user;

public final class FeedbackSuccessRunnable implements Runnable {
  private FeedbackCallback feedbackHolder;
  
  public FeedbackSuccessRunnable(FeedbackCallback feedbackHolder) {
    this.feedbackHolder = feedbackHolder;
  }

  @Override
  public final void run() {
    this.feedbackHolder.activity.dismissProgressDialog();
    this.feedbackHolder.activity.showLongToast("发送成功");
    this.feedbackHolder.activity.finish();
  }
}
