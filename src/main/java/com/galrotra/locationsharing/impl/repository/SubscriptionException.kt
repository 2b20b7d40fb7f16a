/*
 * Each subtype is a CancellationException, so catch blocks that rethrow cancellation also pass
 * these through.
 */
package com.galrotra.locationsharing.impl.repository

import java.util.concurrent.CancellationException

sealed class SubscriptionException : CancellationException() {
    class NoMaxUsers : SubscriptionException()
    class NoUploadFrequency : SubscriptionException()
    class UnknownError : SubscriptionException()
}
