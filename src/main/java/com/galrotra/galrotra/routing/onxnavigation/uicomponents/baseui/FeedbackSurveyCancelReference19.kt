package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

/**
 * Same target and signature as FeedbackSurveyCancelReference13; only the class name differs.
 */
class FeedbackSurveyCancelReference19(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveyCancel()
}
