/*
 * Suspending check that answers false on every call.
 */
package com.galrotra.galrotra

internal class MissedContentCheck {
    suspend operator fun invoke(): Boolean = false
}
