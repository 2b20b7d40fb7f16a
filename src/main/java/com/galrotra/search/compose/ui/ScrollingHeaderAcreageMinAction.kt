/*
 * Adapts the listener into a nullable-float callback that forwards each value to updateAcreageMin.
 */
package com.galrotra.search.compose.ui

internal class ScrollingHeaderAcreageMinAction(
    private val listener: SearchScreenListener,
) : (Float?) -> Unit {
    override fun invoke(value: Float?) = listener.updateAcreageMin(value)
}
