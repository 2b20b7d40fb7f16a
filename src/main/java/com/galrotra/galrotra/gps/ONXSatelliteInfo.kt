package com.galrotra.galrotra.gps

/**
 * A simple wrapper for one GNSS status callback: [count] is the number of satellites reported, which equals the
 * size of [list].
 */
data class ONXSatelliteInfo(val count: Int, val list: List<ONXSatelliteMeta>)
