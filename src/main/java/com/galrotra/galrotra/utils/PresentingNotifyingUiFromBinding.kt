package com.galrotra.galrotra.utils

import androidx.viewbinding.ViewBinding

/**
 * [NotifyingUiFromBinding] that also shows a display state [D] (render).
 */
open class PresentingNotifyingUiFromBinding<D, L, B : ViewBinding>(
    binding: B,
) : NotifyingUiFromBinding<L, B>(binding) {
    /** Shows [display]; a UI without a display state (Unit) shows nothing. */
    open fun render(display: D) = Unit
}
