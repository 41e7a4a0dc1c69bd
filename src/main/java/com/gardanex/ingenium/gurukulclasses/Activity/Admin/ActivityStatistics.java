/*
 * Builds the admin statistics screen: the layout's search field is handed to a new
 * FragmentStatistics, the fragment is placed in flStatistics, and setSearchBar is then called on
 * it.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Admin;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatEditText;

import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.gurukulclasses.R;

/**
 * The admin's statistics screen: the published courses (FragmentStatistics) under a search field.
 */
public class ActivityStatistics extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // The view is cast to AppCompatEditText, so etSearch in activity_statistics must be one or
        // a subclass of it.
        FragmentStatistics fragmentStatistics = new FragmentStatistics((AppCompatEditText) findViewById(R.id.etSearch));
        getSupportFragmentManager().beginTransaction().add(R.id.flStatistics, fragmentStatistics).commit();
        fragmentStatistics.setSearchBar();
    }
}
