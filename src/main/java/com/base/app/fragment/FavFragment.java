/*
 * Shows the user's saved favourite records as a swipeable list, loaded once from SQLiteManager
 * when the view is created. initTable fills infoList, the one list shared by the adapter and its
 * click handlers, and each row shows the record's name, a shortened content2 and a Glide picture.
 * Swiping a row reveals a delete button that flips the record's like flag, saves it and drops it
 * from infoList, while tapping the row body opens ContentDetailActivity with the record's strid.
 */
package com.base.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.activity.ContentDetailActivity;
import com.base.bean.FishBean;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;
import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class FavFragment extends Fragment {
    private View view;

    private ListView listView = null;

    private BaseAdapter adapter = null;

    private List<FishBean> infoList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated and stored before initTable runs, because initTable finds the
        // ListView through it.
        view = inflater.inflate(R.layout.fragment_fav, container, false);
        initTable();
        return view;
    }

    private void initTable() {
        listView = view.findViewById(R.id.listview2);
        // A null result is replaced by an empty list so the adapter's size and get calls never
        // meet null; an empty list also triggers the toast below.
        infoList = SQLiteManager.getAllLikeFishList();

        if (infoList == null) {
            infoList = new ArrayList<FishBean>();
        }
        if (infoList.size()==0) {
            UITools.showToast("没有喜欢的数据哦");
        }
        // The adapter reads infoList directly, so removing an item and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new BaseAdapter(){
            @Override
            public int getCount() {
                return infoList.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns the position itself, not the FishBean; code that needs the record reads
                // infoList instead.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                LayoutInflater layoutInflater=getActivity().getLayoutInflater();
                View v;
                // A recycled convertView is reused as is, so every child is looked up and every
                // listener reset below, because the row may now stand for a different position.
                if(convertView==null){

                    v = layoutInflater.inflate(R.layout.layout_fav_item,null);
                }
                else{
                    Log.i("info","有缓存，不需要重新生成"+position);
                    v=convertView;
                }

                ImageView img = v.findViewById(R.id.contentimg);
                final TextView title = v.findViewById(R.id.contenttitle);
                final TextView subtitle = v.findViewById(R.id.contentsubtitle);

                final SwipeMenuLayout swipeMenuLayout = v.findViewById(R.id.swipeMenuLayout);

                final View contentView = v.findViewById(R.id.contentleft);

                // Guards against a position past the end of the list after deletions; such a row
                // is returned without being filled.
                if(position<infoList.size())
                {
                    final FishBean bean = infoList.get(position);
                    if (null != title && null != bean) {
                        title.setText(bean.getName());
                    }
                    if (null != subtitle && null != bean) {
                        subtitle.setText("点击查看详情");
                        String content = bean.getContent2();
                        // With more than 50 characters the first 50 are shown, with 26 to 50 the
                        // first 25, and with 25 or fewer the fixed prompt text; a 40-character
                        // content2, for example, shows its first 25 characters.
                        if(content.length()>50)
                        {
                            subtitle.setText(bean.getContent2().substring(0,50));
                        }
                        else if(content.length()>25)
                        {
                            subtitle.setText(bean.getContent2().substring(0,25));
                        }
                        else{
                            subtitle.setText("点击查看详情");
                        }
                    }

                    if (null != img) {
                        String url = bean.getStrpic();

                        // thumbnail(0.1f) first shows a version at a tenth of the full size while
                        // the full image loads.
                        Glide.with(FavFragment.this.getActivity()).load(url).thumbnail(0.1f).into(img);

                    }
                    Button deleteButton = v.findViewById(R.id.btnDelete);
                    if (null != deleteButton) {
                        deleteButton.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                if (null != bean) {
                                    // Flips the like flag and persists it through SugarRecord.save
                                    // before the row is dropped from the in-memory list.
                                    bean.setCurLike(!bean.getCurLike());
                                    bean.save();
                                    infoList.remove(position);
                                    // Rebinding after the removal gives every remaining row its
                                    // new position, so later clicks capture the shifted indices.
                                    notifyDataSetChanged();
                                }
                                if(null != swipeMenuLayout){
                                    // Closes the swipe menu at once so the row view, which may be
                                    // reused for the next record, is not left open.
                                    swipeMenuLayout.quickClose();
                                }
                            }
                        });
                    }
                    if (null != contentView) {
                        contentView.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                // Re-checks the range because the list can shrink through
                                // deletions after this listener was set.
                                if (null != infoList && position < infoList.size()) {
                                    Intent intent = new Intent();
                                    intent.setClass(FavFragment.this.getActivity(), ContentDetailActivity.class);
                                    FishBean bean = infoList.get(position);
                                    if (null != bean) {
                                        // The detail screen receives only the record id, under the
                                        // key strDetailID.
                                        intent.putExtra("strDetailID", bean.getStrid());
                                        FavFragment.this.getActivity().startActivity(intent);
                                    }
                                }
                            }
                        });
                    }

                }
                return v;
            }
        };
        listView.setAdapter(adapter);
    }
}
