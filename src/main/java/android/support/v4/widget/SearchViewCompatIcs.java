/*
 * Static helpers that create a SearchView subclass and pass IME options and input type to a view
 * handed over as a plain View.
 */
package android.support.v4.widget;

import android.content.Context;
import android.view.View;
import android.widget.SearchView;

public class SearchViewCompatIcs {

   public static View createSearchView(Context context) {
      return new MySearchView(context);
   }

   /**
    * The view must be a SearchView, such as one from createSearchView; any other View makes the
    * cast throw ClassCastException.
    */
   public static void setImeOptions2(View searchView, int imeOptions) {
      ((SearchView)searchView).setImeOptions(imeOptions);
   }

   /**
    * Same cast rule as setImeOptions2.
    */
   public static void setInputType2(View searchView, int inputType) {
      ((SearchView)searchView).setInputType(inputType);
   }

   /**
    * The search view that createSearchView hands out.
    */
   public static class MySearchView extends SearchView {

      public MySearchView(Context context) {
         super(context);
      }
   }
}
