/*
 * Turns a list of points into the two quick stats shown for an area, its size and its perimeter.
 * On each call it reads the unit system from preferences. Elements that are not ONXPoint are
 * dropped first, so a List<*> of any elements is accepted.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.common.units.smartAreaString
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.calculateSquareArea
import javax.inject.Inject

/** An area's quick stats from its points, in the user's units: its size and its perimeter (the ring closed). */
class MarkupStatHelper @Inject constructor(private val preferencesDatasource: PreferencesDatasource) {

    @Suppress("DEPRECATION")
    fun getAreaQuickStat(points: List<*>): QuickStatListItem = QuickStatListItem(
        StringWrapper.ofStringRes(R.string.details_quick_stat_area),
        StringWrapper.ofString(calculateSquareArea(points.filterIsInstance<ONXPoint>(), preferencesDatasource.getUserUnitSystemPreference()).smartAreaString),
    )

    /**
     * The perimeter appends the first point to close the ring. For example, A, B, C becomes A, B,
     * C, A, so the closing edge C→A is counted. An empty list stays empty.
     */
    fun getAreaLengthQuickStat(points: List<*>): QuickStatListItem {
        val ring = points.filterIsInstance<ONXPoint>()
        val perimeter = calculateDistance(ring + ring.take(1), preferencesDatasource.getUserUnitSystemPreference()).getFormattedDistanceForApp()
        // The value is the formatted distance and its unit label, joined by a single space.
        return QuickStatListItem(
            StringWrapper.ofStringRes(R.string.details_quick_stat_perimeter),
            StringWrapper.join(listOf(StringWrapper.ofString(perimeter.distance), perimeter.unitLabel), " "),
        )
    }
}
