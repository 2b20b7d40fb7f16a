package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.SurveyOption
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1; the SurveyOption passed to invoke is forwarded unchanged to onFeedbackSelected on the
 * receiver.
 */
class FeedbackSelectedReference13(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    OnXNavigationViewModel::class.java,
    "onFeedbackSelected",
    "onFeedbackSelected(Lcom/galrotra/galrotra/routing/onxnavigation/uicomponents/arrived/SurveyOption;)V",
    0
), Function1<SurveyOption, Unit> {
    override fun invoke(option: SurveyOption) = (receiver as OnXNavigationViewModel).onFeedbackSelected(option)
}
