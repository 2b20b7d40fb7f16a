/*
 * Binds the debug component interface to a Mapbox map view, adding no members of its own.
 */
package com.galrotra.map.mapbox.components

import com.galrotra.map.components.DebugComponent
import com.galrotra.map.mapbox.ONXMapboxView

class MbDebugComponent(val map: ONXMapboxView) : DebugComponent
