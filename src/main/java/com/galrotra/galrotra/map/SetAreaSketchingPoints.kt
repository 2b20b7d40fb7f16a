package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

internal class SetAreaSketchingPoints(val p: MapViewModel) : (List<ONXPoint>) -> Unit {
    /**
     * Passes a copy of the sketched points to the view model's setter (the sketcher's list is live).
     */
    override fun invoke(p1: List<ONXPoint>) {
        p.setSketchingPoints(p1.toList())
    }
}
