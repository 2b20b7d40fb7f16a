package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

/**
 * Same target and signature as FeedbackSurveyCancelReference19; only the class name differs.
 */
class FeedbackSurveyCancelReference13(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveyCancel()
}
