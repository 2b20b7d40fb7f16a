package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

/**
 * Same target and signature as FeedbackSurveySkipReference13; only the class name differs.
 */
class FeedbackSurveySkipReference19(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveySkip()
}
