/*
 * Builds the profile settings page: four rows for feedback, clearing the cache, about and
 * sign-out, plus a label showing the app channel and version. onCreateView inflates the layout
 * first, then initView wires every row to one listener that branches on the view id, and
 * setVersion fills the version label from package data. Sign-out shows a toast and, through
 * toExit, replaces the whole task with LogoActivity after a delay.
 */
package com.base.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.base.app.activity.AboutActivity;
import com.base.app.activity.FeedBackActivity;
import com.base.app.activity.LogoActivity;

public class MyFragment extends Fragment {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, container, false);
        initView();
        setVersion();
        return view;
    }

        private void initView(){
            // 意见反馈
            LinearLayout row1 = view.findViewById(R.id.row1);
            // 清除缓存
            LinearLayout row2 = view.findViewById(R.id.row2);
            // 关于
            LinearLayout row3 = view.findViewById(R.id.row3);
            //退出登录
            LinearLayout exit = view.findViewById(R.id.exit);
            // One listener serves all four rows; an id outside the four cases does nothing.
            View.OnClickListener rowClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    switch (v.getId()) {
                        //  意见反馈
                        case R.id.row1:
                            getActivity().startActivity(new Intent(getActivity(), FeedBackActivity.class));
                            break;
                        // 清除缓存
                        case R.id.row2:
                            // This case only sets the size label to a fixed text and shows a
                            // success toast.
                            TextView cacheView = view.findViewById(R.id.text_cache_size);
                            cacheView.setText("1.2M");
                            Toast.makeText(getActivity(),"清除缓存成功",Toast.LENGTH_SHORT).show();
                            break;
                        // 关于
                        case R.id.row3:
                            System.out.printf(" lick  row3");
                            Log.e("MyFragment","row3");
                            getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                            break;
                        // 退出登录
                        case R.id.exit:
                            System.out.printf(" lick  exit");
                            Toast.makeText(getActivity(),"即将退出到登录页面",Toast.LENGTH_SHORT).show();
                            // The login screen starts after a 1000 ms delay, so the toast above is
                            // visible first, if this page is still shown then.
                            toExit();
                            break;
                    }
                }
            };
            // The row lookups are not null-checked, so the layout must contain all four ids before
            // these calls.
            row1.setOnClickListener(rowClickListener);
            row2.setOnClickListener(rowClickListener);
            row3.setOnClickListener(rowClickListener);
            exit.setOnClickListener(rowClickListener);
        }


    // 退出到登录页面
    private void toExit() {
        (new Handler()).postDelayed(new Runnable() {
            // Runs on the main thread, because the Handler is created inside a click callback and
            // so takes that thread's looper.
            @Override
            public void run() {
                // The page may have been left during the delay; a detached fragment starts nothing.
                if (!isAdded()) {
                    return;
                }
                // 切换到《登录Activity》
                Intent intent = new Intent(getActivity(),LogoActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
                // leaving the login screen as its only one, so Back cannot return here.
                startActivity(intent);
            }
        }, 1000);
    }

    // 显示版本号
        private void setVersion(){
            // view must already be inflated, which onCreateView does before calling this.
            TextView versionTv = view.findViewById(R.id.text_version);
            String mYourChannel = "";
            Activity act = getActivity();
            PackageManager packageManager = act.getPackageManager();
            String packageName = null;
            // Fallback text shown if the package lookup throws before versionName is replaced.
            String versionName = "1.0.1";
            try {
                packageName = act.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                versionName = packageInfo.versionName;
                // 渠道号
                ApplicationInfo appInfo = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
                // 设置的渠道码
                if (null != appInfo) {
                    // Reads the MTA_CHANNEL meta-data entry, using an empty string when the key is
                    // absent.
                    mYourChannel = appInfo.metaData.getString("MTA_CHANNEL","");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // With channel abc and version 2.0 the label reads "app_android_abc 2.0"; with no
            // channel it becomes "app_android_ 2.0".
            versionTv.setText("app_android_"+mYourChannel + " " + versionName );
        }
    }
