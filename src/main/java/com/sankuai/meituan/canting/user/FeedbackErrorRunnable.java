/*
 * Runs when sending feedback fails. It dismisses the feedback activity's progress dialog and shows
 * the given message as a long toast.
 */
package com.sankuai.meituan.canting.user;

public final class FeedbackErrorRunnable implements Runnable {
  private FeedbackCallback feedbackHolder;
  private String message;

  public FeedbackErrorRunnable(FeedbackCallback feedbackHolder, String message) {
    this.feedbackHolder = feedbackHolder;
    this.message = message;
  }

  @Override
  public final void run() {
    this.feedbackHolder.activity.dismissProgressDialog();
    this.feedbackHolder.activity.showLongToast(this.message);
  }
}
