/*
 * Robolectric tests that walk the browsing screens against the fish records imported at start-up:
 * MainActivity's tabs and titles, the category tiles and list, the detail screen's like button,
 * the favourites tab with swipe-to-delete rows, and getURLimage against a local HTTP server. The
 * static helpers are shared with MineTest. like() writes only to the database, so it must run
 * before the screen that should show the change is built.
 */
package com.base.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.activity.ContentDetailActivity;
import com.base.app.activity.MainActivity;
import com.base.app.activity.MainDetailActivity;
import com.base.app.fragment.FavFragment;
import com.base.app.fragment.MainFragment;
import com.base.app.fragment.MyFragment;
import com.base.bean.FishBean;
import com.base.tools.SQLiteManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views exist and their listeners are set.
     */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment selectTab(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        // Switching tabs queues a fragment transaction; idling the main looper runs it, so the
        // lookup returns the new tab's fragment and not the old one.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.mainview);
    }

    static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void like(String strid) {
        // An unknown strid gives a NullPointerException here.
        FishBean bean = SQLiteManager.getFishBeanWithID(strid);
        bean.setCurLike(true);
        bean.save();
    }

    @Test
    public void tabsSwapFragmentsAndTitles() {
        MainActivity main = startMain();
        // MainFragment, titled 首页, is shown before any tab is chosen.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainview) instanceof MainFragment);
        assertEquals("首页", title(main));
        assertTrue(selectTab(main, R.id.navigation_fav) instanceof FavFragment);
        assertEquals("喜欢", title(main));
        assertTrue(selectTab(main, R.id.navigation_my) instanceof MyFragment);
        assertEquals("我的", title(main));
        assertTrue(selectTab(main, R.id.navigation_main) instanceof MainFragment);
        assertEquals("首页", title(main));
    }

    @Test
    public void categoryTilesOpenTheirLists() {
        MainActivity main = startMain();
        // Tiles category1 to category4 stand for category ids "1" to "4" in order; the i + 1 below
        // turns the index into that id.
        int[] tiles = {R.id.category1, R.id.category2, R.id.category3, R.id.category4};
        for (int i = 0; i < tiles.length; i++) {
            String cdid = String.valueOf(i + 1);
            TextView tile = main.findViewById(tiles[i]);
            // A tile's label must be the category name carried by the first fish of that category.
            assertEquals(SQLiteManager.getAllFishList(cdid).get(0).getCname(), tile.getText().toString());
            tile.performClick();
            assertEquals(cdid, nextStarted(main, MainDetailActivity.class).getStringExtra("cdid"));
        }
    }

    @Test
    public void categoryListShowsPreviewsAndOpensDetail() {
        MainDetailActivity list = Robolectric.buildActivity(MainDetailActivity.class,
                new Intent().putExtra("cdid", "1")).setup().get();
        assertEquals("淡水鱼", title(list));
        // The list screen must show the Up arrow that UITools.setTitle turns on.
        assertTrue((list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ListView listView = list.findViewById(R.id.listView1);
        // The list has four rows for the three fish of category 1 that DataTest counts; the fourth
        // row, at position 3, opens nothing when clicked below.
        assertEquals(4, listView.getAdapter().getCount());

        String[] strids = {"101", "102", "103"};
        String[] previews = new String[3];
        for (int i = 0; i < 3; i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            assertEquals(SQLiteManager.getFishBeanWithID(strids[i]).getName(),
                    ((TextView) row.findViewById(R.id.contenttitle)).getText().toString());
            previews[i] = ((TextView) row.findViewById(R.id.contentsubtitle)).getText().toString();
        }
        // Previews differ by row: the first 50 characters of content2 for 101, the first 25 for
        // 102, and the fixed text 点击查看详情 for 103.
        assertEquals(SQLiteManager.getFishBeanWithID("101").getContent2().substring(0, 50), previews[0]);
        assertEquals(SQLiteManager.getFishBeanWithID("102").getContent2().substring(0, 25), previews[1]);
        assertEquals("点击查看详情", previews[2]);

        // A click on position 3 must start nothing, while a click on position 1 opens
        // ContentDetailActivity with strid 102 as strDetailID.
        listView.performItemClick(listView.getAdapter().getView(3, null, listView), 3, 3);
        assertNull(shadowOf(list).getNextStartedActivity());
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        assertEquals("102", nextStarted(list, ContentDetailActivity.class).getStringExtra("strDetailID"));
    }

    @Test
    public void likeButtonFlipsIconAndStoredFlag() {
        ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent().putExtra("strDetailID", "301")).setup().get();
        FishBean goldfish = SQLiteManager.getFishBeanWithID("301");
        assertEquals("金鱼", title(detail));
        assertEquals("金鱼", ((TextView) detail.findViewById(R.id.contentTitle)).getText().toString());
        assertEquals(goldfish.getContent1(), ((TextView) detail.findViewById(R.id.content1)).getText().toString());
        assertEquals(goldfish.getContent2(), ((TextView) detail.findViewById(R.id.content2)).getText().toString());
        ImageView likeIcon = detail.findViewById(R.id.imagelike);
        // getCreatedFromResId tells which drawable the icon was last set from: click0 while not
        // liked, click1 while liked.
        assertEquals(R.drawable.fish_detail_like_btn_click0, shadowOf(likeIcon.getDrawable()).getCreatedFromResId());

        // Each click flips the flag, saves it and swaps the icon; the flag is read back from the
        // database, not from the activity.
        detail.findViewById(R.id.likebtn).performClick();
        assertTrue(SQLiteManager.getFishBeanWithID("301").getCurLike());
        assertEquals(R.drawable.fish_detail_like_btn_click1, shadowOf(likeIcon.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.likebtn).performClick();
        assertFalse(SQLiteManager.getFishBeanWithID("301").getCurLike());
        assertEquals(R.drawable.fish_detail_like_btn_click0, shadowOf(likeIcon.getDrawable()).getCreatedFromResId());

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());

        // A strid with no record must leave the like click harmless: no crash and no record 999
        // created.
        ContentDetailActivity unknown = Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent().putExtra("strDetailID", "999")).setup().get();
        unknown.findViewById(R.id.likebtn).performClick();
        assertNull(SQLiteManager.getFishBeanWithID("999"));
    }

    @Test
    public void favouritesListLikedFishAndSwipeDeleteUnlikes() {
        MainActivity main = startMain();
        selectTab(main, R.id.navigation_fav);
        // With nothing liked, opening the tab only shows this empty-list toast.
        assertEquals("没有喜欢的数据哦", ShadowToast.getTextOfLatestToast());

        like("101");
        like("302");
        // Leaving the tab and coming back builds a new favourites fragment after the two likes
        // were stored, so its list includes them.
        selectTab(main, R.id.navigation_main);
        ListView listView = (ListView) selectTab(main, R.id.navigation_fav).getView().findViewById(R.id.listview2);
        // An explicit 480 by 800 measure and layout makes the list create its row views now, so
        // the rows can be counted and touched.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
        assertEquals(2, listView.getChildCount());
        View row = listView.getChildAt(0);
        assertEquals("鲤鱼", ((TextView) row.findViewById(R.id.contenttitle)).getText().toString());

        // The tap goes to the content part of the row, not to the row itself, and the swipe layout
        // lets it through to open the detail.
        row.findViewById(R.id.contentleft).performClick();
        assertEquals("101", nextStarted(main, ContentDetailActivity.class).getStringExtra("strDetailID"));

        View swipe = row.findViewById(R.id.swipeMenuLayout);
        // All events share down time t and are 1 ms apart, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        // Four points 100 px apart drag the row left by 300 px in all. The layout clamps its
        // scroll to the menu width, and a release past half that width leaves the row fully open.
        float[] xs = {400, 300, 200, 100};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xs[i], 20, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 100, 20, 0));
        View delete = row.findViewById(R.id.btnDelete);
        assertEquals(delete.getWidth(), swipe.getScrollX());

        // Delete closes the row, removes it from the adapter and clears 101's like in the
        // database, so 302 is the only liked fish left.
        delete.performClick();
        assertEquals(0, swipe.getScrollX());
        assertEquals(1, listView.getAdapter().getCount());
        assertFalse(SQLiteManager.getFishBeanWithID("101").getCurLike());
        assertEquals("302", SQLiteManager.getAllLikeFishList().get(0).getStrid());
    }

    @Test
    public void urlImageDecodesServedPictureOrGivesNull() throws Exception {
        // The path is relative, so the tests must run with the module directory as the working
        // directory.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/assets/fish.png"));
        // Port 0 lets the system choose a free port, which is read back below through
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fish.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, png.length);
                OutputStream out = exchange.getResponseBody();
                out.write(png);
                out.close();
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class).setup().get();
            Bitmap bitmap = detail.getURLimage(base + "/fish.png");
            assertNotNull(bitmap);
            assertEquals(96, bitmap.getWidth());
            // A path with no context gets the server's 404, and getURLimage must then give null
            // rather than throw.
            assertNull(detail.getURLimage(base + "/missing.png"));
        } finally {
            server.stop(0);
        }
    }
}
