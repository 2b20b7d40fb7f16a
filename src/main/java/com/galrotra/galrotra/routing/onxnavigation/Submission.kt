package com.galrotra.galrotra.routing.onxnavigation

import com.google.gson.annotations.SerializedName

/** The user's answer within a [FeedbackSurvey]. */
data class Submission(
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("app_version") val app_version: String,
)
