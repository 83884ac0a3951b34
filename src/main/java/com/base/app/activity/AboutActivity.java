/*
 * Shows the About screen: onCreate sets the layout and, through UITools, the 关于 title with an Up
 * arrow. It then writes "版本 " followed by the package's versionName from the PackageManager into
 * text_version. The Up item finishes the activity.
 */
package com.base.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.base.app.R;
import com.base.tools.UITools;

/**
 * About page: the app's name, its versionName and what the app is.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // True for any item, so no selection falls through to the superclass.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        UITools.setTitle("关于", getSupportActionBar());
        TextView versionTv = findViewById(R.id.text_version);
        try {
            versionTv.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
