package com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** The answers to the arrival's feedback survey ("How was your navigation?"). */
enum class SurveyOption(@StringRes val label: Int) {
    GOOD(R.string.routing_nav_feedback_good),
    BAD(R.string.routing_nav_feedback_bad),
}
