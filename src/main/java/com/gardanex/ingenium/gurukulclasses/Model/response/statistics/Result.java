/*
 * Read-only holder of one course's id and name; the id is kept as a String.
 */
package com.gardanex.ingenium.gurukulclasses.Model.response.statistics;

/**
 * One published course of a coaching.
 */
public class Result {
    private String course_id;
    private String course_name;

    public String getCourseId() {
        return course_id;
    }

    public String getCourseName() {
        return course_name;
    }
}
