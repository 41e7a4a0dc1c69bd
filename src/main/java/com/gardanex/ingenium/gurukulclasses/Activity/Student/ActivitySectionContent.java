/*
 * Fetches the content of the section named by the section_id extra and lists it. The reply's list
 * is kept in a field so that a tap, reported back through ContentItemSelection, can look up the
 * item's name. The tapped item then opens in ActivityShowAttachment with the link and type the
 * adapter passes.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Student;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Backend.RetroClient;
import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.gurukulclasses.Activity.Teacher.ActivityShowAttachment;
import com.gardanex.ingenium.gurukulclasses.Adapter.RvSectionContentAdapter;
import com.gardanex.ingenium.gurukulclasses.Helper.Utility;
import com.gardanex.ingenium.gurukulclasses.Model.response.contentList.ContentListResponse;
import com.gardanex.ingenium.gurukulclasses.Model.response.contentList.Result;
import com.gardanex.ingenium.gurukulclasses.R;
import com.gardanex.ingenium.gurukulclasses.interfaces.ContentItemSelection;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The content list of one section (the section_id extra); a tapped item opens in
 * ActivityShowAttachment.
 */
public class ActivitySectionContent extends BaseActivity implements ContentItemSelection {
    /**
     * Null until the reply arrives. Taps can only come after that, since the adapter that reports
     * them is created from this list.
     */
    private ArrayList<Result> contentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_content);
        RecyclerView rvSectionContent = findViewById(R.id.rvSectionContent);
        rvSectionContent.setLayoutManager(new LinearLayoutManager(this));
        new RetroClient().getApiService(this).getSectionContentList(getIntent().getStringExtra("section_id")).enqueue(new Callback<ContentListResponse>() {
            @Override
            public void onResponse(Call<ContentListResponse> call, Response<ContentListResponse> response) {
                contentList = response.body().getResult();
                RvSectionContentAdapter adapter = new RvSectionContentAdapter(ActivitySectionContent.this, contentList);
                adapter.setClickListener(ActivitySectionContent.this);
                rvSectionContent.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<ContentListResponse> call, Throwable t) {
                // On failure only a toast is shown, and contentList stays null.
                Utility.showToast(ActivitySectionContent.this, getString(R.string.generic_failure_msg));
            }
        });
    }

    /**
     * position must index contentList, the list the adapter was built from; the name comes from
     * there, while the link and type come from the adapter's call.
     */
    @Override
    public void onContentItemClick(int position, String fileLink, String fileType) {
        Intent intent = new Intent(this, ActivityShowAttachment.class);
        // The extra keys match those ActivityShowAttachment reads: attachment_url, attachment_name
        // and type.
        intent.putExtra("attachment_url", fileLink);
        intent.putExtra("attachment_name", contentList.get(position).getName());
        intent.putExtra("type", fileType);
        startActivity(intent);
    }
}
