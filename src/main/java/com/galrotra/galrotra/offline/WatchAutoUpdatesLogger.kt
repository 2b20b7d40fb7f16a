/*
 * Logs at info level, through Timber, that auto-update settings are being watched, and emits
 * nothing.
 */
package com.galrotra.galrotra.offline

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<Boolean>.logWatchingAutoUpdates() {
    Timber.i("Watching offline maps auto update settings")
}
