/*
 * Hands out the host activity's ViewModelStore on each call; throws if the fragment is detached.
 */
package com.galrotra.galrotra.tools

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ToolsActivityStoreC(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
