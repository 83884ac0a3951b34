/*
 * Robolectric tests of the data layer. They cover the import of fish.json behind the sqlite1
 * preference, which runs only once, the SQLiteManager finders, and BaseApplicatiom's two stores:
 * SharedPreferences named PetsApplication, and global data read through typed getters. Robolectric
 * builds a fresh application and database for each test, so each test starts from the nine
 * imported records with nothing liked.
 */
package com.base.app;

import android.content.Context;

import com.base.bean.FishBean;
import com.base.tools.SQLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void importRunsOnceBehindTheFlag() {
        BaseApplicatiom app = (BaseApplicatiom) RuntimeEnvironment.getApplication();
        assertEquals("save", app.getSharePreference("sqlite1"));
        assertEquals(9, SQLiteManager.getAllFishBean().size());
        FishBean carp = SQLiteManager.getFishBeanWithID("101");
        carp.setCurLike(true);
        carp.save();
        // Running onCreate again must not import twice: there are still nine records, and the like
        // set just before survives.
        app.onCreate();
        assertEquals(9, SQLiteManager.getAllFishBean().size());
        assertTrue(SQLiteManager.getFishBeanWithID("101").getCurLike());
    }

    @Test
    public void queriesFindByIdCategoryAndLike() {
        assertEquals("大黄鱼", SQLiteManager.getFishBeanWithID("201").getName());
        assertNull(SQLiteManager.getFishBeanWithID("999"));

        List<FishBean> fresh = SQLiteManager.getAllFishList("1");
        // Category 1 holds 101, 102 and 103, in the id order that getAllFishList sorts by.
        assertEquals(3, fresh.size());
        assertEquals("101", fresh.get(0).getStrid());
        assertEquals("102", fresh.get(1).getStrid());
        assertEquals("103", fresh.get(2).getStrid());

        assertTrue(SQLiteManager.getAllLikeFishList().isEmpty());
        FishBean carp = SQLiteManager.getFishBeanWithID("101");
        carp.setCurLike(true);
        carp.save();
        assertEquals("101", SQLiteManager.getAllLikeFishList().get(0).getStrid());
        carp.setCurLike(false);
        carp.save();
        assertTrue(SQLiteManager.getAllLikeFishList().isEmpty());
    }

    @Test
    public void storesKeepPreferencesAndGiveDefaults() {
        BaseApplicatiom app = (BaseApplicatiom) RuntimeEnvironment.getApplication();
        app.saveToSharePreference("name", "carp");
        app.saveToSharePreference("", "empty key");
        // Saving null does not erase or replace the earlier "carp".
        app.saveToSharePreference("name", null);
        assertEquals("carp", app.getSharedPreferences("PetsApplication", Context.MODE_PRIVATE)
                .getString("name", null));
        // An empty key reads back as null even though a value was saved under it.
        assertNull(app.getSharePreference(""));

        app.saveGloabData("count", 3);
        app.saveGloabData("text", "abc");
        app.saveGloabData("gone", null);
        assertEquals(3, app.getGloabIntData("count"));
        // The typed getters fall back on a default for a wrong type or a missing key: 0 for int
        // and "" for String.
        assertEquals(0, app.getGloabIntData("text"));
        assertEquals(0, app.getGloabIntData("missing"));
        assertEquals("abc", app.getGloabStrngData("text"));
        assertEquals("", app.getGloabStrngData("count"));
        assertEquals("", app.getGloabData(""));
        assertNull(app.getGloabData("gone"));
    }
}
