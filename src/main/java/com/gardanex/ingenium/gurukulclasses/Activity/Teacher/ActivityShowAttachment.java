package com.gardanex.ingenium.gurukulclasses.Activity.Teacher;

import android.os.Bundle;

import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;

/**
 * Shows an attachment; this part shows its name, type and link.
 */
public class ActivityShowAttachment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras("attachment_name", "type", "attachment_url");
    }
}
