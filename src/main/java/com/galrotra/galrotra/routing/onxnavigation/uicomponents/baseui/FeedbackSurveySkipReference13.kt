package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

/**
 * Same target as FeedbackSurveySkipReference19; the two classes differ only in name.
 */
class FeedbackSurveySkipReference13(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveySkip()
}
