/*
 * Redraws the other members' avatars on the map each time the member state emits, using the pin
 * bitmap pair supplied by the caller.
 */
package com.galrotra.galrotra.sharing

import android.graphics.Bitmap
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.locationsharing.map.getLocationSharingPlugin
import kotlinx.coroutines.flow.FlowCollector

class OtherMembersAvatarCollector(
    private val component: SharingMainComponent,
    private val pins: Pair<Bitmap, Bitmap>
) : FlowCollector<List<LocationSharingMember>> {
    /**
     * If the map view getter returns null or the map has no location-sharing plugin, this emission
     * does nothing; the avatars are only redrawn on a later emission.
     */
    override suspend fun emit(value: List<LocationSharingMember>) {
        // Avatars are drawn from the current state value, not the emitted list
        component.mapViewGetter.invoke()?.let { map ->
            map.getLocationSharingPlugin()?.updateMapAvatars(
                component.locationSharingSessionViewModel.otherMembersState.value,
                pins,
            )
        }
    }
}
