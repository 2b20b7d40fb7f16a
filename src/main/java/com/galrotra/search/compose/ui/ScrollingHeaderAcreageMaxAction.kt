/*
 * Adapts the listener into a nullable-float callback that forwards each value to updateAcreageMax.
 */
package com.galrotra.search.compose.ui

internal class ScrollingHeaderAcreageMaxAction(
    private val listener: SearchScreenListener,
) : (Float?) -> Unit {
    override fun invoke(value: Float?) = listener.updateAcreageMax(value)
}
