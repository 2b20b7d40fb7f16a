/*
 * Turns the kind-and-JSON items of a nearby share back into shareable content with Gson. Each
 * item's kind is first matched against the route and folder tags of EncodePayloadUseCase, and only
 * then tried as a markup type. An item that fails to parse or has an unknown kind is dropped on
 * its own, so one bad item doesn't spoil the rest.
 */
package com.galrotra.galrotra.sharing.offline.domain.usecases

import com.galrotra.common.migration.MarkupType
import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableUccRoute
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.offline.domain.OfflineSharingPayload
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.google.gson.Gson
import com.usercreatedcontent.domain.data.route.Route
import javax.inject.Inject

/**
 * Unpacks a share received from a nearby device (see [EncodePayloadUseCase]); items of unknown kind
 * are skipped. Null when nothing in it can be read.
 */
class DecodePayloadUseCase @Inject constructor() {
    suspend operator fun invoke(payload: OfflineSharingPayload, receiverId: String): SharePayload? {
        val gson = Gson()
        // runCatching around each item turns a JSON error into null, and mapNotNull then drops
        // that item.
        val content: List<ShareableContent> = payload.items.mapNotNull { item ->
            runCatching {
                when (item.type) {
                    EncodePayloadUseCase.ROUTE -> ShareableUccRoute(gson.fromJson(item.json, Route::class.java))
                    // A folder item carries only its id as its json, so it is wrapped without
                    // parsing.
                    EncodePayloadUseCase.COLLECTION -> ShareableCollection(item.json, isOnServer = true)
                    else -> when (MarkupType.fromString(item.type)) {
                        MarkupType.WAYPOINT -> gson.fromJson(item.json, Waypoint::class.java)
                        MarkupType.TRACK -> gson.fromJson(item.json, Track::class.java)
                        MarkupType.DISTANCE -> gson.fromJson(item.json, Line::class.java)
                        MarkupType.AREA -> gson.fromJson(item.json, Area::class.java)
                        else -> null
                    }?.let(::ShareableMarkup)
                }
            }.getOrNull()
        }
        // Example: three items where two fail give a payload of one item; if all three fail, the
        // result is null.
        return content.takeIf { it.isNotEmpty() }?.let { SharePayload(it) }
    }
}
