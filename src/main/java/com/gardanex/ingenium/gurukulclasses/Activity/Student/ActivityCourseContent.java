/*
 * Loads one course by its course_id extra and lists its sections. The request runs asynchronously.
 * Only when the reply arrives is LectureListAdapter built, with the course's sections and the
 * panel views looked up in activity_course_content, so a tap in any nested list drives that one
 * panel.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Student;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Backend.RetroClient;
import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.gurukulclasses.Adapter.LectureListAdapter;
import com.gardanex.ingenium.gurukulclasses.Helper.Utility;
import com.gardanex.ingenium.gurukulclasses.Model.response.coursedetail.CourseDetailResponse;
import com.gardanex.ingenium.gurukulclasses.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course's content for a student: the sections of the course_id extra, and the shared panel
 * (player, document panel, open button) that a tapped item fills.
 */
public class ActivityCourseContent extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_content);
        RecyclerView rvSections = findViewById(R.id.rvSections);
        rvSections.setLayoutManager(new LinearLayoutManager(this));
        // Retrofit on Android runs both callbacks on the main thread, so the views can be touched
        // directly inside them.
        new RetroClient().getApiService(this).getCourseDetail(getIntent().getStringExtra("course_id")).enqueue(new Callback<CourseDetailResponse>() {
            @Override
            public void onResponse(Call<CourseDetailResponse> call, Response<CourseDetailResponse> response) {
                // The production_or_development string resource travels with the views so the
                // nested adapters can pass it on. Each findViewById result is cast to the
                // adapter's parameter type by inference, so each id must name a view of that class
                // or a ClassCastException follows.
                rvSections.setAdapter(new LectureListAdapter(ActivityCourseContent.this, response.body().getResult(), findViewById(R.id.tvOpenDoc),
                        getString(R.string.production_or_development), findViewById(R.id.andExoPlayerView), findViewById(R.id.rlDoc),
                        findViewById(R.id.tvTestStatus), findViewById(R.id.tvCourseName), findViewById(R.id.tvOtherCourse), findViewById(R.id.ivCourse)));
            }

            @Override
            public void onFailure(Call<CourseDetailResponse> call, Throwable t) {
                // A network or parsing failure only shows a toast, and the list stays empty.
                Utility.showToast(ActivityCourseContent.this, getString(R.string.generic_failure_msg));
            }
        });
    }
}
