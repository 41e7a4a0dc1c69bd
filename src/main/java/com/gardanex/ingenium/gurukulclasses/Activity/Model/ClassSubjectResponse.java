package com.gardanex.ingenium.gurukulclasses.Activity.Model;

import java.util.ArrayList;
import java.util.Map;

/**
 * A reply whose result is a list of rows. Gson gives each row as a Map, with numbers as Double.
 */
public class ClassSubjectResponse {
    private int success;
    private ArrayList<Map> result;
    private String key;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Map> getResult() {
        return result;
    }

    public String getKey() {
        return key;
    }
}
