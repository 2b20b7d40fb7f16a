/*
 * A closed, serializable hierarchy of map mode display items, each exposing an integer title.
 */
package com.galrotra.galrotra.mapmode.ui

import kotlinx.serialization.Serializable

@Serializable
sealed class MapModeDisplayItem {
    abstract val title: Int
}
