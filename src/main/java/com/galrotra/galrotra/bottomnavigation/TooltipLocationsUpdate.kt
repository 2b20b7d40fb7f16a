/*
 * Writes screen coordinates into four arrays, with one shared y for every tab, and then passes
 * each array to the tooltip view model.
 */
package com.galrotra.galrotra.bottomnavigation

private fun updateTooltipLocations(
    offlineMaps: IntArray,
    xOfflineMaps: Int,
    y: Int,
    discoverTab: IntArray,
    xDiscover: Int,
    toolsNav: IntArray,
    xTools: Int,
    goAndTrack: IntArray,
    xGoAndTrack: Int,
    fragment: BottomNavigationFragment
) {
    // Index 0 holds x and index 1 holds y, so each array needs at least two elements or these
    // writes throw.
    offlineMaps[0] = xOfflineMaps
    offlineMaps[1] = y
    discoverTab[0] = xDiscover
    discoverTab[1] = y
    toolsNav[0] = xTools
    toolsNav[1] = y
    goAndTrack[0] = xGoAndTrack
    goAndTrack[1] = y

    // The arrays are filled before they are passed on; for example, y = 1800 and xTools = 420 give
    // toolsNav [420, 1800].
    val vm = fragment.tooltipBubbleViewModel
    vm.setOfflineMapsTabLocation(offlineMaps)
    vm.setDiscoverTabLocation(discoverTab)
    vm.setToolsNavTabLocation(toolsNav)
    vm.setGoAndTrackTabLocation(goAndTrack)
}
