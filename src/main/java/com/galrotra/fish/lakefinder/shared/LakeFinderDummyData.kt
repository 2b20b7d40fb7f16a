/*
 * Supplies one fixed LakeInfo sample. The run block first builds the header tags and stats, then
 * hands them to the LakeInfo constructor. Because it lives in an object, the value is created
 * once, when the object is first accessed.
 */
package com.galrotra.fish.lakefinder.shared

import com.galrotra.fish.ui.HeaderTagData
import com.galrotra.fish.ui.MetadataStatData
import com.galrotra.fish.ui.Stats
import com.galrotra.fish.ui.shared.LakeInfo

/**
 * An object that holds dummy data for lakefinder
 */
object LakeFinderDummyData {

    /**
     * Represents a sample LakeInfo object
     */
    val lakeInfo = run {
        // The order of this list is the order passed into headerDetails.
        val headerTags =
            listOf(
                HeaderTagData.Trophy,
                HeaderTagData.SpecialRegulations,
            )
        // Stat values are preformatted strings, so units and suffixes such as the K in size are
        // stored as text rather than computed.
        val stats =
            Stats(
                maxDepth = MetadataStatData.MaxDepth(value = "150"),
                size = MetadataStatData.Size(value = "103.4K"),
                clarity = MetadataStatData.Clarity(value = "11")
            )
        // As the last expression of run, this LakeInfo becomes the value of lakeInfo.
        LakeInfo(
            id = "1",
            title = "Mille Lacs Lake",
            imageUrl = "http://example.com",
            headerDetails = headerTags,
            stats = stats,
            fishingAreas = "20 Fishing Areas"
        )
    }
}
