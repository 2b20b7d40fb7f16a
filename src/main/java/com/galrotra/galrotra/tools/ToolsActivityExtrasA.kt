/*
 * Supplies ViewModel creation extras: the optional producer's non-null result wins, otherwise the
 * host activity's defaults, which requires an attached fragment.
 */
package com.galrotra.galrotra.tools

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ToolsActivityExtrasA(
    private val extrasProducer: (() -> CreationExtras?)? = null,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
