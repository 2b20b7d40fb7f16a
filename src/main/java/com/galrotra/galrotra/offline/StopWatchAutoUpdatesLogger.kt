/*
 * Logs at info level, through Timber, that watching of the auto-update settings has stopped.
 */
package com.galrotra.galrotra.offline

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<Boolean>.logStoppedWatchingAutoUpdates(it: Throwable?) {
    Timber.i("Stopped watching offline maps auto update settings")
}
