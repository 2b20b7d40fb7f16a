/*
 * Maps domain lake previews to the LakeInfo cards the lake finder lists, one card per preview, in
 * the same order.
 */
package com.galrotra.fish.lakefinder

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.fish.domain.LakePreview
import com.galrotra.fish.ui.HeaderTagData
import com.galrotra.fish.ui.MetadataStatData
import com.galrotra.fish.ui.Stats
import com.galrotra.fish.ui.shared.LakeInfo

/** A lake card for each lake preview: its photo, depth and size, and the trophy and special-regulation tags. */
class DefaultLakePreviewToLakeInfoMapper : LakePreviewToLakeInfoMapper {
    /**
     * A missing name becomes an empty string. Each header tag is added only when its condition
     * holds, so a lake with no trophy fish and no special regulations gets an empty tag list.
     * Clarity is always set to null with imperial units.
     */
    override suspend fun invoke(lakePreviews: List<LakePreview>): List<LakeInfo> = lakePreviews.map { lake ->
        LakeInfo(
            id = lake.id,
            name = lake.name.orEmpty(),
            image = lake.lakePhoto,
            headerTags = listOfNotNull(
                HeaderTagData.Trophy.takeIf { lake.trophyFish.isNotEmpty() },
                HeaderTagData.SpecialRegulations.takeIf { lake.hasSpecialRegulations },
            ),
            stats = Stats(
                maxDepth = MetadataStatData.MaxDepth(lake.maxDepth),
                size = MetadataStatData.Size(lake.area),
                clarity = MetadataStatData.Clarity(null, UnitSystem.IMPERIAL),
            ),
            location = lake.location,
            boundingBox = lake.boundingBox,
        )
    }
}
