package com.galrotra.galrotra.utils

import androidx.viewbinding.ViewBinding
import com.galrotra.ui.UiFromBinding

/**
 * [UiFromBinding] that also implements a registry of parent ui class.
 */
open class NotifyingUiFromBinding<L, B : ViewBinding>(
    binding: B
) : UiFromBinding<B>(binding), Registry<L> by EventRegistry()
