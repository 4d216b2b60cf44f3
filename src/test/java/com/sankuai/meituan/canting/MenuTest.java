/*
 * Drives the ordering menu through the helpers inherited from AppTestCase (open, started, settle,
 * dish, clickBar). openMenu taps the first restaurant on the main screen and opens the
 * FoodListActivity that tap started. page switches the ViewPager, settles, then reads that page
 * fragment's view, and row builds fresh adapter views so that assertions see current data. The
 * tests check the tabs, the tag and dish lists, the cart bar, the menu cache, dish options, the
 * detail and search screens, and cart restoration. The cart is the OrderManager singleton, which
 * the screens and the tests both read and change.
 */
package com.sankuai.meituan.canting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.canting.db.dao.FoodDao;
import com.sankuai.meituan.canting.db.dao.MenuCacheDao;
import com.sankuai.meituan.canting.order.FoodDetailActivity;
import com.sankuai.meituan.canting.order.FoodListActivity;
import com.sankuai.meituan.canting.order.FoodSearchActivity;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.DishCatalog;
import com.sankuai.meituan.canting.order.model.Shop;
import com.sankuai.meituan.canting.order.model.Tag;
import com.sankuai.meituan.canting.order.parser.FoodMenuParser;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.SharedPrefs;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class MenuTest extends AppTestCase {

    /**
     * Returns the ListView under id: either the view itself or, when the id names a wrapper, the
     * wrapper's first child. If neither is a ListView the cast throws ClassCastException.
     */
    private static ListView list(View root, int id) {
        View view = root.findViewById(id);
        return (ListView) (view instanceof ListView ? view : ((ViewGroup) view).getChildAt(0));
    }

    /** The restaurant list's first row tapped: 川味小馆. */
    static FoodListActivity openMenu() {
        // Clicking row 0 of the restaurant list starts FoodListActivity, and that exact started
        // intent is then opened, so the menu gets the same extras the click produced.
        MainActivity main = open(MainActivity.class, null);
        ListView poiList = list(main.getWindow().getDecorView(), R.id.order_poi_list);
        poiList.performItemClick(poiList.getChildAt(0), 0, 0);
        return open(FoodListActivity.class, started(main, FoodListActivity.class));
    }

    /** The page of the pager, 0 for recommended dishes, 1 for all. */
    private static View page(FoodListActivity menu, int index) {
        // Settling after setCurrentItem gives the chosen page time to build its view before it is
        // read. The fragment that getItem returns must be the one on screen, because its view is
        // read directly.
        ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        settle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.food_name)).getText().toString();
    }

    private static String price(View row) {
        return ((TextView) row.findViewById(R.id.food_price)).getText().toString();
    }

    /**
     * Asks the adapter for a new row view with no recycled view, so the row matches the adapter's
     * current data even when it is off screen. Clicks then act on this detached view, which is why
     * tests fetch a row again after a change.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void pickingARestaurantOpensItsMenuWithTabsAndTheCartBar() {
        FoodListActivity menu = openMenu();
        // Picking row 0 stores restaurant id 1 in two places, AppEnvironment.poiId and SharedPrefs
        // under "poiId", and sets the restaurant name as the action bar title.
        assertEquals(1L, AppEnvironment.poiId);
        assertEquals(1L, SharedPrefs.getLong(menu, "poiId", 0));
        assertEquals("川味小馆", menu.getSupportActionBar().getTitle().toString());
        ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
        assertEquals("推荐菜品", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("全部菜品", pager.getAdapter().getPageTitle(1).toString());
        // all dish names are kept for the search
        List found = FoodDao.getInstance(menu).searchFoods("鸡");
        assertEquals("宫保鸡丁", ((Dish) found.get(0)).getName());
        assertEquals(1, found.size());
        // A second query must match exactly two stored dishes, so the search looks at more than
        // dish names alone.
        assertEquals(2, FoodDao.getInstance(menu).searchFoods("Z0").size());

        View all = page(menu, 1);
        ListView dishes = list(all, R.id.food_list);
        // Clicking food_item on row 6 of the all-dishes list adds one dish. The cart bar then
        // shows a count of 1 and a price of 18, written as "￥18".
        row(dishes, 6).findViewById(R.id.food_item).performClick(); // 麻婆豆腐
        settle();
        assertEquals("1", ((TextView) menu.findViewById(R.id.order_tip_count_text)).getText().toString());
        assertEquals("￥18", ((TextView) menu.findViewById(R.id.order_tip_price_text)).getText().toString());
    }

    @Test
    public void theDishPagesStillFollowTheCartWhenTheirViewsAreMadeAnew() {
        // Detaching and then reattaching each page fragment makes it build its view again.
        // Executing pending transactions after each step applies the change right away.
        FoodListActivity menu = openMenu();
        android.support.v4.app.FragmentManager fm = menu.getSupportFragmentManager();
        android.support.v4.app.FragmentPagerAdapter pages = (android.support.v4.app.FragmentPagerAdapter) ((ViewPager) menu.findViewById(R.id.pager)).getAdapter();
        for (android.support.v4.app.Fragment fragment : new android.support.v4.app.Fragment[] {pages.getItem(0), pages.getItem(1)}) {
            fm.beginTransaction().detach(fragment).commit();
            fm.executePendingTransactions();
            fm.beginTransaction().attach(fragment).commit();
            fm.executePendingTransactions();
        }
        settle();
        // One counter per page, indexed through the final copy page, so each anonymous observer
        // counts into its own slot.
        final int[] changes = new int[2];
        for (int i = 0; i < 2; i++) {
            final int page = i;
            list(pages.getItem(i).getView(), R.id.food_list).getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    changes[page]++;
                }
            });
        }
        // The dish is added through OrderManager with no click, so the change notices that both
        // rebuilt page adapters receive must come from the cart itself.
        OrderManager.getInstance().addDish(dish(103, "麻婆豆腐", 18), 1, "", "");
        assertTrue(changes[0] > 0 && changes[1] > 0);
    }

    @Test
    public void allDishesComeByTagAfterTheOffers() {
        FoodListActivity menu = openMenu();
        View all = page(menu, 1);
        ListView tags = list(all, R.id.food_tag_list);
        ListView dishes = list(all, R.id.food_list);
        ListAdapter tagAdapter = tags.getAdapter();
        // the tab labels, the selected tag and the head rows can be read
        TextView tab = (TextView) ((ViewGroup) ((ViewGroup) menu.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1);
        // The first tab's label is child 1 of the indicator's first child. A luminance below 0.2
        // means it is drawn dark, and the same bound checks the background of the selected tag.
        assertTrue(Color.luminance(tab.getCurrentTextColor()) < 0.2f);
        TextView selectedTag = (TextView) tags.getChildAt(0).findViewById(R.id.food_tag_name);
        assertTrue(Color.luminance(((ColorDrawable) selectedTag.getBackground()).getColor()) < 0.2f);
        TextView head = (TextView) dishes.getChildAt(0).findViewById(R.id.food_category);
        assertTrue(head.isShown());
        assertEquals("优惠信息", head.getText().toString());
        // no empty band above the dishes: the list starts level with the tag column
        assertFalse(all.findViewById(R.id.food_tag_focus_view).isShown());
        // getLocationInWindow fills in [x, y], so equal y values mean the top of the dish list
        // lines up with the top of the tag list.
        int[] dishesAt = new int[2], tagsAt = new int[2];
        dishes.getLocationInWindow(dishesAt);
        tags.getLocationInWindow(tagsAt);
        assertEquals(tagsAt[1], dishesAt[1]);
        assertEquals(4, tagAdapter.getCount());
        assertEquals("优惠信息", ((Tag) tagAdapter.getItem(0)).name);
        assertEquals("热菜", ((Tag) tagAdapter.getItem(1)).name);
        // three offer rows (a head and two dishes), then each tag's head and dishes
        assertEquals(3 + 4 + 3 + 3, dishes.getAdapter().getCount());
        // Row 1 is the first offer dish, priced per portion and also showing its original price.
        // Row 5 falls inside the first tag's block.
        View offer = row(dishes, 1);
        assertEquals("宫保鸡丁", name(offer));
        assertEquals("￥22/份", price(offer));
        assertEquals("￥28/份", ((TextView) offer.findViewById(R.id.origin_food_price)).getText().toString());
        assertEquals("水煮鱼", name(row(dishes, 5)));

        // tapping a tag scrolls to its head row
        tags.performItemClick(tags.getChildAt(2), 2, 2);
        settle();
        // A tag's count holds the list position of its head row, so tag 2 maps to 7 and the click
        // scrolls there. The check takes the selected position if the list has one, and otherwise
        // the first visible position.
        assertEquals(3 + 4, ((Tag) tagAdapter.getItem(2)).count);
        assertEquals("凉菜", ((Tag) tagAdapter.getItem(2)).name);
        assertEquals(7, dishes.getSelectedItemPosition() < 0 ? dishes.getFirstVisiblePosition() : dishes.getSelectedItemPosition());
    }

    @Test
    public void theMenuParserCountsTagsAndRows() throws Exception {
        String menu = "{\"tagList\":[\"优惠信息\",\"A\",\"B\"],\"foodMap\":{\"A\":[{\"foodId\":1,\"price\":2},{\"foodId\":2}],"
                + "\"B\":[{\"foodId\":3,\"tags\":[\"x\"]}]},\"foodChooseFeatureMap\":{\"3\":[{\"foodTaste\":\"辣\",\"price\":\"4.5\",\"originalPrice\":\"5\"}]}}";
        // Only A and B become tags in dishes. Each tag's count is the row where its head lands: A
        // starts at 3, and after A's head and two dishes B starts at 3 + 3 = 6. combos holds those
        // five rows, and attributes is keyed by food id, so food 3 has its one option.
        DishCatalog catalog = FoodMenuParser.parseFoodMenu(menu, 1, 3);
        assertEquals(2, catalog.dishes.size());
        assertEquals(3, ((Tag) catalog.dishes.get(0)).count);
        assertEquals(6, ((Tag) catalog.dishes.get(1)).count);
        assertEquals(5, catalog.combos.size());
        assertEquals("A", ((Dish) catalog.combos.get(0)).getNote());
        assertEquals(2, ((Dish) catalog.combos.get(3)).getSequence());
        assertEquals(1, ((List) catalog.attributes.get(3L)).size());
    }

    @Test
    public void anUnchangedMenuComesFromTheCache() throws Exception {
        FoodListActivity menu = openMenu();
        page(menu, 1);
        // Opening the all-dishes page stores the restaurant's menu in MenuCacheDao. The contains
        // check shows that the cached name field holds the dish names.
        Shop cached = MenuCacheDao.getInstance(menu).queryShop(1L);
        assertNotNull(cached);
        assertTrue(cached.name.contains("宫保鸡丁"));

        // the server answers {} now that the cache is as new as the menu; the list still fills
        menu.finish();
        View all = page(openMenu(), 1);
        // The list has 13 rows, the same as the fresh load, and the cached timestamp is unchanged.
        // Together these show the list was rebuilt from the cache and the cache was not rewritten.
        assertEquals(13, list(all, R.id.food_list).getAdapter().getCount());
        assertEquals(cached.timestamp, MenuCacheDao.getInstance(menu).queryShop(1L).timestamp);
    }

    @Test
    public void recommendedDishesShowTheirReasonAndOptionsPriceTheRow() {
        View recommended = page(openMenu(), 0);
        ListView dishes = list(recommended, R.id.food_list);
        assertEquals(2, dishes.getAdapter().getCount());
        // Row 1 of the two recommended rows is the fish, shown with its recommendation reason.
        View fish = row(dishes, 1);
        assertEquals("水煮鱼", name(fish));
        assertEquals("回头客最爱", ((TextView) fish.findViewById(R.id.food_recomment_reason_text)).getText().toString());

        fish.findViewById(R.id.food_item).performClick(); // ordered, with its unit options open
        settle();
        // The row is fetched again after the click so that it reflects the new cart state. Its
        // unit grid offers two units, and the row is priced at the first unit's 68.
        fish = row(dishes, 1);
        GridView units = (GridView) fish.findViewById(R.id.unit_grid);
        assertEquals(View.VISIBLE, fish.findViewById(R.id.unit_view).getVisibility());
        assertEquals(2, units.getAdapter().getCount());
        assertEquals("￥68/小份", price(fish));
        // Picking unit 1 reprices the same row view to 98 and sets the cart total to 98, so a unit
        // choice replaces the price instead of adding to it.
        units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
        settle();
        assertEquals("￥98/大份", price(fish));
        assertEquals(98f, OrderManager.getInstance().getTotal(), 0.01);

        // then a dish with tastes and no units: its taste pick leaves the fish's unit grid alone
        View chicken = row(dishes, 0);
        chicken.findViewById(R.id.food_item).performClick();
        settle();
        chicken = row(dishes, 0);
        assertEquals(View.GONE, chicken.findViewById(R.id.unit_view).getVisibility());
        GridView tastes = (GridView) chicken.findViewById(R.id.taste_grid);
        tastes.performItemClick(tastes.getAdapter().getView(1, null, tastes), 1, 1);
        // The taste pick is stored as dish 101's remark, while dish 102 keeps its chosen unit in
        // its image field. The two grids write to separate cart items, and the total rises by 28
        // to 126.
        assertEquals("中辣", OrderManager.getInstance().findItemById(101).getRemark());
        assertEquals("大份", OrderManager.getInstance().findItemById(102).getImage());
        assertEquals("￥28/份", price(chicken));
        assertEquals(98f + 28f, OrderManager.getInstance().getTotal(), 0.01);
    }

    @Test
    public void theDishDetailChangesTheCart() {
        View all = page(openMenu(), 1);
        ListView dishes = list(all, R.id.food_list);
        View row = row(dishes, 6); // 麻婆豆腐
        // Tapping the image, not food_item, opens FoodDetailActivity for the dish instead of
        // adding it to the cart.
        row.findViewById(R.id.food_image).performClick();
        FoodDetailActivity detail = open(FoodDetailActivity.class, started((android.app.Activity) all.getContext(), FoodDetailActivity.class));
        assertEquals("麻婆豆腐", ((TextView) detail.findViewById(R.id.food_detail_name)).getText().toString());
        assertEquals("嫩豆腐，麻辣鲜香。", ((TextView) detail.findViewById(R.id.food_detail_description)).getText().toString());
        // Two increments and one decrement leave 1, both on screen and in OrderManager, so the
        // detail screen edits the shared cart directly.
        detail.findViewById(R.id.inc_btn).performClick();
        detail.findViewById(R.id.inc_btn).performClick();
        detail.findViewById(R.id.dec_btn).performClick();
        assertEquals("1", ((TextView) detail.findViewById(R.id.food_count)).getText().toString());
        assertEquals(1, OrderManager.getInstance().getTotalQuantity());
    }

    @Test
    public void searchFindsDishesByNameOrCodeAndOpensTheDetail() throws Exception {
        FoodListActivity menu = openMenu();
        clickBar(menu, "搜索");
        FoodSearchActivity search = open(FoodSearchActivity.class, started(menu, FoodSearchActivity.class));
        // searchView is private, so it is read by reflection in order to type queries. setQuery
        // with submit false still filters, as the result counts show.
        Field field = FoodSearchActivity.class.getDeclaredField("searchView");
        field.setAccessible(true);
        com.actionbarsherlock.widget.SearchView searchView = (com.actionbarsherlock.widget.SearchView) field.get(search);
        searchView.setQuery("R0", false);
        ListView results = (ListView) search.findViewById(R.id.search_result_list);
        assertEquals(3, results.getAdapter().getCount());
        searchView.setQuery("水煮", false);
        assertEquals(1, results.getAdapter().getCount());
        // Position 0 picks the one remaining match. The detail then opened from search shows that
        // dish.
        results.performItemClick(null, 0, 0);
        FoodDetailActivity detail = open(FoodDetailActivity.class, started(search, FoodDetailActivity.class));
        assertEquals("水煮鱼", ((TextView) detail.findViewById(R.id.food_detail_name)).getText().toString());
        searchView.setQuery("没有这道菜", false);
        // A query with no match must show the empty_list_text view.
        assertTrue(search.findViewById(R.id.empty_list_text).isShown());
    }

    @Test
    public void aCartKeptAfterACrashIsRestoredOnce() throws Exception {
        settle();
        // The cart is saved under the key "1", the restaurant id as a string, and then cleared
        // with newOrder. Only that saved JSON can bring dish 301 back.
        AppEnvironment.poiId = 1;
        OrderManager.getInstance().addDish(dish(301, "米饭", 2), 1, "", "");
        SharedPrefs.putString(AppEnvironment.appContext, "1", OrderManager.getInstance().toJson().toString());
        OrderManager.getInstance().newOrder();

        // Opening the menu with no intent must restore the dish and then blank the saved entry to
        // "". The "none" default lets the check tell an emptied entry apart from a missing one.
        FoodListActivity menu = open(FoodListActivity.class, null);
        assertEquals(1, OrderManager.getInstance().getQuantityById(301));
        assertEquals("", SharedPrefs.getString(menu, "1", "none"));
    }
}
