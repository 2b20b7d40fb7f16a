/*
 * Implements every LocationSharingPlugin operation as a no-op, so the map-less view can take the
 * same calls without drawing anything. The interface's default generateLocationSharingBitmaps and
 * generateUpdatedReport are not overridden and still compute their results.
 */
package com.galrotra.locationsharing.map.nomap

import android.graphics.Bitmap
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.locationsharing.map.LocationSharingPlugin

/** The location-sharing plugin of the map-less view: nothing is drawn. */
class NoMapLocationSharingPlugin : LocationSharingPlugin {
    override fun addLocationSharingLayer() = Unit
    override fun showLocationSharingLayer() = Unit
    /**
     * The members are ignored and nothing is kept.
     */
    override suspend fun updateLocationSharingReport(members: List<LocationSharingMember>) = Unit
    override suspend fun updateMapAvatars(members: List<LocationSharingMember>, locationSharingPins: Pair<Bitmap, Bitmap>) = Unit
    /**
     * The callback is dropped, so it is never invoked.
     */
    override fun setOnMemberAvatarTappedListener(callback: ((accountId: String) -> Unit)?) = Unit
    override fun setSelectedMemberId(memberId: String?) = Unit
}
