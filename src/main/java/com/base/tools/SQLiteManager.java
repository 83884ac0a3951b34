/*
 * Gives static access to the fish records kept by Sugar ORM. initJsonData fills the table from the
 * bundled JSON, and the finders then select by strid, by category id cid or by the like flag.
 * Every call goes to the database directly; nothing is cached between calls.
 */
package com.base.tools;

import android.content.Context;

import com.base.bean.FishBean;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Reads and writes FishBean records through Sugar ORM. The fish data ships as the asset fish.json.
 */
public class SQLiteManager {

    /**
     * Saves each object of the asset's JSON array as a new FishBean. A failure is thrown on, so
     * the caller does not mark the import as done.
     */
    public static void initJsonData(Context context) {
        try {
            InputStream is = context.getAssets().open("fish.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            // The stream is collected whole before it is decoded as UTF-8, so a multi-byte
            // character split across two 4096-byte reads still comes out intact.
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                new FishBean(array.getJSONObject(i)).save();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the record whose strid is the given id, or null when there is none.
     */
    public static FishBean getFishBeanWithID(String strid) {
        List<FishBean> list = FishBean.find(FishBean.class, "strid = ?", strid);
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<FishBean> getAllFishBean() {
        return FishBean.listAll(FishBean.class);
    }

    /**
     * One category's fish, in the order they were imported.
     */
    public static List<FishBean> getAllFishList(String cid) {
        // Sorting on id, which grows with each save, keeps the order of the JSON array; DataTest
        // expects 101, 102, 103 for category 1.
        return FishBean.find(FishBean.class, "cid = ?", new String[]{cid}, null, "id", null);
    }

    public static List<FishBean> getAllLikeFishList() {
        return FishBean.find(FishBean.class, "str_like = ?", "1");
    }
}
