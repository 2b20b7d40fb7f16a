package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as FeedbackSurveySkipReference19; the two classes differ only in name.
 */
class FeedbackSurveySkipReference13(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "onFeedbackSurveySkip",
    "onFeedbackSurveySkip()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveySkip()
}
