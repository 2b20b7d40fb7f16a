/*
 * Models rows for a list of collections on a view card; the only row kind is a land-area item.
 * `fromLandArea` builds an item from a collection and its land area, taking the entity count, icon
 * and click callback from the collection. Equality, hash and string form are written out by hand
 * over every constructor property, so list diffing treats two items as the same only when all of
 * them match, including the click lambda.
 */
package com.galrotra.galrotra.content.presentation.markupDetail

import androidx.annotation.DrawableRes
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.wrap
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.R
import com.galrotra.galrotra.collections.ContentCollection

sealed class ViewCardCollectionListItem {
    class LandAreaItem(
        val landAreaId: String,
        val collectionId: String,
        val title: StringWrapper,
        val size: Int,
        val subtitle: StringWrapper,
        @DrawableRes val iconRes: Int,
        val onClick: () -> Unit,
        val areaSize: Double?,
        val viewerIsOwner: Boolean,
    ): ViewCardCollectionListItem() {
         override fun equals(other: Any?) : Boolean {
            if (this === other) return true
            if (other !is LandAreaItem) return false

            if (landAreaId != other.landAreaId) return false
            if (collectionId != other.collectionId) return false
            if (title != other.title) return false
            if (size != other.size) return false
            if (subtitle != other.subtitle) return false
            if (iconRes != other.iconRes) return false
            // Lambdas compare by identity, so items built by separate `fromLandArea` calls are
            // never equal, even from identical data.
            if (onClick != other.onClick) return false
            if (areaSize != other.areaSize) return false
            if (viewerIsOwner != other.viewerIsOwner) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier fold over the same fields `equals` checks, so equal items
         * hash alike; a null `areaSize` contributes 0.
         */
        override fun hashCode() : Int {
            var result = landAreaId.hashCode()
            result = 31 * result + collectionId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + iconRes.hashCode()
            result = 31 * result + onClick.hashCode()
            result = 31 * result + (areaSize?.hashCode() ?: 0)
            result = 31 * result + viewerIsOwner.hashCode()
            return result
        }

        override fun toString() : String {
            return "LandAreaItem(landAreaId=$landAreaId, collectionId=$collectionId, title=$title, size=$size, " +
                "subtitle=$subtitle, iconRes=$iconRes, onClick=$onClick, areaSize=$areaSize, " +
                "viewerIsOwner=$viewerIsOwner)"
        }

        companion object {
            /**
             * The entity count fills `size` and serves as both the plural quantity and the format
             * argument; for example, 3 entities give a size of 3 and the plural form for 3 with
             * "3" inserted. A collection with no entities gets the empty-collection icon.
             */
            fun fromLandArea(
                collection: ContentCollection,
                landArea: LandArea,
                viewerIsOwner: Boolean,
                collectionClicked: ((collectionId: String) -> Unit)?
            ): LandAreaItem = LandAreaItem(
                landAreaId = landArea.ulid,
                collectionId = collection.uuid,
                title = landArea.name.wrap(),
                size = collection.entities.size,
                subtitle = StringWrapper.ofPluralsRes(
                    R.plurals.collection_listItem_subtitle,
                    collection.entities.size,
                    collection.entities.size
                ),
                iconRes = when (!collection.entities.isEmpty()) {
                    true -> R.drawable.ic_collection_light
                    else -> R.drawable.ic_collection_empty_light
                },
                onClick = {
                    collectionClicked?.invoke(collection.uuid)
                    },
                areaSize = landArea.totalArea,
                viewerIsOwner = viewerIsOwner,
            )
        }
    }
}
