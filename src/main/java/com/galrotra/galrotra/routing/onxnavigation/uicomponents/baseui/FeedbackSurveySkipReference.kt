package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

/**
 * Zero-argument reference to onFeedbackSurveySkip on the bound OnXNavigationViewModel.
 */
class FeedbackSurveySkipReference(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveySkip()
}
