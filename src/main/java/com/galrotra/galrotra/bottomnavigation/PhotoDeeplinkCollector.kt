/*
 * Flow collector that, for each Unit emitted, builds a new tools fragment with a true argument and
 * shows it through the bottom navigation fragment.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.galrotra.tools.ToolsFragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Photo deeplink collector
 */
internal class PhotoDeeplinkCollector(
    private val fragment: BottomNavigationFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.showFragment(ToolsFragment.newInstance(true))
    }
}
