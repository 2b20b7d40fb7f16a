/*
 * Calls onFeedbackThanksClosed on the receiver; any non-OnXNavigationViewModel receiver, null
 * included, throws.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

class FeedbackThanksClosedReference(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).onFeedbackThanksClosed()
}
