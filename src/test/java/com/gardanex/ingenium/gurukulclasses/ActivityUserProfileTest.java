/*
 * Robolectric tests of the user profile screen, run with no server. The user travels as a
 * serialized map in the "user_map" extra. The checks read the header, the two tabs, the analytics
 * screen name and the texts of each tab's FragmentUserDetails.
 */
package com.gardanex.ingenium.gurukulclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardanex.ingenium.gurukulclasses.Activity.Admin.ActivityUserProfile;
import com.gardanex.ingenium.gurukulclasses.Service.AnalyticsApplication;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActivityUserProfileTest {

    private ActivityUserProfile open() {
        // Picasso takes its context from this provider, so the provider is registered under the
        // app's authority before the screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.gardanex.ingenium.gurukulclasses.com.squareup.picasso");
        List<Map<String, String>> batches = new ArrayList<>();
        batches.add(Map.of("batch_name", "Morning Batch"));
        batches.add(Map.of("batch_name", "Evening Batch"));
        // A HashMap makes putExtra pick its Serializable overload; the Details tab leaves out
        // profile_image and the non-String batches list.
        HashMap<String, Object> user = new HashMap<>(Map.of("first_name", "Asha", "last_name", "Verma", "profile_image", "",
                "email", "asha@example.com", "batches", batches));
        Intent intent = new Intent().putExtra("user_map", user).putExtra("fromWhere", "admin");
        ActivityUserProfile activity = Robolectric.buildActivity(ActivityUserProfile.class, intent).setup().get();
        // Runs pending main-thread work so that both tab fragments exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds the tab fragment by its "name" argument and returns its shown texts, or null if no
     * fragment has that name.
     */
    private static String page(ActivityUserProfile activity, String name) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (name.equals(fragment.getArguments().getString("name"))) {
                return AppTest.texts(fragment.getView());
            }
        }
        return null;
    }

    @Test
    public void showsTheUserInTwoTabsAndSendsTheScreenView() {
        ActivityUserProfile activity = open();
        assertEquals("Asha Verma", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Asha Verma", ((TextView) activity.findViewById(R.id.tv_name_collapsed)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.htab_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Details", tabs.getTabAt(0).getText());
        assertEquals("Batches", tabs.getTabAt(1).getText());
        // HashMap key order is not fixed, so only one "key: value" row is checked.
        assertTrue(page(activity, "Details").contains("email: asha@example.com\n"));
        // The first tracked hit names the screen "Profile Screen" under the "&cd" field.
        assertEquals("Profile Screen", ((AnalyticsApplication) activity.getApplication()).getDefaultTracker().hits.get(0).get("&cd"));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSearchBarFiltersTheBatches() {
        ActivityUserProfile activity = open();
        assertEquals("Morning Batch\nEvening Batch\n", page(activity, "Batches"));

        activity.findViewById(R.id.ibSearch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_bar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_normal_toolbar).getVisibility());
        EditText search = activity.findViewById(R.id.et_search_batch);
        // Trimmed and lower-cased, " EVEN" keeps only Evening Batch.
        search.setText(" EVEN");
        assertEquals("Evening Batch\n", page(activity, "Batches"));

        // Closing clears the field, whose watcher redraws every batch, and then hides the bar with
        // GONE.
        activity.findViewById(R.id.iv_close_search).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_bar).getVisibility());
        assertEquals("Morning Batch\nEvening Batch\n", page(activity, "Batches"));
    }
}
