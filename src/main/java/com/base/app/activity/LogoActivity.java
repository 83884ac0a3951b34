/*
 * Start screen whose button opens MainActivity and then closes itself, shown without an action bar
 * and under a translucent status bar.
 */
package com.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.base.app.R;
import com.base.tools.StatusBarUtil;

public class LogoActivity extends AppCompatActivity {
    Button mButtonStart = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        mButtonStart = findViewById(R.id.btn_start);

        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogoActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing here removes the start screen from the back stack, so pressing back in
                // MainActivity leaves the app instead of returning here.
                finish();
            }
        });
        ActionBar pActionBar = getSupportActionBar();
        if (pActionBar != null) {
            pActionBar.hide();
        }
        setStatusBar();
    }

    void setStatusBar() {
        // 透明状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
    }
}
