/*
 * Forwards a selected tab index, unchecked, to the land-areas view model as an (Int) -> Unit
 * callback.
 */
package com.galrotra.galrotra.landareas.presentation

import com.galrotra.galrotra.landareas.LandAreasViewModel

class TabIndexHandler(private val viewModel: LandAreasViewModel) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        viewModel.setSelectedTabIndex(selectedIndex)
    }
}
