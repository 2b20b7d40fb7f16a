package com.galrotra.galrotra.sharing.offline.domain.usecases

import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableUccRoute
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareSender
import com.galrotra.galrotra.sharing.offline.domain.OfflineSharingPayload
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Packs a share for a nearby device: each markup and route as its JSON under its kind, a folder by
 * its id. Content of other kinds (land areas, location sessions) doesn't travel offline and is left
 * out; a share left with nothing emits nothing.
 */
class EncodePayloadUseCase @Inject constructor() {
    operator fun invoke(payload: SharePayload, sender: ShareSender): Flow<OfflineSharingPayload> = flow {
        val gson = Gson()
        val items = payload.content.mapNotNull { item ->
            when (item) {
                is ShareableMarkup -> OfflineSharingPayload.Item(item.markup.type.name, gson.toJson(item.markup))
                is ShareableUccRoute -> OfflineSharingPayload.Item(ROUTE, gson.toJson(item.route))
                is ShareableCollection -> OfflineSharingPayload.Item(COLLECTION, item.collectionId)
                else -> null
            }
        }
        if (items.isNotEmpty()) emit(OfflineSharingPayload(sender.id, sender.name, items))
    }

    companion object {
        const val ROUTE = "UCC_ROUTE"
        const val COLLECTION = "COLLECTION"
    }
}
