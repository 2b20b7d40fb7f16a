package com.galrotra.locationsharing.map

import android.graphics.Bitmap
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

/** The map's pins of the other members of a location-sharing session: their latest positions, photos or initials. */
interface LocationSharingPlugin : MapPlugin {

    /** What a member's pin image is made from: the photo at [url] when it loads, else [nameInitials]. */
    data class LocationSharingBitmapMetadata(val accountId: String, val url: String?, val nameInitials: String)

    /** Adds the pins' source and layer to the map (once) and shows it. */
    fun addLocationSharingLayer()

    fun showLocationSharingLayer()

    /** Puts each member's latest position on the map; members without one drop off. */
    suspend fun updateLocationSharingReport(members: List<LocationSharingMember>)

    /** Makes the members' pin images ([locationSharingPins]: online, offline) and then shows [members]. */
    suspend fun updateMapAvatars(members: List<LocationSharingMember>, locationSharingPins: Pair<Bitmap, Bitmap>)

    fun setOnMemberAvatarTappedListener(callback: ((accountId: String) -> Unit)?)

    /** Enlarges the pin of [memberId]; null sets every pin back. */
    fun setSelectedMemberId(memberId: String?)

    /** The pin images to make: one a member with an id. */
    fun generateLocationSharingBitmaps(members: List<LocationSharingMember>): List<LocationSharingBitmapMetadata> =
        members.mapNotNull { member -> member.id?.let { LocationSharingBitmapMetadata(it, member.url, member.nameInitials) } }

    /** [members] with the photo dropped for those whose photo did not load ([initialsAccountIds]), so their initials show. */
    fun generateUpdatedReport(members: List<LocationSharingMember>, initialsAccountIds: List<String>): List<LocationSharingMember> =
        members.map { if (it.id in initialsAccountIds) it.copy(url = null) else it }
}

/** The map's location-sharing plugin; null when the map has none. */
fun OnxMap.getLocationSharingPlugin(): LocationSharingPlugin? =
    runCatching { getMapPlugin(LocationSharingPlugin::class) }.getOrNull()
