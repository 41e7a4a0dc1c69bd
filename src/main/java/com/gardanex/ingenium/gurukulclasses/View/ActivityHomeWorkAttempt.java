package com.gardanex.ingenium.gurukulclasses.View;

import android.os.Bundle;

import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;

/**
 * Attempting a test; this part shows what it was opened with.
 */
public class ActivityHomeWorkAttempt extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras("fromWhere", "test_id", "test_type", "language_type");
    }
}
