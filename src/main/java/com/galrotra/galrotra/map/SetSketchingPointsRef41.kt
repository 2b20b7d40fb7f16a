package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

internal class SetSketchingPointsRef41(
    private val viewModel: MapViewModel,
) : (List<ONXPoint>) -> Unit {
    /**
     * Forwards the points list unchanged to the view model.
     */
    override fun invoke(p1: List<ONXPoint>) {
        viewModel.setSketchingPoints(p1)
    }
}
