/*
 * Holds one content record, stored as a table row through SugarRecord with strid as a unique
 * column, and built either empty or from a JSON object. The like state is kept as the string "1"
 * or "0" in strLike, with getCurLike and setCurLike converting it to and from a boolean.
 */
package com.base.bean;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

import org.json.JSONObject;

public class FishBean extends SugarRecord {
    @Column(name = "strid", unique = true)
    private String strid ="0";
    private String cid="0";
    private String cname="";
    private String name ="";
    private String strpic ="";
    private String content1="";
    private String content2="";
    private String strLike ="0";
    public FishBean() {
    }

    /**
     * A null object leaves every field at its default; otherwise optString gives an empty string
     * for any missing key, and strLike always restarts at "0", so a freshly parsed record is never
     * liked.
     */
    public FishBean(JSONObject obj) {
        if(null != obj)
        {
            strid = obj.optString("id");
            cid = obj.optString("cid");
            cname = obj.optString("cname");
            name = obj.optString("name");
            content1 = obj.optString("content1");
            content2 = obj.optString("content2");
            strpic = obj.optString("pic");
            strLike ="0";
        }
    }
    public String getStrid() {
        return strid;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getName() {
        return name;
    }


    public String getContent1() {
        return content1;
    }

    public String getContent2() {
        return content2;
    }

    public void setStrid(String strid) {
        this.strid = strid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public void setStrLike(String strLike) {
        this.strLike = strLike;
    }

    public String getStrLike() {
        return strLike;
    }

    public void setStrpic(String strpic) {
        this.strpic = strpic;
    }

    public String getStrpic() {
        return strpic;
    }

    public boolean getCurLike() {
        // Only the exact text "1" counts as liked; any other stored value, such as "true", reads
        // as false.
        if (strLike.equals("1")) {
            return true;
        }
        return false;
    }

    public void setCurLike(boolean like) {
        if (true == like) {
            strLike = "1";
        } else {
            strLike = "0";
        }
    }
}
