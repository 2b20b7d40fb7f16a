package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1; the String given to invoke is passed as-is to onFeedbackTextSubmit.
 */
class FeedbackTextSubmitReference19(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    OnXNavigationViewModel::class.java,
    "onFeedbackTextSubmit",
    "onFeedbackTextSubmit(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    override fun invoke(text: String) = (receiver as OnXNavigationViewModel).onFeedbackTextSubmit(text)
}
