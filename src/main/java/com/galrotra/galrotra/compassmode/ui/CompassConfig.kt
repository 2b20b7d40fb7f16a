/*
 * Holds the tick and indicator colours and a toggle for degree labels.
 */
package com.galrotra.galrotra.compassmode.ui

data class CompassConfig(
    val tickColor:Int,
    val indicatorColor:Int,
    val showDegreeLabels:Boolean
)
