/*
 * Models one feedback survey as a data class whose fields map to JSON keys through Gson's
 * SerializedName annotations, including the nested Submission. The companion factory builds a
 * default instance, so callers can start from it and change fields with copy.
 */
package com.galrotra.galrotra.routing.onxnavigation

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.util.UUID

/**
 * Data object representing the onX Navigation feedback survey.
 */
data class FeedbackSurvey(
    @SerializedName("id")
    val surveyId: String,
    @SerializedName("campaign_name")
    val campaignName: String,
    @SerializedName("campaign_id")
    val campaignId: String,
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("message_name")
    val messageName: String,
    @SerializedName("app")
    val app: String,
    @SerializedName("user_id")
    val userAccountId: String,
    @SerializedName("submission")
    val userSubmission: Submission,
) {
    companion object {
        /**
         * Each call makes a new random UUID string for the id, so two blank surveys have distinct
         * ids. The other values are fixed, and the Submission is stamped with
         * LocalDateTime.now().toString(), which is ISO-8601 local time with no zone offset.
         */
        fun blankState(): FeedbackSurvey {
            return FeedbackSurvey(
                surveyId = UUID.randomUUID().toString(),
                campaignName = "onX Navigation Feedback Survey",
                campaignId = "navigation_feedback_survey",
                messageId = "field not in use",
                messageName = "field not in use",
                app = "backcountry",
                userAccountId = "",
                userSubmission = Submission(timestamp = LocalDateTime.now().toString(), platform = "android", app_version = "26.14.0"),
            )
        }
    }
}
