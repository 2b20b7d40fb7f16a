/*
 * Prefers the optional producer's extras; on a missing producer or null result it falls back to
 * the attached activity's default extras.
 */
package com.galrotra.galrotra.tools

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ToolsActivityExtrasC(
    private val extrasProducer: (() -> CreationExtras?)? = null,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
