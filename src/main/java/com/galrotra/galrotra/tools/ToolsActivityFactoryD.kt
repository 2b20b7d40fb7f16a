/*
 * Returns the attached activity's default ViewModelProvider factory, read fresh on each invocation
 * rather than stored.
 */
package com.galrotra.galrotra.tools

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ToolsActivityFactoryD(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
