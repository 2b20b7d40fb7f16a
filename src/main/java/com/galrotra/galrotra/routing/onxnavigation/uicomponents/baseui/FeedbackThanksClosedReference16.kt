package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to onFeedbackThanksClosed on the bound OnXNavigationViewModel.
 */
class FeedbackThanksClosedReference16(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "onFeedbackThanksClosed",
    "onFeedbackThanksClosed()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackThanksClosed()
}
