/*
 * Result callback for saving an order from FoodCountUpdateActivity: both outcomes run on the
 * activity's UI thread, the result in a SaveOrderTask and the message in a ShowMessageTask, each
 * given this callback.
 */
package com.sankuai.meituan.canting.order;

import com.sankuai.meituan.canting.response.ResultCallback;

public class SaveOrderCallback implements ResultCallback {
   public FoodCountUpdateActivity activity;
   public boolean selfOrder;

   /**
    * Package-private, so only code in this package can make an instance without an activity.
    */
   SaveOrderCallback() {
   }

   public SaveOrderCallback(FoodCountUpdateActivity activity, boolean selfOrder) {
      this.activity = activity;
      this.selfOrder = selfOrder;
   }

   // Results are handed back to the activity on its UI thread.
   @Override
   public void onSuccess(Object result) {
      // Requires activity to be set through the two-argument constructor; the no-argument
      // constructor leaves it null, so this call would throw.
      this.activity.runOnUiThread(new SaveOrderTask(this, result));
   }

   @Override
   public void onError(String message) {
      // Needs the activity just as onSuccess does.
      this.activity.runOnUiThread(new ShowMessageTask(this, message));
   }
}
