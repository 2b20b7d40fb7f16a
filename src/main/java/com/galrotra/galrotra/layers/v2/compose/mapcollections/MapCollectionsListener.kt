/*
 * Callbacks the map collections list makes into its host: toggles, collection and recent taps,
 * upsell, search and tooltip taps, species picks, and the bottom sheet's position and closing.
 */
package com.galrotra.galrotra.layers.v2.compose.mapcollections

import com.galrotra.galrotra.account.profile.ActivityOfInterest
import com.galrotra.galrotra.layers.sidesheet.SideSheetState
import com.galrotra.galrotra.utils.constants.CollectionType

/** What the map collections list reports to its host. */
interface MapCollectionsListener {
    /**
     * uniqueCode identifies the item whose check state changed.
     */
    fun onCheckChanged(isChecked: Boolean, uniqueCode: String)
    fun onCollectionClicked(name: String, uniqueCode: String, collectionType: CollectionType)
    fun onToolTipClicked()
    fun bottomSheetPullLocationUpdate(location: IntArray)
    fun recentClicked(recentItem: SideSheetState.RecentItemDisplay)
    fun onUpgradeClicked(source: String)
    fun onSearchClicked()
    fun hideActiveLayersButtonClicked()
    fun onSpeciesSelected(species: ActivityOfInterest, isSelected: Boolean)
    fun onBottomSheetClosed()
}
