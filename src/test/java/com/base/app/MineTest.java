/*
 * Robolectric tests of MainActivity's Mine tab and the screens it leads to. They cover the version
 * line and clearing the cache, the rows that open feedback and About, the feedback form's check
 * and saving, and the exit to LogoActivity after a one-second delay. The helpers for starting
 * MainActivity, switching tabs, reading titles and taking started intents come from BrowseTest.
 */
package com.base.app;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.activity.AboutActivity;
import com.base.app.activity.FeedBackActivity;
import com.base.app.activity.LogoActivity;
import com.base.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.base.app.BrowseTest.nextStarted;
import static com.base.app.BrowseTest.selectTab;
import static com.base.app.BrowseTest.startMain;
import static com.base.app.BrowseTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineShowsVersionAndClearsCache() {
        MainActivity main = startMain();
        selectTab(main, R.id.navigation_my);
        // The tab's version line differs from About's, which the test below only checks for
        // containing 1.1.0.
        assertEquals("app_android_official 1.1.0",
                ((TextView) main.findViewById(R.id.text_version)).getText().toString());
        // row2 is the clear-cache row: afterwards the size label must read 1.2M and the 清除缓存成功
        // toast must appear.
        main.findViewById(R.id.row2).performClick();
        assertEquals("1.2M", ((TextView) main.findViewById(R.id.text_cache_size)).getText().toString());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenFeedbackAndAbout() {
        MainActivity main = startMain();
        selectTab(main, R.id.navigation_my);
        main.findViewById(R.id.row1).performClick();
        Intent feedback = nextStarted(main, FeedBackActivity.class);
        // Each started intent is built into its activity, so the title check runs on the screen
        // that the row actually opened.
        assertEquals("意见反馈", title(Robolectric.buildActivity(FeedBackActivity.class, feedback).setup().get()));
        main.findViewById(R.id.row3).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                nextStarted(main, AboutActivity.class)).setup().get();
        assertEquals("关于", title(about));
        assertTrue(((TextView) about.findViewById(R.id.text_version)).getText().toString().contains("1.1.0"));
    }

    @Test
    public void feedbackKeepsTextOnlyWhenGiven() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // An empty submit stores nothing under feedback and leaves the form open.
        assertNull(BaseApplicatiom.mPetsApplication.getSharePreference("feedback"));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("多加一些海水鱼");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Non-empty text is stored as typed, and the form finishes after the thank-you toast.
        assertEquals("多加一些海水鱼", BaseApplicatiom.mPetsApplication.getSharePreference("feedback"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void exitStartsLogoAfterOneSecond() {
        MainActivity main = startMain();
        selectTab(main, R.id.navigation_my);
        main.findViewById(R.id.exit).performClick();
        selectTab(main, R.id.navigation_main);
        // Leaving the tab before the delay runs out cancels the pending exit, so a second later
        // nothing has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());

        selectTab(main, R.id.navigation_my);
        main.findViewById(R.id.exit).performClick();
        assertEquals("即将退出到登录页面", ShadowToast.getTextOfLatestToast());
        // Right after the click only the toast shows; the start waits for the delay.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent logo = nextStarted(main, LogoActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the logo screen in a cleared task, so
        // MainActivity does not stay behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, logo.getFlags());
    }
}
