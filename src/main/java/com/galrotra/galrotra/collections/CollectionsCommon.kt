/*
 * Supplies the product-type strings used for collections, each picked per vertical through
 * handleVerticalSpecificBehavior. The getters recompute on every read and store nothing.
 */
package com.galrotra.galrotra.collections

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

object CollectionsCommon {

    /**
     * For hunt this is a comma-joined pair covering both the folder and land-area types; every
     * other vertical gets its single type.
     */
    val collectionProductTypes: String
        get() = handleVerticalSpecificBehavior(
            hunt = { "hunt,hunt_land_area" },
            offroad = { "offroad" },
            backcountry = { "backcountry" },
            fish = { "fish" },
        )

    /**
     * Only hunt has a land-area type; every other vertical yields an empty string.
     */
    val collectionProductTypeForLandAreas: String
        get() = handleVerticalSpecificBehavior(
            hunt = { "hunt_land_area" },
            offroad = { "" },
            backcountry = { "" },
            fish = { "" },
        )
    val collectionProductTypeForFolders: String
        get() = handleVerticalSpecificBehavior(
            hunt = { "hunt" },
            offroad = { "offroad" },
            backcountry = { "backcountry" },
            fish = { "fish" },
        )
}
