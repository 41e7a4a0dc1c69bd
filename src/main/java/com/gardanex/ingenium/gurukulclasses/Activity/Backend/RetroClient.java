package com.gardanex.ingenium.gurukulclasses.Activity.Backend;

import android.content.Context;

import com.gardanex.ingenium.gurukulclasses.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's backend. The base URL is the string resource base_url.
 */
public class RetroClient {

    public ApiService getApiService(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
