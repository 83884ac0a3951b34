/*
 * setTitle titles an action bar and shows its Up arrow; showToast shows a short toast on the
 * application context in BaseApplicatiom.mPetsApplication, so it needs no activity.
 */
package com.base.tools;

import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.base.app.BaseApplicatiom;

public class UITools {

    /**
     * Sets the action bar title and shows the Up arrow, which the activities handle as
     * android.R.id.home.
     */
    public static void setTitle(String title, ActionBar actionBar) {
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public static void showToast(String msg) {
        Toast.makeText(BaseApplicatiom.mPetsApplication, msg, Toast.LENGTH_SHORT).show();
    }
}
