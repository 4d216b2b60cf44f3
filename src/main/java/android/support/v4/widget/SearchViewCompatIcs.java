package android.support.v4.widget;

import android.content.Context;
import android.view.View;
import android.widget.SearchView;

import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.order.FoodCountUpdateActivity;
import com.sankuai.meituan.canting.order.SaveOrderTask;
import com.sankuai.meituan.canting.order.ShowMessageTask;

public class SearchViewCompatIcs implements ResultCallback {
   public FoodCountUpdateActivity b;
   public boolean a;

   SearchViewCompatIcs() {
   }

   public SearchViewCompatIcs(FoodCountUpdateActivity activity, boolean expanded) {
      this.b = activity;
      this.a = expanded;
   }

   public static View createSearchView(Context context) {
      return new SearchViewCompatIcs$MySearchView(context);
   }

   /**
    * searchView must be an android.widget.SearchView, or the cast throws ClassCastException.
    */
   public static void setImeOptions2(View searchView, int imeOptions) {
      ((SearchView)searchView).setImeOptions(imeOptions);
   }

   /**
    * Same rule as setImeOptions2: a non-SearchView view fails the cast.
    */
   public static void setInputType2(View searchView, int inputType) {
      ((SearchView)searchView).setInputType(inputType);
   }

   // Results are handed back to the activity on its UI thread.
   @Override
   public void onSuccess(Object result) {
      // Requires activity to be set through the two-argument constructor; the no-argument
      // constructor leaves it null, so this call would throw.
      this.b.runOnUiThread(new SaveOrderTask(this, result));
   }

   @Override
   public void onError(String message) {
      this.b.runOnUiThread(new ShowMessageTask(this, message));
   }
}
