/*
 * Keeps the feedback screen's character counter in step with the input. It shows the current
 * length against a 500 limit and turns red once the limit is passed.
 */
package com.sankuai.meituan.canting.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class FeedbackTextWatcher implements TextWatcher {
  private FeedbackActivity feedbackActivity;
  
  FeedbackTextWatcher(FeedbackActivity activity) {
    feedbackActivity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // The limit is strict: 500 characters stays gray and 501 turns red. Only the color changes
    // here; the input itself is not cut off.
    if (editable.length() > 500) {
      feedbackActivity.countText.setTextColor(Color.RED);
    } else {
      feedbackActivity.countText.setTextColor(Color.GRAY);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // The count text is rebuilt on every change, so 42 characters shows as "42 / 500".
    feedbackActivity.countText.setText(new StringBuilder().append(charSequence.length()).append(" / 500").toString());
  }
}
