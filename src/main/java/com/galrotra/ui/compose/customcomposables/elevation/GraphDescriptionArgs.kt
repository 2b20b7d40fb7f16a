/*
 * Holds the axis unit and value strings that describe an elevation graph.
 */
package com.galrotra.ui.compose.customcomposables.elevation

data class GraphDescriptionArgs (
    val xAxisUnits: String,
    val xAxisValues: String,
    val yAxisUnits: String,
    val yAxisMidValue: String,
    val yAxisTopValue: String,
)
