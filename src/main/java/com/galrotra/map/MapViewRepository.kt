/*
 * Holds at most one current map in memory; setMap replaces it, and removeMap clears it only when
 * passed the map now held.
 */
package com.galrotra.map

import com.galrotra.core.log.Log

class MapViewRepository {
    private var _map: OnxMap? = null

    fun map(): OnxMap? = _map

    fun setMap(map: OnxMap) {
        Log.d("MapViewRepository: new map set ${map.hashCode()}")
        this._map = map
    }

    fun removeMap(map: OnxMap) {
        if (_map == map) {
            this._map = null
            Log.d("MapViewRepository: map removed ${map.hashCode()}")
        }
    }
}
