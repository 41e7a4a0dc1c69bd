/*
 * Presents one user's profile: a collapsing header with name and avatar above a two-tab pager of
 * FragmentUserDetails pages. The user record arrives as a serializable map in the intent under
 * "user_map", and its first_name, last_name and profile_image entries fill the header. onCreate
 * finds the search widgets before calling init, because init ends with setupViewPager, which
 * passes those views into each fragment. Several toolbar views and the app bar are static fields,
 * so they refer to the views of whichever instance last ran init. onPostResume reloads the avatar
 * and rebuilds the pager each time the screen resumes.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Admin;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gardanex.ingenium.gurukulclasses.Activity.Backend.RetroClient;
import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.gurukulclasses.Adapter.ViewPagerAdapter;
import com.gardanex.ingenium.gurukulclasses.Fragment.Admin.FragmentUserDetails;
import com.gardanex.ingenium.gurukulclasses.R;
import com.gardanex.ingenium.gurukulclasses.Service.AnalyticsApplication;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ActivityUserProfile extends BaseActivity
{
    /**
     * Runs once when the class loads, letting vector drawables be used from resources before any
     * layout is inflated.
     */
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    EditText et_search_batch;
    CircleImageView profile_image,civ_user,civ_user_collapsed;
    TextView tv_name,tv_name_collapsed;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Static handle that each constructor call points at the newest instance.
     */
    public static Activity fa;
    /**
     * Static, so all instances share these views and each init overwrites them with the latest
     * screen's views.
     */
    static LinearLayout ll_normal_toolbar,ll_selection_toolbar;
    static TextView tv_total_selected_count;
    FragmentUserDetails fragmentUserDetails,fragmentUserDetails2,fragmentUserDetails3,fragmentUserDetails4;
    Tracker mTracker;
    LinearLayout ll_search_bar;
    ImageView iv_close_search;

    ImageButton ibSearch;
     static AppBarLayout appBarLayout;

    String fromWhere,profile_image_url,first_name,last_name;

    Map user_map;
    RetroClient retroClient;
    ScrollView scroll_view_admin;
    /**
     * user_map starts as an empty map, but init replaces it with the map from the intent.
     */
    public ActivityUserProfile()
    {
        retroClient = new RetroClient();
        user_map=new HashMap();
        fa=this;
    }

    public void init()
    {
        //Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplicationContext();
        // Each init reports a "Profile Screen" view through the application's shared tracker; the
        // cast requires the application object to be an AnalyticsApplication, or it throws
        // ClassCastException.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Profile Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        fromWhere=getIntent().getStringExtra("fromWhere");
        // Precondition: the intent carries a Map under "user_map"; the three reads below cast its
        // values to String.
        user_map=(Map) getIntent().getSerializableExtra("user_map");
        first_name=(String) user_map.get("first_name");
        last_name=(String) user_map.get("last_name");
        profile_image_url=(String)user_map.get("profile_image");
        scroll_view_admin=findViewById(R.id.scroll_view_admin);
        Toolbar toolbar = findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);

        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.htab_collapse_toolbar);
        // The title text is fixed; the user's name is shown through tv_name and tv_name_collapsed
        // instead.
        collapsingToolbarLayout.setTitle("Batch name");
        final int black = getResources().getColor(R.color.black);
        collapsingToolbarLayout.setExpandedTitleColor(black);
        collapsingToolbarLayout.setCollapsedTitleTextColor(black);

        // One typeface loaded from the assets is used for both the expanded and the collapsed
        // title.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "font/montserrat_medium.ttf");
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        collapsingToolbarLayout.setExpandedTitleMarginStart(100);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);

        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        tv_name_collapsed=findViewById(R.id.tv_name_collapsed);
        tv_name=findViewById(R.id.tv_name);
        civ_user_collapsed=findViewById(R.id.civ_user_collapsed);
        civ_user=findViewById(R.id.civ_user);

        appBarLayout = findViewById(R.id.htab_appbar);
        // verticalOffset is 0 when the bar is expanded and reaches minus the total scroll range
        // when it is fully collapsed. For example, a range of 300 and an offset of -300 give 0 and
        // show the compact views; any other offset hides them. INVISIBLE keeps their space in the
        // layout.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully collapsed: show the compact name and avatar.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {

                    tv_name_collapsed.setVisibility(View.VISIBLE);
                    civ_user_collapsed.setVisibility(View.VISIBLE);

                } else {
                    tv_name_collapsed.setVisibility(View.INVISIBLE);
                    civ_user_collapsed.setVisibility(View.INVISIBLE);

                }
            }
        });


        ll_normal_toolbar=findViewById(R.id.ll_normal_toolbar);
        ll_selection_toolbar=findViewById(R.id.ll_selection_toolbar);
        tv_total_selected_count=findViewById(R.id.tv_total_selected_count);



        tabLayout = findViewById(R.id.htab_tabs);
        viewPager = findViewById(R.id.htab_viewpager);
        // Keeps up to four pages on each side alive, which covers both tabs that setupViewPager
        // adds.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        // Replaces each current tab's view with a freshly inflated tv_custom_tab TextView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //noinspection ConstantConditions
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_custom_tab, null);

            tabLayout.getTabAt(i).setCustomView(tv);
        }
        // Tapping a tab switches the pager page; unselecting or reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Keeps the soft keyboard hidden when the window opens even though a search field is
        // present; onPostResume repeats this.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Concatenation prints a missing name as "null": a null first_name with last_name "K"
        // shows "null K".
        tv_name.setText(first_name+" "+last_name);

        tv_name_collapsed.setText(first_name+" "+last_name);
        try {
            // The expanded avatar is loaded only for a non-empty URL. The collapsed avatar is
            // always requested and shows profile_male while loading or on error. Any exception
            // from Picasso is printed and init continues.
            if(profile_image_url!=null&&!profile_image_url.equalsIgnoreCase("")){
                Picasso.get().load(profile_image_url).placeholder(R.drawable.profile_male).error(R.drawable.profile_male).into(civ_user);
            }

            Picasso.get().load(profile_image_url).placeholder(R.drawable.profile_male).error(R.drawable.profile_male).into(civ_user_collapsed);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ImageView iv_back=findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs last, once every view it hands to the fragments has been found.
        setupViewPager(user_map);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // These views are found before init because setupViewPager passes them into the fragment
        // constructors.
        profile_image=findViewById(R.id.profile_image);
        ibSearch=findViewById(R.id.ibSearch);
        ll_search_bar=findViewById(R.id.ll_search_bar);
        iv_close_search=findViewById(R.id.iv_close_search);

        et_search_batch=findViewById(R.id.et_search_batch);

        init();

    }


    /**
     * Each call builds a fresh adapter and two new fragments from the same user map; they differ
     * only in the "name" argument, "Details" or "Batches". Both fragments receive the same search
     * button, toolbar, search bar, close icon and search field. Tab titles come from
     * getStringByName with the keys "details" and "batches".
     */
    private void setupViewPager(Map user_map)
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        fragmentUserDetails=new FragmentUserDetails(ibSearch,ll_normal_toolbar,ll_search_bar,iv_close_search,et_search_batch);
        Bundle bundle=new Bundle();
        // The map is cast to Serializable for the bundle, so a map type that does not implement it
        // throws ClassCastException here.
        bundle.putSerializable("user_map", (Serializable) user_map);
        bundle.putString("name","Details");
        bundle.putString("fromWhere",fromWhere);
        fragmentUserDetails.setArguments(bundle);


        adapter.addFragment(fragmentUserDetails,getStringByName("details"));
        fragmentUserDetails2=new FragmentUserDetails(ibSearch,ll_normal_toolbar,ll_search_bar,iv_close_search,et_search_batch);
        bundle=new Bundle();
        bundle.putSerializable("user_map", (Serializable) user_map);
        bundle.putString("name","Batches");
        bundle.putString("fromWhere",fromWhere);
        fragmentUserDetails2.setArguments(bundle);
        adapter.addFragment(fragmentUserDetails2,getStringByName("batches"));

        fromWhere.equalsIgnoreCase("admin");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        try {
            if(profile_image_url!=null&&!profile_image_url.equalsIgnoreCase("")){
                Picasso.get().load(profile_image_url).placeholder(R.drawable.profile_male).error(R.drawable.profile_male).into(civ_user);
            }

            Picasso.get().load(profile_image_url).placeholder(R.drawable.profile_male).error(R.drawable.profile_male).into(civ_user_collapsed);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Each resume replaces the pager adapter with two new fragments.
        setupViewPager(user_map);
    }
}
