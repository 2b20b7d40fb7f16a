package com.galrotra.map.plugins

/**
 * A map entity that follows the map view's lifecycle; each callback does nothing by default.
 */
interface LifeCycleConcerned {
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
