/*
 * Passes the chosen SurveyOption to onFeedbackSelected on the receiver, for use as a one-argument
 * callback; a receiver that is not an OnXNavigationViewModel makes the cast throw.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.SurveyOption

class FeedbackSelectedReference(private val receiver: Any?) : Function1<SurveyOption, Unit> {
    override fun invoke(option: SurveyOption) = (receiver as OnXNavigationViewModel).onFeedbackSelected(option)
}
