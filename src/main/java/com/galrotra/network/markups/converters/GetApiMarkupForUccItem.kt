package com.galrotra.network.markups.converters

import com.galrotra.network.markups.models.APIMarkup
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.domain.data.markups.Area
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.Track
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.repository.PhotoRepository

class GetApiMarkupForUccItem(val photosRepository: PhotoRepository)  {

    suspend operator fun invoke(item: UserCreatedContent?): APIMarkup? {
        // Photos are fetched before the type check, so routes and collections also trigger a
        // lookup; a null item or id gives null. Photos marked deleted are left off.
        val photos = item?.contentItemId?.let { photosRepository.getAllPhotosForMarkup(it).filterNot { photo -> photo.isDeleted } }
        // Each cast assumes contentItemType matches the item's class; a mismatch throws
        // ClassCastException.
        return when (item?.contentItemType) {
            ContentItemType.AREA -> (item as Area).toAPIMarkup(photos)
            ContentItemType.DISTANCE -> (item as Line).toAPIMarkup(photos)
            ContentItemType.TRACK -> (item as Track).toAPIMarkup(photos)
            ContentItemType.WAYPOINT -> (item as Waypoint).toAPIMarkup(photos)
            ContentItemType.COLLECTION -> return null
            ContentItemType.ROUTE -> return null
            ContentItemType.UNKNOWN -> return null
            null -> return null
        }
    }
}
