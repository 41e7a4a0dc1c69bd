/*
 * Lists the current coaching client's published courses with their statistics and opens a detail
 * screen for the tapped course. onCreateView binds the three views through ButterKnife.
 * onViewCreated reads client_id from the "Mydata" preferences and starts the request. A successful
 * response fills a StatisticListAdapter, which reports taps back through onItemClick. The search
 * field given to the second constructor is watched only after setSearchBar is called, and its text
 * filters the adapter once one exists.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Admin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardanex.ingenium.gurukulclasses.Activity.Backend.ApiService;
import com.gardanex.ingenium.gurukulclasses.Activity.Backend.RetroClient;
import com.gardanex.ingenium.gurukulclasses.Adapter.StatisticListAdapter;
import com.gardanex.ingenium.gurukulclasses.Fragment.BaseFragment;
import com.gardanex.ingenium.gurukulclasses.Helper.Utility;
import com.gardanex.ingenium.gurukulclasses.Model.response.statistics.Result;
import com.gardanex.ingenium.gurukulclasses.Model.response.statistics.StatisticsListResponse;
import com.gardanex.ingenium.gurukulclasses.R;
import com.gardanex.ingenium.gurukulclasses.interfaces.ItemClickViewPositionListener;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentStatistics extends BaseFragment implements ItemClickViewPositionListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rvStatisticsList)
    RecyclerView rvStatisticsList;

    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;

    @BindView(R.id.tvNoData)
    AppCompatTextView tvNoData;

    /**
     * Set in onViewCreated; used by the request, the toasts and the adapter.
     */
    private Context mContext;

    private String mParam1;
    private String mParam2;
    private StatisticListAdapter adapter;
    /**
     * Overwritten in onViewCreated; when the preference is absent, the key string itself is the
     * fallback and is sent to the server.
     */
    private String client_id = "";
    /**
     * Null when the no-argument constructor or newInstance created the fragment; setSearchBar then
     * does nothing.
     */
    private AppCompatEditText etSearch;

    public FragmentStatistics() {
        // Required empty public constructor
    }

    /**
     * The search field is held only in this field and is not written to the arguments bundle.
     */
    public FragmentStatistics(AppCompatEditText etSearch) {
        this.etSearch = etSearch;
    }

    public static FragmentStatistics newInstance(String param1, String param2) {
        FragmentStatistics fragment = new FragmentStatistics();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        // Fills the three @BindView fields through FragmentStatistics_ViewBinding; this must
        // happen before onViewCreated touches pbLoad.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The activity is attached once the view exists, so mContext is non-null here.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("Mydata", Context.MODE_PRIVATE);
        client_id = sharedPreferences.getString("client_client_id", "client_client_id");
        getPublishedCoursesOfCoaching();
    }

    private void getPublishedCoursesOfCoaching() {
        // When offline, only a toast appears and no request is sent.
        if (Utility.isNetworkConnectedSimple(mContext)) {
            pbLoad.setVisibility(View.VISIBLE);
            RetroClient retroClient = new RetroClient();
            ApiService apiService = retroClient.getApiService(mContext);
            Call<StatisticsListResponse> call = apiService.getPublishedCoursesOfCoaching(client_id);
            call.enqueue(new Callback<StatisticsListResponse>() {
                @Override
                public void onResponse(Call<StatisticsListResponse> call, Response<StatisticsListResponse> response) {
                    // The spinner is hidden for every HTTP response, whether it succeeded or not.
                    pbLoad.setVisibility(View.GONE);
                    // A non-2xx status or an empty body shows the no-data text and a "No data
                    // found" toast. A success with an empty list shows only the text; for example,
                    // 200 with an empty result gives tvNoData and no toast.
                    if (response.isSuccessful() && response.body() != null) {
                        tvNoData.setVisibility(View.GONE);
                        ArrayList<Result> coursesArrayList = response.body().getResult();
                        if (coursesArrayList.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            setList(coursesArrayList);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        Utility.showToast(mContext, "No data found");
                    }
                }

                @Override
                public void onFailure(Call<StatisticsListResponse> call, Throwable t) {
                    t.printStackTrace();
                    pbLoad.setVisibility(View.GONE);
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        } else {
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }
    }

    /**
     * Each call adds another watcher, so two calls filter twice per keystroke.
     */
    public void setSearchBar() {
        if (etSearch != null) {
            etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // filter your list from your input
                    if (adapter != null) {
                        String query = s.toString();
                        // "  Math " becomes "math": lowercased in the default locale, then
                        // trimmed.
                        query = query.toLowerCase(Locale.getDefault()).trim();
                        adapter.getFilter().filter(query);
                    }
                }
            });
        }
    }

    /**
     * A new adapter replaces any earlier one. The watcher reads the adapter field on every
     * keystroke, so it always filters the current list.
     */
    private void setList(ArrayList<Result> courseList) {
        rvStatisticsList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new StatisticListAdapter(mContext, courseList);
        rvStatisticsList.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void onItemClick(int position, String course_id) {
        Intent intent = new Intent(getActivity(), ActivityStatisticsDetail.class);
        intent.putExtra("course_id", course_id);
        startActivity(intent);
    }
}
