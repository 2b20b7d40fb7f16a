/*
 * Forwards sketched track points to the view model as a freshly copied list.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

internal class SetTrackSketchingPoints(val p: MapViewModel) : (List<ONXPoint>) -> Unit {
    override fun invoke(p1: List<ONXPoint>) {
        p.setSketchingPoints(p1.toList())
    }
}
