/*
 * Display data for one search pin, whose point may be null.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint

data class SearchPinDisplay(
    val id: String,
    val icon: String,
    val index: Int,
    val name: String,
    val point: ONXPoint?,
)
