/*
 * Collects bottom-nav text until cancelled, routing each value into the fragment's header.
 */
package com.galrotra.galrotra.tools

/**
 * Returns Nothing because collect never returns normally; only cancellation ends it.
 */
private suspend fun ToolsFragment.collectBottomNavText(): Nothing = bottomNavigationViewModel.bottomNavText.collect(BottomNavigationTextCollector(this))
