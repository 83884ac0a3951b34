/*
 * Lets the user type feedback and submit it. The click listener trims the text and refuses empty
 * input with a prompt toast; otherwise it stores the text through the application's
 * saveToSharePreference, thanks the user and finishes. The Up arrow set by UITools closes the
 * screen without saving.
 */
package com.base.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.base.app.BaseApplicatiom;
import com.base.app.R;
import com.base.tools.UITools;

/**
 * Feedback form. The text is kept under the preference key "feedback".
 */
public class FeedBackActivity extends AppCompatActivity {
    private EditText mEditFeedback = null;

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
        setContentView(R.layout.activity_feedback);
        UITools.setTitle("意见反馈", getSupportActionBar());
        mEditFeedback = findViewById(R.id.edit_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty: it gets the prompt, nothing
                // is stored and the screen stays open.
                String strText = mEditFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(strText)) {
                    UITools.showToast("请输入反馈内容");
                    return;
                }
                // One fixed key, so each submit overwrites the last.
                BaseApplicatiom.mPetsApplication.saveToSharePreference("feedback", strText);
                UITools.showToast("感谢您的反馈");
                finish();
            }
        });
    }
}
