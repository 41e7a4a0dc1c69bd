/*
 * Wraps the list of course sections carried under a reply's result field.
 */
package com.gardanex.ingenium.gurukulclasses.Model.response.coursedetail;

import java.util.ArrayList;

public class CourseDetailResponse {
    private ArrayList<Section> result;

    public ArrayList<Section> getResult() {
        return result;
    }
}
