package android.support.v4.widget;

import android.content.Context;
import android.widget.SearchView;

/**
 * The search view that SearchViewCompatIcs.createSearchView hands out.
 */
public class SearchViewCompatIcs$MySearchView extends SearchView {

   public SearchViewCompatIcs$MySearchView(Context context) {
      super(context);
   }
}
