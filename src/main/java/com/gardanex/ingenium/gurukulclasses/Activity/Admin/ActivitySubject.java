/*
 * Shows the subjects of one class in a vertical list fetched from the server. onCreate finds the
 * views and sets up the toolbar. init then reads the class id and origin tag from the launching
 * intent and builds the API service. getSubjects runs after init, because its request needs both
 * the service and the class id. When the response arrives, the progress bar is hidden and the
 * result rows, together with the class id and origin tag, are handed to AdapterSubject.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Admin;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Backend.ApiService;
import com.gardanex.ingenium.gurukulclasses.Activity.Backend.RetroClient;
import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.gurukulclasses.Activity.Model.ClassSubjectResponse;
import com.gardanex.ingenium.gurukulclasses.Adapter.AdapterSubject;
import com.gardanex.ingenium.gurukulclasses.R;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySubject extends BaseActivity {
RecyclerView recyclerView;
ProgressBar progress_bar;
RetroClient retroClient;
TextView tv_detail;
String class_id,fromWhere;
ApiService apiService;
AdapterSubject adapterSubject;
/**
 * Static handle that each constructor call points at the newest instance.
 */
public static Activity fa;
/**
 * RetroClient is built here, before onCreate, so that init can ask it for the ApiService.
 */
public ActivitySubject() {
        retroClient = new RetroClient();
        fa=this;
        }

public void init()
{
        // Must run after onCreate has found the views, because tv_detail is written here.
        apiService=retroClient.getApiService(this);
        tv_detail.setText("Which subject?");
        // Either extra is null if the launcher did not supply it; class_id is passed to the
        // request as it stands.
        class_id=getIntent().getStringExtra("class_id");
        fromWhere=getIntent().getStringExtra("fromWhere");

}

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_batch);
        recyclerView = findViewById(R.id.recyclerView);
        progress_bar = findViewById(R.id.progress_bar);
        tv_detail = findViewById(R.id.tv_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        init();
        getSubjects();
        }

public void getSubjects()
{
        // enqueue returns at once; Retrofit on Android delivers both callbacks later on the main
        // thread, which is why they can touch views directly.
        Call<ClassSubjectResponse> call=apiService.getSubjectsOfClass(class_id);
        call.enqueue(new Callback<ClassSubjectResponse>() {
@Override
public void onResponse(Call<ClassSubjectResponse> call, Response<ClassSubjectResponse> response) {
ClassSubjectResponse classSubjectResponse=response.body();
        // An error status has no body: the progress bar goes and no list is shown.
        if(classSubjectResponse==null){ progress_bar.setVisibility(View.GONE); return; }
ArrayList<Map> result=classSubjectResponse.getResult();
        progress_bar.setVisibility(View.GONE);
        // A new adapter is built on each response, and it also receives class_id and fromWhere
        // beside the rows.
        adapterSubject=new AdapterSubject(getApplicationContext(),result,class_id,fromWhere);
        recyclerView.setAdapter(adapterSubject);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        }

@Override
public void onFailure(Call<ClassSubjectResponse> call, Throwable t) {
        // Network or parsing failure: the progress bar goes, a generic toast appears and no list
        // is set.
        progress_bar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "API failure", Toast.LENGTH_SHORT).show();
        }
        });
        }

@Override
public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes the activity; every item then also goes through onBackPressed
        // and is reported as handled.
        if (id == android.R.id.home) {
        finish();
        }

        onBackPressed();
        return true;
        }
        }
