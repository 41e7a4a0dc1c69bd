package com.gardanex.ingenium.gurukulclasses.Activity.Student;

import android.os.Bundle;

import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;

/**
 * A student's submitted homework; this part shows what it was opened with.
 */
public class ActivityShowHomework extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras("student_name", "student_id", "fromWhere", "test_id", "test_name", "language_type");
    }
}
