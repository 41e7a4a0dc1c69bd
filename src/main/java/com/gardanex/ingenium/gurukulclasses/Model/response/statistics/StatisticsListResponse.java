/*
 * Wraps the list of courses carried under a reply's result field.
 */
package com.gardanex.ingenium.gurukulclasses.Model.response.statistics;

import java.util.ArrayList;

public class StatisticsListResponse {
    private ArrayList<Result> result;

    public ArrayList<Result> getResult() {
        return result;
    }
}
