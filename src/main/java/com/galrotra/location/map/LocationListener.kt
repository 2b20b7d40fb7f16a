/*
 * Receives each new location fix, one callback per update.
 */
package com.galrotra.location.map

import android.location.Location

interface LocationListener {
    fun onLocationUpdated(location: Location)
}
