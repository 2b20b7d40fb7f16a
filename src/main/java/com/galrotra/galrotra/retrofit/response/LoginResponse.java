package com.galrotra.galrotra.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a sign-in: the session token and whether the server started a trial with it.
 */
public class LoginResponse {
    @SerializedName("token")
    private String token = "";

    @SerializedName("trial_started")
    private boolean trialStarted = false;

    public String getToken() {
        return token;
    }

    public boolean getTrialStarted() {
        return trialStarted;
    }
}
