package com.gardanex.ingenium.gurukulclasses.Activity.Model;

import java.util.Map;

/**
 * A reply whose result is one object. Gson gives its numbers as Double.
 */
public class SignUpAfterOtpResponse {
    private int success;
    private Map result;

    public int getSuccess() {
        return success;
    }

    public Map getResult() {
        return result;
    }
}
