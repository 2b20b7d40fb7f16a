/*
 * Forwards the expanded flag unchanged to setExpanded; the receiver must be an
 * OnXNavigationViewModel.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

class SetExpandedReference(private val receiver: Any?) : Function1<Boolean, Unit> {
    override fun invoke(expanded: Boolean) = (receiver as OnXNavigationViewModel).setExpanded(expanded)
}
