/*
 * Empty callback for places where a completion must be given but nothing should happen.
 */
package com.galrotra.galrotra.sync

object NoOpCompletion : () -> Unit {
    override fun invoke() {}
}
