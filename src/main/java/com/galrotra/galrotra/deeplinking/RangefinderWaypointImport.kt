/*
 * Parses deep link parameters into RangefinderWaypointData and checks them before a waypoint is
 * placed; the split flag fetched first is passed to addRangeWaypoint along with the current
 * location.
 */
package com.galrotra.galrotra.deeplinking

import android.widget.Toast
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.R
import com.galrotra.data.purchase.domain.model.Subscription.Companion.hasPremiumAccess
import com.galrotra.galrotra.markups.waypoints.RangefinderPartners
import com.galrotra.galrotra.markups.waypoints.RangefinderWaypointData

// A rangefinder waypoint is added if the data is valid, the company is a supported partner,
// and the user has premium access through subscription. Without premium access the user is
// asked to upgrade.
suspend fun DeepLinkMainComponent.importRangefinderWaypoint(destination: DeepLinkingConstants.Destination) {
    // Fetched before the parameters are checked, so this suspending call runs even when the link
    // carries no parameters.
    val useInternalDropLocation = splitSDKProvider.fetchIsRangedWaypointUsingInternalLocation()

    // With null parameters nothing happens, not even the failure toast.
    destination.parameters?.let {
        val data = RangefinderWaypointData().fromParams(it)
        // Matched by case-sensitive string equality against each partner's paramName, so a company
        // name in other casing is rejected.
        val isCompanyWithRangefinderWaypointFeature =
            data.company == RangefinderPartners.ONX.paramName ||
                    data.company == RangefinderPartners.LEUPOLD.paramName ||
                    data.company == RangefinderPartners.SIG_SAUER.paramName ||
                    data.company == RangefinderPartners.HORUS.paramName ||
                    data.company == RangefinderPartners.REVIC.paramName ||
                    data.company == RangefinderPartners.LEICA.paramName
        if (data.hasProperRangeWaypointData() && isCompanyWithRangefinderWaypointFeature) {
            val hasPremiumAccess = hasPremiumAccess(viewerRepository.subscription)
            if (hasPremiumAccess) {
                // A null current location is passed to addRangeWaypoint as null.
                mainActivity.addRangeWaypoint(data, mainActivity.currentLocationForWaypoint()?.toONXPoint(), useInternalDropLocation)
            } else {
                mainActivityViewModel.requestUpgradeAccount("ranged-waypoint-drop", data.company)
            }
        } else {
            // Invalid data and unsupported companies both end in this one toast.
            Toast.makeText(
                mainActivity,
                mainActivity.getString(R.string.failed_to_import_range_waypoint),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
