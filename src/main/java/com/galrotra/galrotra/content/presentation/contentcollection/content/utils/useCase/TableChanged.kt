/*
 * Turns the notifier's table change events for one model class into a flow that emits Unit on each
 * change. Every collection registers its own listener and removes it when collection ends.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.runtime.OnTableChangedListener
import com.raizlabs.android.dbflow.structure.BaseModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Helper to convert table changed events to flows
 */
class TableChanged(val table: Class<*>) {
    operator fun invoke(emitOnSubscribe: Boolean): Flow<Unit> = callbackFlow {
        if (emitOnSubscribe) {
            // When requested, the first tick comes before any table change, so a collector can
            // load data at once.
            trySend(Unit)
        }
        val listener =
            OnTableChangedListener { _: Class<*>?, _: BaseModel.Action -> trySend(Unit) }
        DirectModelNotifier.get().registerForTableChanges(table, listener)
        // Suspends until the collector stops, then unregisters the listener so the notifier no
        // longer holds it.
        awaitClose {
            DirectModelNotifier.get().unregisterForTableChanges(table, listener)
        }
    }
}
