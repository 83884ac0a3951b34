/*
 * Shows the home page of four category tiles and opens MainDetailActivity for whichever one is
 * tapped. initView, called from onCreateView after the layout is inflated, gives all four tiles
 * one shared listener that maps the tapped view's id to a category number and passes it on as a
 * string extra.
 */
package com.base.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.app.R;
import com.base.app.activity.MainDetailActivity;
import com.base.tools.SQLiteManager;

public class MainFragment extends Fragment {

    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index, container, false);
        // 类别
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    private void initView() {
        View category1 = view.findViewById(R.id.category1);
        View category2 = view.findViewById(R.id.category2);
        View category3 = view.findViewById(R.id.category3);
        View category4 = view.findViewById(R.id.category4);
        View.OnClickListener categoryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 1, so a view id outside the four cases would open category 1.
                int cdid = 1;
                switch (v.getId()) {
                    case R.id.category1:
                        cdid = 1;
                        break;
                    case R.id.category2:
                        cdid = 2;
                        break;
                    case R.id.category3:
                        cdid = 3;
                        break;
                    case R.id.category4:
                        cdid = 4;
                        break;
                }

                Intent intent = new Intent();
                intent.setClass(MainFragment.this.getActivity(), MainDetailActivity.class);
                SQLiteManager.getAllFishBean();


                // The number is sent as text under the key cdid; tapping category3, for example,
                // sends "3".
                intent.putExtra("cdid", String.format("%d",cdid));

                MainFragment.this.getActivity().startActivity(intent);
            }
        };
        // 可能为null
        if ((null != category1) && (null != category2) && (null != category3) && (null != category4)) {
            category1.setOnClickListener(categoryClickListener);
            category2.setOnClickListener(categoryClickListener);
            category3.setOnClickListener(categoryClickListener);
            category4.setOnClickListener(categoryClickListener);
        }

    }
}
