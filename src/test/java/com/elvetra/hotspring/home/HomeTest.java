/*
 * Covers the home and find tabs of MainActivity and the goods list and search result screens they
 * open, all under Robolectric. It checks item counts in the banner, kind and recommended grids,
 * follows taps to the screens they start, and drives paging through SmartRefreshLayout. Two static
 * helpers, tap() and next(), are also used by the other home tests to click adapter items and to
 * read the next screen that was started.
 */
package com.elvetra.hotspring.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.home.GoodsDetailActivity;
import com.elvetra.hotspring.activity.home.GoodsListActivity;
import com.elvetra.hotspring.activity.home.HotelListActivity;
import com.elvetra.hotspring.activity.home.SearchActivity;
import com.elvetra.hotspring.activity.home.SearchResultActivity;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Passes a newly built item view and uses the position as the item id, so listeners that read
     * the id get the same value as the position.
     */
    static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The next screen asked for, past the permission requests that the system answers. */
    static Intent next() {
        Intent intent;
        // Intents with no component, such as permission requests, are dropped. The loop stops at
        // the first Intent that names an activity, or returns null once the queue is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void homeTabShowsBannerKindsRecommendedAndOpensScreens() {
        MainActivity main = main();
        // The banner's first child is its ViewPager, and its adapter count of 2 is the number of
        // banner pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) main.findViewById(R.id.xbanner)).getChildAt(0)).getAdapter().getCount());
        AdapterView<?> kinds = main.findViewById(R.id.gv_kind);
        assertEquals(3, kinds.getCount());
        AdapterView<?> tuijian = main.findViewById(R.id.gv_tuijian);
        assertEquals(4, tuijian.getCount()); // the goods with is_recommend 1
        main.findViewById(R.id.tv_search).performClick();
        follow(SearchActivity.class);
        main.findViewById(R.id.tv_hotel).performClick();
        follow(HotelListActivity.class);
        // The second recommended item opens detail with id "2", so the grid keeps the server's
        // order.
        tap(tuijian, 1);
        assertEquals("2", follow(GoodsDetailActivity.class).getIntent().getStringExtra("id"));

        // The second kind opens a goods list, and its grid starts with two items.
        tap(kinds, 1); // 茶饮: two goods
        GoodsListActivity list = follow(GoodsListActivity.class);
        AdapterView<?> grid = list.findViewById(R.id.gv_data);
        assertEquals(2, grid.getCount());
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
        // load more: page 2 is empty, nothing appended
        ((SmartRefreshLayout) list.findViewById(R.id.sr_data)).autoLoadMore();
        settle();
        assertEquals(2, grid.getCount());
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
        // refresh replaces page 1 rather than appending it
        ((SmartRefreshLayout) list.findViewById(R.id.sr_data)).autoRefresh();
        settle();
        assertEquals(2, grid.getCount());
        // After the refresh the second cell still opens goods "4", so the reloaded page kept its
        // order.
        tap(grid, 1);
        assertEquals("4", follow(GoodsDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void goodsListRetriesAFailedPage() throws Exception {
        // Opened directly with kind id "2", so the home screen is not built.
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        settle();
        loadMoreFailsThenRetries(list, list.findViewById(R.id.sr_data));
    }

    @Test
    public void findTabListsArticles() {
        MainActivity main = main();
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        settle();
        ListView articles = main.findViewById(R.id.lv_data);
        assertEquals(3, articles.getCount());
        View row = articles.getAdapter().getView(0, null, articles);
        // Builds the first row through the adapter and checks that its title text was filled in.
        assertTrue(((TextView) row.findViewById(R.id.tv_title)).getText().length() > 0);
    }

    @Test
    public void emptyKindAndEmptySearchShowTheEmptyView() {
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra("id", "99")).setup().get();
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", "没有这种货")).setup().get();
        settle();
        assertEquals(View.VISIBLE, found.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, ((AdapterView<?>) found.findViewById(R.id.gv_data)).getCount());
    }
}
