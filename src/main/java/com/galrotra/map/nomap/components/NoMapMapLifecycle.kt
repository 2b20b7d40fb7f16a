package com.galrotra.map.nomap.components

import android.os.Bundle
import com.galrotra.map.components.MapLifecycle
import kotlinx.coroutines.CompletableDeferred

/**
 * A no-op map lifecycle.
 * There is no map rendering, so readiness signals are never completed.
 */
internal class NoMapMapLifecycle : MapLifecycle {
    /**
     * Always false, even after onDestroy.
     */
    override val isMapDestroyed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) = Unit
    override fun onStart() = Unit
    override fun onStop() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit
    override fun onLowMemory() = Unit
    override fun onSaveInstanceState(out: Bundle) = Unit

    /** A fresh, uncompleted deferred — no map to load. */
    override fun mapReady(): CompletableDeferred<Boolean> =
        CompletableDeferred()

    /** A fresh, uncompleted deferred — no location services. */
    override fun locationReady(): CompletableDeferred<Boolean> =
        CompletableDeferred()

    /**
     * Tasks are dropped and never run, consistent with mapReady never completing.
     */
    override fun doWhenMapReady(task: () -> Unit) = Unit
    override fun doWhenStylesReady(task: () -> Unit) = Unit
    /**
     * The callback is never called, so callers waiting for a result get none.
     */
    override fun clearInternalCache(callback: (Boolean) -> Unit) = Unit
}
