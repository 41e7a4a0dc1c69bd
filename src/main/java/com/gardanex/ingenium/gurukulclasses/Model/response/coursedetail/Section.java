package com.gardanex.ingenium.gurukulclasses.Model.response.coursedetail;

import java.util.ArrayList;

/**
 * One section of a course with its content items.
 */
public class Section {
    private String section_name;
    private ArrayList<ContentArray> content_array;

    public String getSectionName() {
        return section_name;
    }

    public ArrayList<ContentArray> getContentArray() {
        return content_array;
    }
}
