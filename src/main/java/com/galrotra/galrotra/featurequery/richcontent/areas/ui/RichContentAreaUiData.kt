/*
 * Immutable snapshot of the area screen: its name, its route display items and whether loading is
 * still in progress.
 */
package com.galrotra.galrotra.featurequery.richcontent.areas.ui

import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackCountryAdventureDisplay
import kotlinx.collections.immutable.ImmutableList

data class RichContentAreaUiData(
    val areaName: String ,
    val areaRoutes: ImmutableList<DiscoverBackCountryAdventureDisplay> ,
    val loading: Boolean
)
