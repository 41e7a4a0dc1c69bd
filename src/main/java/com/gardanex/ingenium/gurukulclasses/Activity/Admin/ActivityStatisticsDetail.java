package com.gardanex.ingenium.gurukulclasses.Activity.Admin;

import android.os.Bundle;

import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;

/**
 * A published course's statistics; this part shows the course_id it was opened for.
 */
public class ActivityStatisticsDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras("course_id");
    }
}
