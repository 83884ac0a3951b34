/*
 * Shows one FishBean record, chosen by the "strDetailID" string extra that MainDetailActivity
 * passes. onCreate fetches the record through SQLiteManager and then fills the action-bar title,
 * the Glide-loaded picture, the name and two content texts. The like button flips the record's
 * like flag, redraws the heart icon and saves the record, so the change persists across screens.
 */
package com.base.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.R;
import com.base.bean.FishBean;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;
import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ContentDetailActivity extends AppCompatActivity {
    private ImageView mContentImg = null;
    private String imageUrl = null;
    private Handler handler = null;
    private Bitmap mBitmap = null;
    private Menu pRightMenu = null;
    private View pContentView;
    private FishBean pCurDetail;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: recvMsg must set pCurDetail before the setters below read it. Each setter,
        // and the like button, tolerates a null pCurDetail.
        setContentView(R.layout.activity_content_detail);
        handler = new Handler();
        recvMsg();
        setTitle();
        setImage();
        setSubTitle();
        setDesc();
        setBtnClick();
        changeFavIcon();

    }

    /**
     * pCurDetail stays null when there is no intent or no "strDetailID" extra.
     */
    private void recvMsg() {
        Intent intent = getIntent();
        String strdetailID;
        if (intent != null) {
            strdetailID = intent.getStringExtra("strDetailID");
            if (strdetailID != null) {
                pCurDetail = SQLiteManager.getFishBeanWithID(strdetailID);
            }
        }
    }

    private void setTitle() {
        if (pCurDetail != null) {
            UITools.setTitle(pCurDetail.getName(), getSupportActionBar());
        } else {
            UITools.setTitle("", getSupportActionBar());
        }
    }

    /**
     * Example: with getCurLike() false, a tap sets it to true, switches the icon to the "click1"
     * drawable and then saves the bean. A second tap reverses this.
     */
    private void setBtnClick() {
        View pLikeBtn = findViewById(R.id.likebtn);
        if (pLikeBtn != null) {
             pLikeBtn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     int id = v.getId();
                     if (id == R.id.likebtn && pCurDetail != null) {
                         pCurDetail.setCurLike(!pCurDetail.getCurLike());
                         changeFavIcon();
                         pCurDetail.save();
                     }
                 }
             });
        }
    }

    private void setImage() {
        mContentImg = findViewById(R.id.contentImg);
        // thumbnail(0.1f) makes Glide show a version at one tenth of the size while the full image
        // loads.
        imageUrl = pCurDetail != null ? pCurDetail.getStrpic() : null;
        if(mContentImg!=null && imageUrl !=null){
            Glide.with(this).load(imageUrl).thumbnail(0.1f).into(mContentImg);
        }
    }

    /**
     * Downloads and decodes an image with a 6-second connect timeout. It returns null on any
     * exception, including a malformed URL or undecodable data. This is blocking network I/O, so
     * it must be called off the main thread.
     */
    public Bitmap getURLimage(String url) {
        Bitmap bmp = null;
        try {
            URL myurl = new URL(url);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection) myurl.openConnection();
            conn.setConnectTimeout(6000);//设置超时
            conn.setDoInput(true);
            conn.setUseCaches(false);//不缓存
            conn.connect();
            InputStream is = conn.getInputStream();//获得图片的数据流
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    private void setSubTitle() {
        TextView pTitle = findViewById(R.id.contentTitle);
        if (pTitle != null) {
            if (pCurDetail != null) {
                pTitle.setText(pCurDetail.getName());
            }
        }
    }

    private void setDesc() {
        if (pCurDetail != null) {
            TextView pdesc1 = findViewById(R.id.content1);
            TextView pdesc2 = findViewById(R.id.content2);
            if (pdesc1 != null) {
                pdesc1.setText(pCurDetail.getContent1());
            }
            if (pdesc2 != null) {
                pdesc2.setText(pCurDetail.getContent2());
            }
        }
    }

    /**
     * Chooses the "click1" drawable for a liked record and "click0" otherwise. It runs at startup
     * and after each toggle so the icon matches the stored flag.
     */
    private void changeFavIcon() {
        if (pCurDetail != null) {
            ImageView mItemFavV = findViewById(R.id.imagelike);
            if (mItemFavV != null) {
                if (pCurDetail.getCurLike()) {
                    mItemFavV.setImageResource(R.drawable.fish_detail_like_btn_click1);
                } else {
                    mItemFavV.setImageResource(R.drawable.fish_detail_like_btn_click0);
                }
            }

        }


    }


}
