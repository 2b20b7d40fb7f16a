package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

/**
 * Zero-argument reference to onFeedbackSurveyCancel on the bound OnXNavigationViewModel.
 */
class FeedbackSurveyCancelReference(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveyCancel()
}
