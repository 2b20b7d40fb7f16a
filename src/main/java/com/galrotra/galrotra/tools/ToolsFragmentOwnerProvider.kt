/*
 * Returns the same fragment every time, serving as an owner producer.
 */
package com.galrotra.galrotra.tools

import androidx.fragment.app.Fragment

internal class ToolsFragmentOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
