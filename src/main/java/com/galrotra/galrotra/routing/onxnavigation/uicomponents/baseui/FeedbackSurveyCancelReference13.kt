package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target and signature as FeedbackSurveyCancelReference19; only the class name differs.
 */
class FeedbackSurveyCancelReference13(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "onFeedbackSurveyCancel",
    "onFeedbackSurveyCancel()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackSurveyCancel()
}
