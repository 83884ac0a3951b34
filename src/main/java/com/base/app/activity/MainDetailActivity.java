/*
 * Lists every FishBean in the category whose id arrives in the "cdid" extra and opens a record's
 * detail screen on tap. recvMsg loads the list through SQLiteManager and takes the title from the
 * first record's category name. initTable builds an adapter with one row per record plus a
 * trailing tip row. The click handler passes the tapped record's strid to ContentDetailActivity as
 * "strDetailID".
 */
package com.base.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.R;
import com.base.bean.FishBean;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MainDetailActivity extends AppCompatActivity {
    private ListView listView = null;
    private List<String> infoList = null;
    private BaseAdapter adapter = null;
    private List<FishBean> pCurFishList = new ArrayList<FishBean>();
    /**
     * Stays "" when nothing is loaded, so the title is then empty.
     */
    private String strCategoryName = "";
    private List<Bitmap> pBitmapList = new ArrayList<Bitmap>();
    private List<ImageView> pImageVList = new ArrayList<ImageView>();
    private ImageView mImageAD = null;

    @Override
    public boolean navigateUpTo(Intent upIntent) {
        return super.navigateUpTo(upIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_detail);
        recvMsg();
        setTitle();
        setDesc();
        initTable();
    }


    /**
     * Without the extra, pCurFishList keeps its empty initial list, and the screen shows only the
     * tip row.
     */
    private void recvMsg() {
        Intent intent = getIntent();
        String strcdid;
        if (intent != null) {
            strcdid = intent.getStringExtra("cdid");
            if (strcdid != null) {
                pCurFishList = SQLiteManager.getAllFishList(strcdid);
                // The category name comes only from the first record, on the assumption that all
                // rows share one category.
                if (pCurFishList.size() >= 1) {
                    FishBean pBean = pCurFishList.get(0);
                    if (pBean != null) {
                        strCategoryName = pBean.getCname();
                    }
                }
            }
        }
    }

    private  void  setTitle(){
        if(strCategoryName!=null){
            UITools.setTitle(strCategoryName,getSupportActionBar());
        }else {
            UITools.setTitle("",getSupportActionBar());
        }
    }

    private void initTable() {
        listView = findViewById(R.id.listView1);
        if (pCurFishList == null) {
            pCurFishList = new ArrayList<FishBean>();
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra row for the footer tip. Example: 3 records give 4 rows, and position 3
                // is the tip.
                return pCurFishList.size()+1;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }


            //加载列表项的方法
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // 先得到LayoutInflater
                LayoutInflater inflater = getLayoutInflater();
                // The footer is handled before pCurFishList.get(position), which would be out of
                // range at this index.
                if (position == pCurFishList.size()) {
                    return inflater.inflate(R.layout.layout_tip_item, null);

                }
                // 使用inflater来加载一个布局组件
                convertView = inflater.inflate(R.layout.layout_main_item, null);

                ImageView contentImg = null;
                TextView contentTitle = null;
                TextView contentSubtitle = null;

                // 获取3个组件
                contentImg = convertView.findViewById(R.id.contentimg);
                contentTitle = convertView.findViewById(R.id.contenttitle);
                contentSubtitle = convertView.findViewById(R.id.contentsubtitle);

                FishBean pFishBean = pCurFishList.get(position);

                if (pFishBean != null) {

                    if (contentTitle != null) {
                        contentTitle.setText(pFishBean.getName());
                    }
                    if (contentSubtitle != null) {
                        String strDetail=pFishBean.getContent2();
                        String strShow="点击查看详情";
                        // Subtitle preview: content2 with 60 chars shows its first 50, with 30
                        // chars its first 25, and with 25 or fewer the fixed "点击查看详情" prompt.
                        if(strDetail.length()>50){
                            strShow=pFishBean.getContent2().substring(0,50);
                        }else if(strDetail.length()>25){
                            strShow=pFishBean.getContent2().substring(0,25);
                        }
                        contentSubtitle.setText(strShow);
                    }

                    if(contentImg!=null){
                        String strPic=pFishBean.getStrpic();
                        Log.e(" MainDetailActivity..","strPic=>"+strPic);
                        Glide.with(MainDetailActivity.this)
                                .load(strPic)
                                .thumbnail(0.1f)
                                .into(contentImg);
                    }

                }
                return convertView;
            }

        };


        //设置适配器
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("parent=" + parent.getClass());
                System.out.println("view=" + view.getClass());
                // getItemId returns the position, so id equals the position. A tap on the footer
                // (id 3 with 3 records) returns here without opening anything.
                if(pCurFishList==null || id>=pCurFishList.size()){return;}
                Intent intent=new Intent();
                intent.setClass(MainDetailActivity.this,ContentDetailActivity.class);
                FishBean pFishBean=pCurFishList.get(position);
                if(pFishBean!=null){
                    intent.putExtra("strDetailID",pFishBean.getStrid());
                    startActivity(intent);
                }
            }
        });
    }

    private void setListImageV(ImageView pImage,String strPic){
    }

    private void setDesc(){

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and the item is still passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
