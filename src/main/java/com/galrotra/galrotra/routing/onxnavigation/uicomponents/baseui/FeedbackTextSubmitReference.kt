/*
 * Forwards the submitted text unchanged to onFeedbackTextSubmit; the receiver must be an
 * OnXNavigationViewModel.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

class FeedbackTextSubmitReference(private val receiver: Any?) : Function1<String, Unit> {
    override fun invoke(text: String) = (receiver as OnXNavigationViewModel).onFeedbackTextSubmit(text)
}
