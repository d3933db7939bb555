/*
 * Drives the search screen under Robolectric, reached from the home screen's search button. Hot
 * words and saved history are shown as TagFlowLayout tags, and a typed keyword is submitted with
 * the Enter key. The tests check the SearchResultActivity Intent that each action starts, and they
 * read the saved history straight through DbDao to compare it with the shown tags. Delete mode,
 * Back and delete-all are run in that order on a single screen.
 */
package com.elvetra.hotspring.home;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.home.GoodsDetailActivity;
import com.elvetra.hotspring.activity.home.SearchActivity;
import com.elvetra.hotspring.activity.home.SearchResultActivity;
import com.elvetra.hotspring.utils.sqlite.DbDao;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private SearchActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tv_search).performClick();
        return follow(SearchActivity.class);
    }

    private Intent enter(SearchActivity search, String text) {
        EditText box = ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText();
        box.setText(text);
        // Sets the focus on the shadow because setText does not move it; the Enter handler may
        // read the focused view.
        shadowOf(search).setCurrentFocus(box); // the user typed into it
        // Sends both the down and the up event, since the search box may react to either one.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        return next();
    }

    private Intent next() {
        return HomeTest.next();
    }

    private static String keyword(Intent intent) {
        // Fails unless the Intent opens the results screen, then returns the keyword it carries.
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("keyword");
    }

    @Test
    public void hotWordOpensResultsThenDetail() {
        SearchActivity search = open();
        TagFlowLayout hot = search.findViewById(R.id.flowlayout2);
        assertEquals(3, hot.getChildCount());
        // The second hot tag opens results for that word, and the one matching goods opens detail
        // id "3".
        hot.getChildAt(1).performClick(); // 绿茶
        SearchResultActivity found = follow(SearchResultActivity.class);
        assertEquals("绿茶", found.getIntent().getStringExtra("keyword"));
        AdapterView<?> grid = found.findViewById(R.id.gv_data);
        assertEquals(1, grid.getCount());
        assertEquals(View.GONE, found.findViewById(R.id.empty_view).getVisibility());
        HomeTest.tap(grid, 0);
        assertEquals("3", follow(GoodsDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void historyHasNoBlanksOrDuplicatesAndDeleteMode() {
        SearchActivity search = open();
        // The keyword goes to the results screen exactly as typed, with the spaces kept.
        assertEquals(" 浴袍 ", keyword(enter(search, " 浴袍 ")));
        enter(search, "浴袍");
        enter(search, "   ");
        enter(search, "茶");
        DbDao db = new DbDao(search);
        // queryData("") returns every saved word, newest first. The padded and the plain 浴袍 were
        // saved as one entry and the blank input was not saved, so two entries are left.
        assertEquals(Arrays.asList("茶", "浴袍"), db.queryData(""));
        TagFlowLayout history = search.findViewById(R.id.flowlayout);
        assertEquals(2, history.getChildCount());
        // Tag order follows the database, so child 1 is 浴袍 and tapping it searches again.
        history.getChildAt(1).performClick();
        assertEquals("浴袍", keyword(next()));

        search.findViewById(R.id.iv_del).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_del).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_find).getVisibility());
        // Delete mode swaps the find area for the delete bar and shows a delete mark on each
        // history tag.
        assertEquals(View.VISIBLE, history.getChildAt(0).findViewById(R.id.ll_state_del).getVisibility());
        // In delete mode a tap removes the entry from the database and from the tags instead of
        // opening results.
        history.getChildAt(0).performClick(); // deletes 茶, opens nothing
        assertNull(next());
        assertEquals(Arrays.asList("浴袍"), db.queryData(""));
        assertEquals(1, history.getChildCount());
        // Back leaves delete mode before it closes the screen
        shadowOf(Looper.getMainLooper()).idle();
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(search.isFinishing());
        assertEquals(View.GONE, search.findViewById(R.id.ll_del).getVisibility());
        assertEquals(View.GONE, history.getChildAt(0).findViewById(R.id.ll_state_del).getVisibility());

        search.findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete-all empties the database and the tags and brings the find area back.
        search.findViewById(R.id.tv_del_all).performClick();
        assertTrue(db.queryData("").isEmpty());
        assertEquals(0, history.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_find).getVisibility());
    }
}
