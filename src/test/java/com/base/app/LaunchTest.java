/*
 * Checks start-up in one test. The application object must be BaseApplicatiom with the nine fish
 * already imported, and the launcher screen must hide its action bar. Its start button must open
 * MainActivity and finish the launcher.
 */
package com.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.base.app.activity.MainActivity;
import com.base.tools.SQLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher does: the Application named in the manifest, then the activity that
 * the manifest declares as the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsLogoAndStartOpensMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplicatiom);
        assertEquals(9, SQLiteManager.getAllFishBean().size());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName on the resolved component turns the launch intent into a class that
        // Robolectric can build, and the same intent is passed in.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity logo = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        assertFalse(logo.getSupportActionBar().isShowing());

        logo.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        // Because the launcher finishes once the start is made, Back from MainActivity does not
        // return to it.
        assertTrue(logo.isFinishing());
    }
}
