/*
 * Fills one tab of a user profile with text rows built from the serialized map in the "user_map"
 * argument. If the "name" argument is "Batches", it lists each batch_name from the map's "batches"
 * list. It also wires the host screen's search button, close icon and search field so the list is
 * filtered again as the text changes. Otherwise it lists every String-valued entry except
 * "profile_image" as "key: value". Both paths add rows through addRow into ll_user_details, which
 * onCreateView takes from the inflated layout before any row is drawn.
 */
package com.gardanex.ingenium.gurukulclasses.Fragment.Admin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardanex.ingenium.gurukulclasses.R;

import java.util.List;
import java.util.Map;

/**
 * One tab of the user profile, by the argument "name": "Details" lists the user's fields from
 * user_map; "Batches" lists the user's batches, filtered by the search bar of the host screen.
 */
public class FragmentUserDetails extends Fragment {
    private ImageButton ibSearch;
    private LinearLayout ll_normal_toolbar, ll_search_bar;
    private ImageView iv_close_search;
    private EditText et_search_batch;
    private LinearLayout ll_user_details;
    private Map user_map;

    /**
     * The search views belong to the hosting screen, not to this fragment's layout, and only the
     * Batches tab uses them.
     */
    public FragmentUserDetails(ImageButton ibSearch, LinearLayout ll_normal_toolbar, LinearLayout ll_search_bar, ImageView iv_close_search, EditText et_search_batch) {
        this.ibSearch = ibSearch;
        this.ll_normal_toolbar = ll_normal_toolbar;
        this.ll_search_bar = ll_search_bar;
        this.iv_close_search = iv_close_search;
        this.et_search_batch = et_search_batch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_details, container, false);
        ll_user_details = view.findViewById(R.id.ll_user_details);
        user_map = (Map) getArguments().getSerializable("user_map");
        // Any other name, including a missing one, gives the details list.
        if ("Batches".equals(getArguments().getString("name"))) {
            setSearchBar();
            showBatches("");
        } else {
            for (Object key : user_map.keySet()) {
                // Non-String values, such as the batches list, are skipped.
                if (user_map.get(key) instanceof String && !key.equals("profile_image")) {
                    addRow(key + ": " + user_map.get(key));
                }
            }
        }
        return view;
    }

    private void showBatches(String searchString) {
        // Each call rebuilds the list from scratch, so typing never stacks duplicate rows.
        ll_user_details.removeAllViews();
        for (Map batch : (List<Map>) user_map.get("batches")) {
            String batchName = (String) batch.get("batch_name");
            // Matching ignores case and the spaces around the query: " EVEN" matches "Evening
            // Batch", and an empty query matches every batch.
            if (batchName.toLowerCase().contains(searchString.toLowerCase().trim())) {
                addRow(batchName);
            }
        }
    }

    private void addRow(String text) {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_text_row, ll_user_details, false);
        textView.setText(text);
        ll_user_details.addView(textView);
    }

    private void setSearchBar() {
        ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the toolbar's space, while closing the bar uses GONE.
                ll_normal_toolbar.setVisibility(View.INVISIBLE);
                ll_search_bar.setVisibility(View.VISIBLE);
                et_search_batch.requestFocus();
            }
        });
        iv_close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field fires afterTextChanged, which redraws the full list before
                // the bar is hidden.
                et_search_batch.setText("");
                ll_search_bar.setVisibility(View.GONE);
                ll_normal_toolbar.setVisibility(View.VISIBLE);
            }
        });
        et_search_batch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showBatches(s.toString());
            }
        });
    }
}
