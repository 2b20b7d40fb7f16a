/*
 * Adapts a plain function to a LiveData Observer of any value, forwarding every change to it.
 */
package com.galrotra.galrotra.layers.simple

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CombinedBasemapLayersFragmentSamObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Any other Observer that is also a FunctionAdapter can match, not only this class.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
