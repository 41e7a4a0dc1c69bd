/*
 * Wraps the list of content items carried under a reply's result field.
 */
package com.gardanex.ingenium.gurukulclasses.Model.response.contentList;

import java.util.ArrayList;

public class ContentListResponse {
    private ArrayList<Result> result;

    public ArrayList<Result> getResult() {
        return result;
    }
}
