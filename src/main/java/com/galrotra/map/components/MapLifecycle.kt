/*
 * Declares the map's lifecycle hooks, following Android's onCreate through onDestroy, plus map and
 * location readiness as CompletableDeferred values and ways to run a task once the map or its
 * styles are ready.
 */
package com.galrotra.map.components

import android.os.Bundle
import com.galrotra.map.plugins.MapEntity
import kotlinx.coroutines.CompletableDeferred

interface MapLifecycle : MapEntity {
    fun onLowMemory()
    fun onPause()
    fun onResume()
    fun onSaveInstanceState(out: Bundle)
    fun onStart()
    fun onStop()
    fun onCreate(savedInstanceState: Bundle?)
    fun onDestroy()
    fun mapReady(): CompletableDeferred<Boolean>
    fun locationReady(): CompletableDeferred<Boolean>
    fun clearInternalCache(callback: (Boolean) -> Unit)
    fun doWhenMapReady(task: () -> Unit)
    fun doWhenStylesReady(task: () -> Unit)
    val isMapDestroyed: Boolean
}
