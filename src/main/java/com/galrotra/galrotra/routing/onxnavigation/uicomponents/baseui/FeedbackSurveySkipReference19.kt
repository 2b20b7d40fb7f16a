package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target and signature as FeedbackSurveySkipReference13; only the class name differs.
 */
class FeedbackSurveySkipReference19(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "onFeedbackSurveySkip",
    "onFeedbackSurveySkip()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveySkip()
}
