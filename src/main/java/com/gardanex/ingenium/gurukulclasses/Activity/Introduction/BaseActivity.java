package com.gardanex.ingenium.gurukulclasses.Activity.Introduction;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardanex.ingenium.gurukulclasses.R;

/**
 * Parent of every screen: screen texts by key, the stored coaching id and shared view helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The screen text stored under key, a string resource of that name.
     */
    public String getStringByName(String key) {
        return getString(getResources().getIdentifier(key, "string", getPackageName()));
    }

    /**
     * The coaching (client) id saved at login; the key name itself when none was saved.
     */
    public String getClientId() {
        return getSharedPreferences("Mydata", Context.MODE_PRIVATE).getString("client_client_id", "client_client_id");
    }

    public int getVariantThreeColor() {
        return getResources().getColor(R.color.variant_three);
    }

    /**
     * Shows the named intent extras, a line each: the screen of a part whose content lies beyond
     * this app.
     */
    public void showExtras(String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append(": ").append(getIntent().getStringExtra(key)).append('\n');
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }

    /**
     * The label above the field shows the hint while the field holds text.
     */
    public void setEditTextHintAspects(EditText editText, String hint, TextView hintLabel) {
        hintLabel.setText(hint);
        hintLabel.setVisibility(editText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hintLabel.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }
}
