/*
 * Logs that collection sync finished for the given user and does nothing else.
 */
package com.galrotra.galrotra.sync

import com.galrotra.core.log.Log

class CollectionsSyncWork(private val userId: String) {
    operator fun invoke() {
        Log.d("Collection sync completed for user: $userId", tag = "UccSync")
    }
}
