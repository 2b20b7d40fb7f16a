package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

internal class SetSketchingPointsRef42(val p: MapViewModel) : (List<ONXPoint>) -> Unit {
    /**
     * Passes the sketched points straight to the view model's setter.
     */
    override fun invoke(p1: List<ONXPoint>) {
        p.setSketchingPoints(p1)
    }
}
